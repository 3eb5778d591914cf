package com.beldazo;

public final class HashUtil {

    /** (hash + hash of value, 0 for null) * multiplier: one step of a data class's hashCode. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
