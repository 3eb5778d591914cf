package com.beldazo;

import kotlin.coroutines.Continuation;

public final class PositiveCountCheck extends nx0 implements uu {
    public int count;

    public PositiveCountCheck(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation h(Object obj, Continuation completion) {
        PositiveCountCheck check = new PositiveCountCheck(completion);
        // The input value becomes count before o() runs.
        check.count = ((Number) obj).intValue();
        return check;
    }

    @Override
    public final Object l(Object p1, Object p2) {
        return ((PositiveCountCheck) h(Integer.valueOf(((Number) p1).intValue()), (Continuation) p2)).o(u01.a);
    }

    @Override
    public final Object o(Object obj) {
        KotlinChecks.throwOnFailure(obj);
        // Only strictly positive counts give true; zero and negative counts give false.
        return Boolean.valueOf(this.count > 0);
    }
}
