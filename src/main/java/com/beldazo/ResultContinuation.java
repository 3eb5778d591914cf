/*
 * Resume frame for ResultCollector.execute. It saves the resume value in result and calls execute
 * again with itself as the state. callback and continuation are not set here.
 */
package com.beldazo;

public final class ResultContinuation extends ResumableFrame {
    public int label;
    public ResultCollector callback;
    public FlowState continuation;
    public Object result;
    public final ResultCollector owner;

    public ResultContinuation(ResultCollector collector,
                              Resumable continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object th) {
        this.result = th;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
