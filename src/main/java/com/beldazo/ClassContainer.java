package com.beldazo;

/** A declaration container backed by a Java class (Kotlin's ClassBasedDeclarationContainer). */
public interface ClassContainer {
    Class getJClass();
}
