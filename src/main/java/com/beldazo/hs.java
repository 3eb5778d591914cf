package com.beldazo;

/** What a CursorRequeryObserver of kind 1 tells of a change to its Uri: c(). */
public interface hs {
    void c();
}
