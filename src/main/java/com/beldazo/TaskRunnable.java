/*
 * Runnable whose action is chosen by mode: modes 0 and 1 pass args to FailureHelper.fail, and any
 * other mode sets the ViewAnimator held in args running.
 */
package com.beldazo;

public final class TaskRunnable implements Runnable {

    public final int mode;
    public final Object args;

    public TaskRunnable(int mode, Object args) {
        this.mode = mode;
        this.args = args;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                FailureHelper.fail(args);
                // If fail returns, throw null raises a NullPointerException, so run never
                // completes normally in these modes.
                throw null;
            case 1:
                FailureHelper.fail(args);
                throw null;
            default:
                ((ViewAnimator) args).setRunning(true);
                return;
        }
    }
}
