/*
 * Reads an input stream to its end into one byte array, 8192 bytes per read.
 */
package com.beldazo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a config stream. */
public final class ConfigReader {

    public static byte[] readBytes(ConfigReader reader, InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Only -1 at end of stream ends the loop, and a read of zero bytes loops again; the stream
        // is not closed here.
        for (int n = stream.read(buffer); n >= 0; n = stream.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
