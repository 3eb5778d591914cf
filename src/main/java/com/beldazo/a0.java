package com.beldazo;

import java.util.Random;

/**
 * Kotlin's platform Random base under its short name: its random bits come from b(), the
 * java.util.Random that a subclass gives.
 */
public abstract class a0 extends kotlin.random.Random {
    public abstract Random b();

    @Override
    public int nextBits(int bitCount) {
        return (b().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
