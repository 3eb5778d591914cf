/*
 * Adapts a Runnable to Choreographer's frame callback: it runs the Runnable on every doFrame and
 * ignores the frame time.
 */
package com.beldazo;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
