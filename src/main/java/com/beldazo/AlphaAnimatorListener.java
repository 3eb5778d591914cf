package com.beldazo;

import android.animation.ValueAnimator;

public final class AlphaAnimatorListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    public final AnimatedDrawable owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // Expects a Float from 0 to 1 and scales it to alpha 0 to 255, truncating, so 0.5 gives
        // 127. Both drawables get the same alpha, and the view is invalidated to redraw.
        int i = (int)((Float)valueanimator.getAnimatedValue() * 255.0F);
        AnimatedDrawable drawable = owner;
        drawable.firstDrawable.setAlpha(i);
        drawable.secondDrawable.setAlpha(i);
        drawable.view.invalidate();
    }

    public AlphaAnimatorListener(AnimatedDrawable animateddrawable)
    {
        owner = animateddrawable;
    }
}
