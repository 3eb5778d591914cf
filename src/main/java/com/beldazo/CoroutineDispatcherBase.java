/*
 * Base for dispatchers that are themselves a context element keyed by the shared interceptor key.
 * Lookup and removal by key accept either that key directly or a polymorphic key whose base is
 * this element's key. In the second case the key's safeCast decides whether this instance matches.
 * Subclasses supply dispatchCore, and dispatch forwards to it unchanged.
 */
package com.beldazo;

public abstract class CoroutineDispatcherBase extends CoroutineContextBase implements DispatchInterceptor {
    public static final DispatcherKey KEY = new DispatcherKey(0);

    public CoroutineDispatcherBase() {
        // Registers under the shared interceptor key, which the plain-key branches below compare
        // against.
        super(SharedDefaults.INTERCEPTOR_KEY);
    }

    public void dispatch(ContextSet context, Runnable runnable) {
        dispatchCore(context, runnable);
    }

    @Override
    public final ContextSet minusKey(ContextKey key) {
        RuntimeSupport.checkNotNullParameter(key, "key");
        if ((key instanceof PolymorphicKey)) {
            PolymorphicKey polymorphicKey = (PolymorphicKey) key;
            ContextKey ownKey = this.key;
            RuntimeSupport.checkNotNullParameter(ownKey, "key");
            // A polymorphic key matches when it is this element's own key or names that key as its
            // base.
            boolean isSubKey = (ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey);
            if (isSubKey) {
                // A non-null safeCast result means this element matches, so removing it leaves an
                // empty context. A null result keeps this context as it is.
                if (((ContextElementBase) polymorphicKey.safeCast.create(this)) != null) {
                    return EmptyContext.INSTANCE;
                }
            }
        } else if (SharedDefaults.INTERCEPTOR_KEY == key) {
            return EmptyContext.INSTANCE;
        }
        return this;
    }

    @Override
    public final ContextElementBase getElement(ContextKey key) {
        RuntimeSupport.checkNotNullParameter(key, "key");
        if ((key instanceof PolymorphicKey)) {
            PolymorphicKey polymorphicKey = (PolymorphicKey) key;
            ContextKey ownKey = this.key;
            RuntimeSupport.checkNotNullParameter(ownKey, "key");
            boolean isSubKey = (ownKey == polymorphicKey || polymorphicKey.baseKey == ownKey);
            if (isSubKey) {
                ContextElementBase element = (ContextElementBase) polymorphicKey.safeCast.create(this);
                if ((element instanceof ContextElementBase)) {
                    return element;
                }
            }
        } else if (SharedDefaults.INTERCEPTOR_KEY == key) {
            return this;
        }
        // Null means no match, for example an unrelated plain key or a polymorphic key whose
        // safeCast gave null.
        return null;
    }

    public boolean isDispatchNeeded() {
        // Every dispatcher except an UnconfinedDispatcher reports that dispatch is needed.
        return !(this instanceof UnconfinedDispatcher);
    }

    public abstract void dispatchCore(ContextSet context, Runnable runnable);

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + ArrayBase.hexAddress(this);
    }
}
