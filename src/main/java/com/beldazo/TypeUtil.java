/*
 * Passes Moshi's internal Util members through under this package, for generated JSON adapters
 * that build objects and report bad input.
 */
package com.beldazo;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.internal.Util;

/** Moshi's helpers for generated JSON adapters. */
public final class TypeUtil {
    public static final Class<?> DEFAULT_CONSTRUCTOR_MARKER = Util.DEFAULT_CONSTRUCTOR_MARKER;

    /**
     * Returns the exception rather than throwing it, so the calling adapter throws it.
     */
    public static JsonDataException unexpectedNull(String propertyName, String jsonName, JsonReader reader) {
        return Util.unexpectedNull(propertyName, jsonName, reader);
    }

    public static JsonDataException missingProperty(String propertyName, String jsonName, JsonReader reader) {
        return Util.missingProperty(propertyName, jsonName, reader);
    }
}
