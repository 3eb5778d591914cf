/*
 * Context that pairs a Throwable with another context. Every context operation is delegated to the
 * wrapped context, so the exception is carried only as a field.
 */
package com.beldazo;

public final class ExceptionalContext implements SuspendChain {
    public final Throwable exception;
    public final SuspendChain context;

    @Override
    public final SuspendChain createWith(ContextKey key) {
        return this.context.createWith(key);
    }

    /**
     * The argument order differs from the field order: the context comes first, then the
     * exception.
     */
    public ExceptionalContext(SuspendChain suspendChain, Throwable exception) {
        this.exception = exception;
        this.context = suspendChain;
    }

    @Override
    public final Object invoke(Object initial, BinaryFunction operation) {
        return this.context.invoke(initial, operation);
    }

    @Override
    public final SuspendChain combine(SuspendChain suspendChain) {
        return this.context.combine(suspendChain);
    }

    @Override
    public final SuspendResult interceptContext(ContextKey key) {
        return this.context.interceptContext(key);
    }
}
