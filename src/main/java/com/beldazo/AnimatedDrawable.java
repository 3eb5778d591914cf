package com.beldazo;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Two drawables cross-faded in a view; AlphaAnimatorListener sets the alpha of both. */
public final class AnimatedDrawable {
    public final Drawable firstDrawable;
    public final Drawable secondDrawable;
    public final View view;

    public AnimatedDrawable(Drawable firstDrawable, Drawable secondDrawable, View view) {
        this.firstDrawable = firstDrawable;
        this.secondDrawable = secondDrawable;
        this.view = view;
    }
}
