package com.beldazo;

import java.util.Comparator;

public final class ByIndexComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Sorts ascending by i; a negative result puts obj first.
        return ((su0) obj).i - ((su0) obj2).i;
    }
}
