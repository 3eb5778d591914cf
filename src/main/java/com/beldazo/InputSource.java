package com.beldazo;

import java.io.IOException;
import java.io.PushbackInputStream;

/** The stream source that a DelegatingInputStream reads from. */
public interface InputSource {
    void setInput(PushbackInputStream stream) throws IOException;

    void close() throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;
}
