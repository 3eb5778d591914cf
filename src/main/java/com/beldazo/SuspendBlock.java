package com.beldazo;

/**
 * The base of a coroutine body that finishes without suspending: invoke runs it at once and
 * returns its result.
 */
public abstract class SuspendBlock implements Resumable {
    public final int arity;
    public final CoroutineContinuation completion;

    protected SuspendBlock(int arity, CoroutineContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /** A body made for another value and completion; each body overrides one of the two forms. */
    public CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return create(value, (Resumable) completion);
    }

    public Resumable create(Object value, Resumable completion) {
        return (Resumable) create(value, (CoroutineContinuation) completion);
    }
}
