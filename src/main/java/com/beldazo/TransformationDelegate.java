package com.beldazo;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Applies an optional wrapped method, then may pass the result through EmojiCompat.
 */
public final class TransformationDelegate implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationDelegate(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        // With no delegate, focus changes are ignored.
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor preview the raw text is returned, skipping both the delegate and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Only when EmojiCompat has loaded is the whole text, from 0 to its length, processed. Null
        // text is returned as is.
        if (charSequence != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }
}
