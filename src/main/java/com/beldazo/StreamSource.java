package com.beldazo;

import java.io.InputStream;

/** An input stream as a source of config text. */
public final class StreamSource {
    public final InputStream stream;
    public final ConfigReader reader;

    public StreamSource(InputStream stream, ConfigReader reader) {
        this.stream = stream;
        this.reader = reader;
    }
}
