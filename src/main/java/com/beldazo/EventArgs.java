package com.beldazo;

/** Marker of a lifecycle owner, the source of the lifecycle events (EventDispatcher, AppLifecycleOwner). */
public interface EventArgs {
}
