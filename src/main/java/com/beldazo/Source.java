package com.beldazo;

/** Marker of the source that a SourceHolder holds. */
public interface Source {
}
