/*
 * Holds process-wide scheduling objects built once in the static initializer: a ThreadPool with a
 * LogInterceptor and parallelism 2, a TaskQueue, and a SynchronizedLazy around DefaultInitializer.
 */
package com.beldazo;

public abstract class SchedulerDefaults {
    public static final ThreadPool workerPool;
    public static final TaskQueue taskQueue;
    public static final SynchronizedLazy lazyDefault;

    static {
        ThreadPool pool = new ThreadPool(new LogInterceptor());
        pool.parallelism = 2;
        workerPool = pool;
        taskQueue = new TaskQueue(1);
        DefaultInitializer initializer = DefaultInitializer.INSTANCE;
        lazyDefault = new SynchronizedLazy(initializer);
    }
}
