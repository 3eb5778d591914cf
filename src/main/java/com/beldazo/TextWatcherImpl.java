package com.beldazo;

import android.widget.EditText;

/** The helper that a TextWatcherState keeps for the EditText it watches. */
public final class TextWatcherImpl {
    public final EditText editText;

    public TextWatcherImpl(EditText editText) {
        this.editText = editText;
    }
}
