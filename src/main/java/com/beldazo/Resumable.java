package com.beldazo;

/** A step of a coroutine body that SuspendLambdaBase runs (the copier's name for it). */
public interface Resumable extends CoroutineContinuation {
}
