/*
 * Holds an instance executor, plus a static lock object and a shared executor service; the
 * constructor stores nothing.
 */
package com.beldazo;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public Executor executor;
    public static final Object INSTANCE_LOCK = new Object();
    public static ExecutorService executorService;

    public ExecutorHolder(Utils utils) {
    }
}
