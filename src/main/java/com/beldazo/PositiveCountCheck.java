/*
 * A two-argument suspend lambda that reports whether an integer is greater than zero. invoke()
 * builds a fresh instance through create(), which stores the first argument as count, and then
 * runs invokeSuspend(). The result is Boolean true for, say, 3, and false for 0 or -2.
 */
package com.beldazo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PositiveCountCheck extends SuspendLambda implements Function2 {
    public int count;

    public PositiveCountCheck(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PositiveCountCheck check = new PositiveCountCheck(completion);
        // The input value becomes count before invokeSuspend() runs.
        check.count = ((Number) obj).intValue();
        return check;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PositiveCountCheck) create(Integer.valueOf(((Number) p1).intValue()), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinChecks.throwOnFailure(obj);
        return Boolean.valueOf(this.count > 0);
    }
}
