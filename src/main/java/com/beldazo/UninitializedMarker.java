package com.beldazo;

/** The value of a SynchronizedLazy before its initializer has run. */
public final class UninitializedMarker {
    public static final Object UNINITIALIZED = new UninitializedMarker();
}
