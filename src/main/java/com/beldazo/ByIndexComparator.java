package com.beldazo;

import java.util.Comparator;

public final class ByIndexComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Sorts ascending by index; a negative result puts obj first.
        return ((IndexedEntry) obj).index - ((IndexedEntry) obj2).index;
    }
}
