package com.beldazo;

/** Marker of a coroutine body type (DispatchableTask, ListenerBinding, ModSaveTask). */
public interface CoroutineBody {
}
