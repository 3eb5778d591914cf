/*
 * Interface combining ScopeOwner and EmptyMarker, with no members of its own.
 */
package com.beldazo;

public interface ContextChannel extends ScopeOwner, EmptyMarker {
}
