package com.beldazo;

/** A step of a coroutine body that runs at once (see SuspendBlock). */
public interface Resumable extends CoroutineContinuation {
}
