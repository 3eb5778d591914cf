/*
 * Abstract CoroutineDispatcher that is also Closeable; loading the class checks that
 * CoroutineDispatcher.Key is not null under the name baseKey.
 */
package com.beldazo;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BaseStore extends CoroutineDispatcher implements Closeable {

    static {
        KotlinChecks.checkNotNullParameter(CoroutineDispatcher.Key, "baseKey");
    }

}
