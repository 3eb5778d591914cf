/*
 * Hands the given text to EditorInfo.setInitialSurroundingSubText with a start offset of 0.
 */
package com.beldazo;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
