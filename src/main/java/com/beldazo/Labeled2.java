/*
 * Declares nothing of its own; it only extends EmptyMarker.
 */
package com.beldazo;

public interface Labeled2 extends EmptyMarker {
}
