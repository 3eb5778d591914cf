/*
 * Context element that carries a fixed ContextKey and hands lookup, key removal and combining to
 * static ArrayBase helpers, passing itself as the receiver.
 */
package com.beldazo;

public abstract class CoroutineContextBase implements ContextElementBase {
    public final ContextKey key;

    public CoroutineContextBase(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public TaskContext minusKey(ContextKey contextKey) {
        return ArrayBase.minusKey(this, contextKey);
    }

    @Override
    public final TaskContext plus(TaskContext context) {
        BridgeUtilsKt.checkNotNullParameter(context, "context");
        return ArrayBase.plus(this, context);
    }

    @Override
    public ContextElementBase get(ContextKey contextKey) {
        return ArrayBase.get(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    /**
     * Folding over a single element applies the operation exactly once, to the initial value and
     * this element.
     */
    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return operation.invoke(initial, this);
    }
}
