/*
 * Keeps a shared cache of ColorStateList entries, keyed first by a ColorStateListCacheKey in a
 * weak map and then by resource id in a SparseArray. put() creates the per-key SparseArray on
 * first use and adds an entry that holds the key's current Configuration and the theme. The whole
 * update runs under cacheLock.
 */
package com.beldazo;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.WeakHashMap;

public abstract class ColorStateListCache {
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * Keys are weak, so the entries for a ColorStateListCacheKey that is no longer referenced can be collected.
     */
    public static final WeakHashMap cacheByResources = new WeakHashMap(0);
    public static final Object cacheLock = new Object();

    public static void put(ColorStateListCacheKey key, int resId, ColorStateList stateList, Resources.Theme theme) {
        synchronized (cacheLock) {
            WeakHashMap weakHashMap = cacheByResources;
            SparseArray sparseArray = (SparseArray) weakHashMap.get(key);
            if (sparseArray == null) {
                sparseArray = new SparseArray();
                weakHashMap.put(key, sparseArray);
            }
            // append is cheap for ascending ids; an id already present has its entry replaced.
            sparseArray.append(resId, new ColorStateListCacheEntry(stateList, key.resources.getConfiguration(), theme));
        }
    }
}
