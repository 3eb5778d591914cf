/*
 * An empty interface with no methods, so implementing it adds a type and no behavior.
 */
package com.beldazo;

public interface Marker {
}
