/*
 * Reads UTF-8 lines from a ByteSource into one StringBuilderBuffer until a zero-length line comes
 * back, lowering the shared byteBudget by each line's length.
 */
package com.beldazo;

import java.io.EOFException;

public final class BoundedSourceReader {
    public final ByteSource source;
    public long byteBudget = 262144L;

    public BoundedSourceReader(ByteSource source) {
        this.source = source;
    }

    public final StringResult readAllLines() throws EOFException {
        StringBuilderBuffer sb = new StringBuilderBuffer();
        while (true) {
            String line = this.source.readUtf8Line(this.byteBudget);
            this.byteBudget -= (long)line.length();
            // A zero-length line ends the loop and is never appended.
            boolean isEnd = line.length() == 0;
            if (isEnd) {
                return sb.build();
            }
            sb.append(line);
        }
    }
}
