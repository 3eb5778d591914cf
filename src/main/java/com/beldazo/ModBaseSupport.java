/*
 * Abstract subclass of ModJobBase that adds no members of its own.
 */
package com.beldazo;

public abstract class ModBaseSupport extends ModJobBase {
}
