/*
 * Interface extending ContextElementBase, with no members of its own.
 */
package com.beldazo;

public interface ContextElement extends ContextElementBase {
}
