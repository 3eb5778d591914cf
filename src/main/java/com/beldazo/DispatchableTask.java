/*
 * Extends CoroutineBody without adding any members, so it serves only as a type marker.
 */
package com.beldazo;

public interface DispatchableTask extends CoroutineBody {
}
