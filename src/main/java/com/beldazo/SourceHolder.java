/*
 * Immutable wrapper holding one Source reference, which is set once in the constructor.
 */
package com.beldazo;

public final class SourceHolder {

    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
