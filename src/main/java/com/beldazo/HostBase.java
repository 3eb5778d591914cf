package com.beldazo;

/** The base of a coroutine host: its parent context and whether it starts active. */
public abstract class HostBase {
    public final Object parentContext;
    public final boolean active;

    protected HostBase(Object parentContext, boolean active) {
        this.parentContext = parentContext;
        this.active = active;
    }
}
