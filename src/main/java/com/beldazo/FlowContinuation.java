/*
 * Resume frame for FlowSource.execute. It stores the value it is resumed with and calls execute
 * again with itself, so execute can continue from the saved label.
 */
package com.beldazo;

public final class FlowContinuation extends ResumableFrame {
    public int label;
    public final FlowSource owner;
    public Object value;

    public FlowContinuation(FlowSource source,
                            Resumable continuation) {
        super(continuation);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // marks the call as resumed
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on resume; the resumed input travels in value instead.
        return this.owner.execute(null, this);
    }
}
