package com.beldazo;

/** A step of a coroutine body that SuspendLambdaBase runs (the detector's name for it). */
public interface TaskContinuation extends Resumable {
}
