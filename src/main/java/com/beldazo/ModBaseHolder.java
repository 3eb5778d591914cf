/*
 * Abstract subclass of ViewListenerBase that declares no members of its own.
 */
package com.beldazo;

public abstract class ModBaseHolder extends ViewListenerBase {
}
