package com.beldazo;

/** The value a coroutine body is started with. */
public final class NoResult {
    public static final NoResult INSTANCE = new NoResult();
}
