package com.beldazo;

/** A step of a coroutine body that SuspendBlock runs. */
public interface CoroutineContinuation {
}
