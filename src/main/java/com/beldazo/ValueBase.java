package com.beldazo;

import kotlin.random.Random;

/**
 * A source of random int values (Kotlin's Random); defaultInstance draws them from Kotlin's
 * default generator. ConstantValue delegates to it.
 */
public abstract class ValueBase {
    public static final ValueBase defaultInstance = new ValueBase() {
        @Override
        public int getValue() {
            return Random.Default.nextInt();
        }
    };

    public abstract int getValue();
}
