/*
 * Drawable.Callback that routes each callback by a mode fixed at construction: mode 1 forwards to
 * a DrawableOwner's own invalidate and schedule methods, while mode 0 passes scheduling to a
 * Drawable.Callback held in target and drops invalidation.
 */
package com.beldazo;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackAdapter implements Drawable.Callback {
    public final int mode;
    /**
     * In mode 0 this starts null and is set from outside; while it is null, the mode 0 callbacks
     * do nothing.
     */
    public Object target;

    public DrawableCallbackAdapter(DrawableOwner drawableOwner) {
        mode = 1;
        target = drawableOwner;
    }

    public DrawableCallbackAdapter() {
        mode = 0;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        switch (mode) {
            // Invalidation is ignored in mode 0 even when target holds a callback.
            case 0: break;
            case 1:
                ((DrawableOwner) target).invalidateSelf();
        }
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        switch (mode) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) target;
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, when);
                    return;
                }
                return;
            case 1:
                ((DrawableOwner) target).scheduleSelf(runnable, when);
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (mode) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) target;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                    return;
                }
                return;
            case 1:
                ((DrawableOwner) target).unscheduleSelf(runnable);
        }
    }
}
