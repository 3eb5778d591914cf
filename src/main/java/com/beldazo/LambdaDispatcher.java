/*
 * One-argument function object whose behavior depends on the integer given to its constructor.
 * Value 0 checks an InitializerScope and returns a new InitializerResult, 1 returns the line it
 * was given, 2 and 3 narrow a SuspendResult to CoroutineDispatcher or BaseStore, and any other
 * value returns null. The shared constants cover values 0, 2 and 3, so values 1 and default are
 * reached only through new instances.
 */
package com.beldazo;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LambdaDispatcher extends LambdaBase implements OneArgInvokable {
    public static final LambdaDispatcher INITIALIZER = new LambdaDispatcher(0);
    public static final LambdaDispatcher STORE_BASE_CAST = new LambdaDispatcher(2);
    public static final LambdaDispatcher BASE_STORE_CAST = new LambdaDispatcher(3);

    /**
     * Selects the switch branch in invoke. It is not the argument count, which is passed to the
     * base constructor as 1.
     */
    public final int arity;

    @Override
    public final Object invoke(Object p1) {

        Object result;
        switch (arity) {
            case 0: {
                InitializerScope scope = (InitializerScope) p1;
                KotlinChecks.checkParameter(scope, "$this$initializer");
                result = new InitializerResult();
                break;
            }
            // Returns the string unchanged after the parameter check.
            case 1: {
                String line = (String) p1;
                KotlinChecks.checkParameter(line, "line");
                result = line;
                break;
            }
            case 2: {
                SuspendResult element = (SuspendResult) p1;
                // Yields null for anything that is not a CoroutineDispatcher, so callers can filter by that
                // type.
                result = element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
                break;
            }
            case 3: {
                SuspendResult element = (SuspendResult) p1;
                // Same narrowing as the case above, with BaseStore as the target type.
                result = element instanceof BaseStore ? (BaseStore) element : null;
                break;
            }
            default: {
                // The argument is only cast; its value is ignored.
                Throwable throwable = (Throwable) p1;
                result = null;
                break;
            }
        }
        return result;
    }

    public LambdaDispatcher(final int arity) {
        super(1);
        this.arity = arity;
    }

}
