package com.beldazo;

/** Marker of the items that an ItemFilter tests and MenuCallbacks matches. */
public interface Item {
}
