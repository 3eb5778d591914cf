package com.beldazo;

/** The scope value that a coroutine body that runs at once is invoked with; such bodies ignore it. */
public interface TaskScope {
}
