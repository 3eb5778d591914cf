package com.beldazo;

/**
 * A job state that a SourceHolder holds: whether it is active, and the list of its completion
 * handlers.
 */
public interface Source {
    boolean isActive();

    HandlerList getHandlerList();
}
