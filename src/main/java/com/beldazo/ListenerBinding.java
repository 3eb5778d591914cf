/*
 * Interface that extends CoroutineBody and adds no methods of its own.
 */
package com.beldazo;

public interface ListenerBinding extends CoroutineBody {
}
