/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.beldazo;

public interface ListenerMarker {
}
