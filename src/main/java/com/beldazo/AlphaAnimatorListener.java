/*
 * Fades two drawables together by turning each animated float into an alpha from 0 to 255,
 * applying it to both of the owner's drawables, then redrawing the owner's view.
 */
package com.beldazo;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    public final AnimatedDrawable owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        // Assumes the animator yields Float values; the cast truncates, so 0.5 becomes 127.5 and
        // then 127.
        int alpha = (int)((Float)animator.getAnimatedValue() * 255.0F);
        AnimatedDrawable drawable = owner;
        drawable.firstDrawable.setAlpha(alpha);
        drawable.secondDrawable.setAlpha(alpha);
        drawable.view.invalidate();
    }

    public AlphaAnimatorListener(AnimatedDrawable animateddrawable)
    {
        owner = animateddrawable;
    }
}
