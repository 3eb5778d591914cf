package com.beldazo;

/** An entry that ByIndexComparator orders by its index i. */
public class su0 {
    public int i;
}
