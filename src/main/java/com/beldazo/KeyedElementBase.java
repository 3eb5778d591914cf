package com.beldazo;

/** The base of FixedPriorityTask: an element keyed by the int that its subclass fixes. */
public abstract class KeyedElementBase {
    public final int key;

    protected KeyedElementBase(int key) {
        this.key = key;
    }
}
