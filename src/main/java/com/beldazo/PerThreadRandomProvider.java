package com.beldazo;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public final class PerThreadRandomProvider extends AbstractPlatformRandom {
    public final ThreadLocal<Object> randomHolder = ThreadLocal.withInitial(Random::new);

    @Override
    public final Random getImpl() {
        // The value from randomHolder is passed to checkNotNullExpressionValue with a label before the cast.
        Object random = this.randomHolder.get();
        KotlinChecks.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
