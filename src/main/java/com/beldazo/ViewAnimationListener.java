/*
 * Animation listener with two behaviours chosen by the constructor. For an AnimationGroup, it
 * fires the group's callback once at the first start and once after every animation has ended. For
 * a ViewHolderData, it shows the view on start and applies a stored visibility on end unless
 * onPrepare ran.
 */
package com.beldazo;

import android.view.View;

public final class ViewAnimationListener extends ViewListenerBase {

    public final int mode; // 0: AnimationGroup, 1: ViewHolderData
    public final Object target;
    /**
     * Mode 0 counts finished animations here, while mode 1 keeps the visibility to set at the end.
     */
    public int index;

    public boolean started;

    public ViewAnimationListener(ViewHolderData viewHolderData, int visibility) {
        mode = 1;
        started = false;
        target = viewHolderData;
        index = visibility;
    }

    public ViewAnimationListener(AnimationGroup animationGroup) {
        mode = 0;
        started = false;
        target = animationGroup;
        index = 0;
    }

    @Override
    public final void onPrepare(View view) {
        switch (mode) {
            case 0: break;
            case 1: started = true;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (mode) {
            case 0:
                AnimationGroup animationGroup = (AnimationGroup) target;
                // started blocks repeat starts, so the callback hears only the first start of each
                // run.
                if (started) {
                    return;
                }
                started = true;
                if (animationGroup.callback != null) {
                    animationGroup.callback.onAnimationStart();
                    return;
                }
                return;
            case 1:
                ((ViewHolderData) target).view.setVisibility(0);
        }
    }

    @Override
    public final void onAnimationEnd() {
        switch (mode) {
            case 0:
                AnimationGroup animationGroup = (AnimationGroup) target;
                // With 3 animations, the first two ends return; the third fires onAnimationEnd and
                // resets started, index and running so that the group can run again.
                int counter = ++index;
                if (counter != animationGroup.animations.size()){
                    return;
                }
                AnimationCallback animationCallback = animationGroup.callback;
                if (animationCallback != null) {
                    animationCallback.onAnimationEnd();
                }
                started = false;
                this.index = 0;
                animationGroup.running = false;
                break;
            case 1:
                // onPrepare sets started, which keeps the stored visibility from being applied.
                if (started) {
                    return;
                }
                ((ViewHolderData) target).view.setVisibility(index);
        }
    }
}
