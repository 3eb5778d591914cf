package com.beldazo;

/** A step of a coroutine body that runs at once (see SuspendBlock and SuspendLambdaBase). */
public interface Resumable extends CoroutineContinuation {
}
