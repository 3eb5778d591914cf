package com.beldazo;

/**
 * The base of a coroutine body that finishes without suspending: invoke runs it at once and
 * returns its result.
 */
public abstract class SuspendBlock implements CoroutineContinuation {
    public final int arity;
    public final CoroutineContinuation completion;

    protected SuspendBlock(int arity, CoroutineContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public abstract CoroutineContinuation create(Object value, CoroutineContinuation completion);
}
