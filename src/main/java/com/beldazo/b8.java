package com.beldazo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** Another name of {@link KotlinChecks}, with its checks under short names. */
public class b8 extends KotlinChecks {

    public static void E(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void D(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean j(Object first, Object second) {
        return areEqual(first, second);
    }

    /** withContext as a state machine calls it: the block's result, or COROUTINE_SUSPENDED. */
    public static Object m1(CoroutineContext context, Function2 block, Object continuation) {
        return BuildersKt.withContext(context, block, (Continuation) continuation);
    }
}
