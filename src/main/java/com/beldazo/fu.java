package com.beldazo;

/** A function of no arguments (Kotlin's Function0 under another name): d() gives its value. */
public interface fu {
    Object d();
}
