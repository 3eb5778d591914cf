package com.beldazo;

/** Makes the value of a SynchronizedLazy on first use. */
public interface ValueInitializer {
    Object get();
}
