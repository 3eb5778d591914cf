package com.beldazo;

/** Another name of {@link KotlinChecks}, with the empty-state marker. */
public class SharedUtils extends KotlinChecks {
    public static final StateSymbol EMPTY_STATE = new StateSymbol("EMPTY");
}
