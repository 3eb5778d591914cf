package com.beldazo;

import kotlinx.coroutines.CoroutineDispatcher;

/** Another name of kotlinx's CoroutineDispatcher; KEY is its context key. */
public abstract class StoreBase extends CoroutineDispatcher {
    public static final CoroutineDispatcher.Key KEY = CoroutineDispatcher.Key;
}
