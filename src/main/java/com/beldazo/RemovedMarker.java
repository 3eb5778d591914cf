/*
 * Wraps a value and prints it as Removed[value], for example Removed[42] for 42.
 */
package com.beldazo;

public final class RemovedMarker {
    public final Object value;

    public RemovedMarker(Object node) {
        this.value = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.value + "]";
    }
}
