package com.beldazo;

import kotlin.jvm.internal.Lambda;

/** The base of a Kotlin lambda with the given arity (Kotlin's Lambda), such as ListProvider. */
public abstract class ValueProviderBase extends Lambda {
    protected ValueProviderBase(int arity) {
        super(arity);
    }
}
