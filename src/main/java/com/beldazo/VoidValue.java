package com.beldazo;

/** The result of a coroutine body that returns nothing. */
public final class VoidValue {
    public static final VoidValue INSTANCE = new VoidValue();
}
