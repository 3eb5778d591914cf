/*
 * Single predicate over Item: accepts returns true when the item passes the filter.
 */
package com.beldazo;

public interface ItemFilter {
    boolean accepts(Item item);
}
