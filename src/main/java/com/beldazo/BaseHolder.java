package com.beldazo;

/** Marker base of BaseHook. */
public abstract class BaseHolder {
}
