package com.beldazo;

import kotlin.coroutines.CoroutineContext;

/** An element of a coroutine context (Kotlin's CoroutineContext.Element). */
public interface ContextElementBase extends CoroutineContext.Element {
}
