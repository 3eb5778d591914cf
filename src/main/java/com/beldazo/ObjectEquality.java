/*
 * Static helpers that forward to Objects.hash and Objects.equals, which both accept null
 * arguments.
 */
package com.beldazo;

import java.util.Objects;

public abstract class ObjectEquality {
    public static int hash(Object... args) {
        return Objects.hash(args);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
