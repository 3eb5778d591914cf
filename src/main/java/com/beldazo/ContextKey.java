package com.beldazo;

/** The key of an element of a SuspendChain (a coroutine context under another name). */
public interface ContextKey {
}
