package com.beldazo;

import java.io.Closeable;

public abstract class BaseStore extends StoreBase implements Closeable {

    static {
        // Runs once when the class loads, before any instance exists.
        KotlinChecks.checkNotNullParameter(StoreBase.KEY, "baseKey");
    }

}
