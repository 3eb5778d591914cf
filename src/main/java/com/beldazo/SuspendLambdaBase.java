package com.beldazo;

/**
 * SuspendBlock under the name that GameSaveCopier and GameSaveDetector extend; the detector names
 * its steps TaskContinuation.
 */
public abstract class SuspendLambdaBase extends SuspendBlock implements TaskContinuation {

    protected SuspendLambdaBase(int arity, Resumable completion) {
        super(arity, completion);
    }

    public TaskContinuation create(Object value, TaskContinuation completion) {
        return (TaskContinuation) create(value, (Resumable) completion);
    }
}
