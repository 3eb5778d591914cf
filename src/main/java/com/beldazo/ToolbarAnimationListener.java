/*
 * Animator listener that clears the action bar layout's current top animator and its
 * fling-animation flag when the animation ends or is cancelled.
 */
package com.beldazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ToolbarAnimationListener extends AnimatorListenerAdapter {
    public final ActionBarOverlayLayout actionBarLayout;

    public ToolbarAnimationListener(ActionBarOverlayLayout actionBarOverlayLayout) {
        this.actionBarLayout = actionBarOverlayLayout;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Both callbacks reset the same two fields, so the layout sees no running animation after
        // either outcome.
        this.actionBarLayout.mCurrentActionBarTopAnimator = null;
        this.actionBarLayout.mAnimatingForFling = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.actionBarLayout.mCurrentActionBarTopAnimator = null;
        this.actionBarLayout.mAnimatingForFling = false;
    }
}
