package com.beldazo;

/** Marker of the value that a ValueHolder boxes. */
public interface StateValue {
}
