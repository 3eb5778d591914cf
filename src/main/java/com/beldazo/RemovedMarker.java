package com.beldazo;

public final class RemovedMarker {
    public final r40 value;

    public RemovedMarker(r40 node) {
        this.value = node;
    }

    @Override
    public final String toString() {
        // Prints as Removed[...]; a null value appears as "null".
        return "Removed[" + this.value + "]";
    }
}
