package com.beldazo;

/** Marker of an owner of a coroutine scope (ContextChannel). */
public interface ScopeOwner {
}
