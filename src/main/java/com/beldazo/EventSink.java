package com.beldazo;

/** The lifecycle events that an EventDispatcher dispatches and KeyedBy names. */
public enum EventSink {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}
