package com.beldazo;

import kotlinx.coroutines.CoroutineScope;

/** The scope that a coroutine body is invoked with. */
public interface TaskScope extends CoroutineScope {
}
