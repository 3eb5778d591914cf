package com.beldazo;

/** Marker of an observer of lifecycle events (EventDispatcher). */
public interface BaseEvents {
}
