/*
 * Resume state for ModUiDispatcher.transform, keeping the last result, the step label and saved
 * locals between suspensions.
 */
package com.beldazo;

import com.beldazo.core.config.MenuItem;

public final class ContinuationState extends ContextualContinuation {
    public final ModUiDispatcher owner;
    public Object result;
    public int label;
    public MenuItem config;
    public gg dependency;
    public boolean flag;
    public long timestamp;

    public ContinuationState(ModUiDispatcher modUiDispatcher, TaskContinuation continuation) {
        super(continuation);
        this.owner = modUiDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before transform is re-entered with this same state object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(null, this);
    }
}
