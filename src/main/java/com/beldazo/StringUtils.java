package com.beldazo;

/** String helpers of the game-save rules. */
public final class StringUtils {

    /** text with every oldValue replaced by newValue, e.g. "{package}" by the game's package. */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
