package com.beldazo;

/** The outcome of a coroutine that failed: its cause, and whether the failure was handled. */
public class CancellableBase {
    public final Throwable cause;
    public final boolean handled;

    public CancellableBase(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
