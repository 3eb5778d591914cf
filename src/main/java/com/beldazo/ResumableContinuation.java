/*
 * Continuation for MenuSuspendLambda. When it resumes, it stores the value it was resumed with and
 * re-enters owner.invoke, passing itself, so the lambda can read state and result to continue from
 * where it suspended.
 */
package com.beldazo;

public final class ResumableContinuation extends ContinuationImpl {
    public final MenuSuspendLambda owner;
    public int state;
    public Object result;

    public ResumableContinuation(MenuSuspendLambda menuSuspendLambda, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = menuSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as a resumption
        this.state = this.state | Integer.MIN_VALUE;

        return this.owner.invoke(null, this);
    }
}
