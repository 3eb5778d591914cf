package com.beldazo;

import java.util.Random;

/** The base of a provider of the Random to use (ThreadLocalRandomProvider). */
public abstract class RandomProvider {
    public abstract Random getRandom();
}
