/*
 * A Drawable.Callback whose behavior is chosen by the constructor. Mode 0 forwards scheduling
 * calls to an optional callback held in target and ignores invalidation. Mode 1 sends every call
 * to an AnimatedDrawableHost so the host invalidates or schedules itself.
 */
package com.beldazo;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackWrapper implements Drawable.Callback {
    public final int mode;
    /**
     * In mode 0 this starts null and must be set to a Drawable.Callback from outside; in mode 1 it
     * holds the host.
     */
    public Object target;

    public DrawableCallbackWrapper() {
        this.mode = 0;
    }

    public DrawableCallbackWrapper(AnimatedDrawableHost host) {
        this.mode = 1;
        this.target = host;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch(this.mode) {
            case 0:
                // Mode 0 drops invalidation even when a target callback is set.
                break;
            default:
                ((AnimatedDrawableHost) this.target).invalidateSelf();
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        switch(this.mode) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if(callback != null) {
                    callback.scheduleDrawable(drawable, runnable, when);
                }

                break;
            default:
                ((AnimatedDrawableHost) this.target).scheduleSelf(runnable, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch(this.mode) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if(callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                }
                break;
            default:
                ((AnimatedDrawableHost) this.target).unscheduleSelf(runnable);
        }
    }
}
