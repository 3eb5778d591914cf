/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.beldazo;

public abstract class AbstractMarker {
}
