package com.beldazo;

/** Marker of the base of the compiled continuations (the one ResumableCancellation names). */
public abstract class ContinuationBase {
}
