/*
 * Computes a value once, on the first getValue, and caches it; cachedValue starts as the
 * UNINITIALIZED marker and the instance itself serves as the lock.
 */
package com.beldazo;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {
    public ValueInitializer initializer;
    public volatile Object cachedValue;
    public final Object lock;

    public SynchronizedLazy(ValueInitializer supplier) {
        this.initializer = supplier;
        this.cachedValue = UninitializedMarker.UNINITIALIZED;
        this.lock = this;
    }

    public final Object getValue() {
        Object value = this.cachedValue;
        // Fast path: once a value is set, the volatile read returns it without locking.
        if (value != UninitializedMarker.UNINITIALIZED) {
            return value;
        }
        // Double-checked: only the first caller runs the initializer
        synchronized (this.lock) {
            Object current = this.cachedValue;
            // Checked again under the lock because another thread may have finished initializing
            // after the first read.
            if (current == UninitializedMarker.UNINITIALIZED) {
                ValueInitializer supplier = this.initializer;
                BridgeUtilsKt.checkNotNull(supplier);
                // If get throws, cachedValue stays the marker and the initializer is kept, so a
                // later call tries again.
                current = supplier.get();
                this.cachedValue = current;
                // The initializer is released after use because cachedValue is no longer the
                // marker.
                this.initializer = null;
            }
            value = current;
        }
        return value;
    }

    @Override
    public final String toString() {
        boolean initialized = this.cachedValue != UninitializedMarker.UNINITIALIZED;
        return initialized ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
