package com.beldazo;

/** An entry that ByIndexComparator orders by its index. */
public class IndexedEntry {
    public int index;
}
