package com.beldazo;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Applies an optional wrapped method, then may pass the result through dn.
 */
public final class TransformationDelegate implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationDelegate(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        // With no delegate, focus changes are ignored.
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor preview the raw text is returned, skipping both the delegate and
        // dn.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Only when dn reports state 1 is the whole text, from 0 to its length, passed to f. Null
        // text is returned as is.
        if (charSequence != null && dn.a().b() == 1) {
            return dn.a().f(0, charSequence.length(), charSequence);
        }
        return charSequence;
    }
}
