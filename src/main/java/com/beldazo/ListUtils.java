/*
 * Copies any collection into a new ArrayList, keeping its iteration order.
 */
package com.beldazo;

import java.util.ArrayList;
import java.util.Collection;

public final class ListUtils {

    public static ArrayList toArrayList(Collection collection) {
        // A null collection throws NullPointerException.
        return new ArrayList(collection);
    }
}
