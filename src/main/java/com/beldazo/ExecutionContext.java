package com.beldazo;

/** Marker of the coroutine context that an ErrorHandler handles a failure in. */
public interface ExecutionContext {
}
