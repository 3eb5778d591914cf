package com.beldazo;

/** A resource that CloseFunction closes; close throws no checked exception. */
public interface CloseableHandle {
    void close();
}
