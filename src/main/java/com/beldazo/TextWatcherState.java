/*
 * Holds a buffer with length and maxLength; the no-arg form starts with a 16-slot Object array and
 * zero counts, while the EditText form holds a TextWatcherImpl with no length limit and rejects a
 * null EditText.
 */
package com.beldazo;

import android.widget.EditText;

public final class TextWatcherState {

    public Object buffer;
    public int length;
    public int maxLength;

    public TextWatcherState() {
        this.buffer = new Object[16];
    }

    public TextWatcherState(EditText editText) {
        this.maxLength = Integer.MAX_VALUE;
        this.length = 0;
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        this.buffer = new TextWatcherImpl(editText);
    }
}
