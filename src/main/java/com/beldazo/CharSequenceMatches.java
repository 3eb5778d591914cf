/*
 * Bundles an input sequence, a start and an end index and a next-match function, then hands itself
 * to a new CharSequenceMatchIterator on each iterator() call. Every call therefore yields a
 * separate iterator over the same fields, and a null input is rejected in the constructor.
 */
package com.beldazo;

import java.util.Iterator;

public final class CharSequenceMatches implements IterableSequence {
    public final CharSequence input;
    public final int start;
    public final int end;
    public final Function2 nextFunction;

    public CharSequenceMatches(CharSequence input, int start, int end, NextMatchFinder nextFunction) {
        Intrinsics.checkNotNullParameter(input, "input");

        this.input = input;
        this.start = start;
        this.end = end;
        this.nextFunction = nextFunction;
    }

    @Override
    public final Iterator iterator() {
        return new CharSequenceMatchIterator(this);
    }
}
