/*
 * Continuation that stores the resumed result and re-enters the owner's invoke with itself, so the
 * owner's state machine continues from its saved label.
 */
package com.beldazo;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendingOwner owner;

    public ResumeContinuation(SuspendingOwner module, TaskContinuation continuation) {
        super(continuation);
        this.owner = module;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(0, this);
    }
}
