package com.beldazo;

public abstract class DispatcherHolder
{

    public static final Dispatcher DEFAULT_DISPATCHER;

    /**
     * Configured once during class initialization, before the field is assigned.
     */
    static 
    {
        DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;
        BridgeUtilsKt.configure(3, dispatcher);
        DEFAULT_DISPATCHER = dispatcher;
    }
}
