package com.beldazo;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DispatcherHolder
{

    public static final CoroutineDispatcher DEFAULT_DISPATCHER;

    /**
     * Set once during class initialization to kotlinx's default dispatcher.
     */
    static 
    {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        DEFAULT_DISPATCHER = dispatcher;
    }
}
