package com.beldazo;

/** Marker of a type that MenuCallbacks names. */
public interface ItemType {
}
