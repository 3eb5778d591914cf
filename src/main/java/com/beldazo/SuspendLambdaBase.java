package com.beldazo;

/**
 * The base of GameSaveCopier's and GameSaveDetector's bodies, which finish without suspending:
 * invoke runs create(..).invokeSuspend(..) at once and returns its result.
 */
public abstract class SuspendLambdaBase implements TaskContinuation {
    public final int arity;
    public final Resumable completion;

    protected SuspendLambdaBase(int arity, Resumable completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /** A fresh body with the same state that completes to completion; a body overrides one form. */
    public Resumable create(Object value, Resumable completion) {
        throw new UnsupportedOperationException("create(Object, Resumable) has not been overridden");
    }

    public TaskContinuation create(Object value, TaskContinuation completion) {
        return (TaskContinuation) create(value, (Resumable) completion);
    }
}
