package com.beldazo;

import kotlin.Unit;

/** Kotlin's Unit, the value that a coroutine body is started with. */
public class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
