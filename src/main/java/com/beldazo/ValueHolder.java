/*
 * Mutable holder for a single StateValue, which stays null until something assigns it.
 */
package com.beldazo;

public final class ValueHolder {
    public StateValue value;
}
