/*
 * Wraps a StreamSource's stream in a BufferedInputStream for buffered reads.
 */
package com.beldazo;

import java.io.BufferedInputStream;

public final class BufferedStreamSource extends BufferedInputStream {

    public BufferedStreamSource(StreamSource source) {
        super(source.stream);
    }
}
