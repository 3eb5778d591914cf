/*
 * Continuation that makes sure its context has a DispatcherKey entry and, when the wrapped
 * continuation has no CoroutineDispatcherBase interceptor, records the context with its prior
 * thread-context state in a ThreadLocal. afterResume first restores that recorded state, then
 * resumes the completion under the completion's own thread context. restoreThreadState clears the
 * recorded pair and reports whether it existed, which decides whether the finally block restores
 * the context.
 */
package com.beldazo;

public final class ScopedResumeContinuation extends AbstractContinuation {

    public final ThreadLocal threadLocalState;

    public ScopedResumeContinuation(TaskContinuation continuation, TaskContext context) {
        // DispatcherKey.KEY is added only when the context has no entry for it.
        super(continuation, context.get(DispatcherKey.KEY) == null ? context.plus(DispatcherKey.KEY) : context);
        this.threadLocalState = new ThreadLocal();
        if (!(continuation.getContext().get(UninitializedMarker.INTERCEPTOR_KEY) instanceof CoroutineDispatcherBase)) {
            // Updating and at once restoring the thread context only captures the previous state
            // for later recovery.
            Object oldState = BridgeUtilsKt.updateThreadContext(context, null);
            BridgeUtilsKt.restoreThreadContext(context, oldState);
            threadLocalState.set(new PairValue(context, oldState));
        }
    }

    @Override
    public final void afterResume(Object obj) {
        ScopedResumeContinuation coroutine;
        ThreadLocal threadLocal = threadLocalState;
        PairValue stateAndContext = (PairValue) threadLocal.get();
        if (stateAndContext != null) {
            BridgeUtilsKt.restoreThreadContext((TaskContext) stateAndContext.first, stateAndContext.second);
            threadLocal.set(null);
        }
        Object result = BridgeUtilsKt.recoverResult(obj);
        TaskContinuation continuation = completion;
        TaskContext context = continuation.getContext();
        Object oldState = BridgeUtilsKt.updateThreadContext(context, null);
        // When updateThreadContext returns UNDECIDED, no undispatched completion is looked up, so
        // coroutine stays null and the finally block always restores.
        if (oldState != BridgeUtilsKt.UNDECIDED) {
            coroutine = BridgeUtilsKt.undispatchedCompletion(continuation, context, oldState);
        } else {
            coroutine = null;
        }
        try {
            continuation.resumeWith(result);
        } finally {
            // Restores when there is no undispatched completion, or when that completion still had
            // a recorded pair, which restoreThreadState clears at the same time.
            if (coroutine == null || coroutine.restoreThreadState()) {
                BridgeUtilsKt.restoreThreadContext(context, oldState);
            }
        }
    }

    /**
     * Returns true only if a pair was recorded, clearing it so a second call returns false.
     */
    public final boolean restoreThreadState() {
        ThreadLocal processState = threadLocalState;
        if (processState.get() == null) {
            return false;
        }
        processState.set(null);
        return true;
    }
}
