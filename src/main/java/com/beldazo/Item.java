package com.beldazo;

/** Marker of the items that an ItemFilter tests. */
public interface Item {
}
