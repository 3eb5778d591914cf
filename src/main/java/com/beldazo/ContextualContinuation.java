/*
 * Continuation base that carries a context and a slot for an intercepted continuation. When no
 * context is given, the context is taken from the completion. Releasing hands any intercepted
 * continuation other than itself to its own release, then puts the completed marker in the slot.
 */
package com.beldazo;

public abstract class ContextualContinuation extends ContinuationBase {
    public transient TaskContinuation interceptedContinuation;
    public final SuspendChain context;

    public ContextualContinuation(TaskContinuation completion) {
        // With a null completion the context stays null, and getContext then fails its non-null
        // check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public void releaseIntercepted() {
        TaskContinuation continuation = this.interceptedContinuation;
        // Nothing is released when no interception happened or when the slot holds this
        // continuation itself.
        if (continuation != null && continuation != this) {
            SuspendChain currentContext = getContext();
            int interceptorId = TaskInterceptor.ID;
            SuspendResult interceptContext = currentContext.interceptContext(KeyedElementBase.INTERCEPTOR_KEY);
            KotlinChecks.checkNotNull(interceptContext);
            TaskInterceptor interceptor = (TaskInterceptor) interceptContext;
            ((DispatchedTaskContinuation) continuation).release();
        }
        // The marker replaces whatever the slot held, whether or not a release ran.
        this.interceptedContinuation = ContinuationMarkers.COMPLETED;
    }

    public ContextualContinuation(TaskContinuation completion, SuspendChain context) {
        super(completion);
        this.context = context;
    }

    @Override
    public SuspendChain getContext() {
        SuspendChain suspendChain = this.context;
        KotlinChecks.checkNotNull(suspendChain);
        return suspendChain;
    }
}
