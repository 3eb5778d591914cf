package com.beldazo;

/** A two-argument function: invoke(scope, continuation) of a coroutine body. */
public interface BinaryFunction extends TwoArgFunction {
}
