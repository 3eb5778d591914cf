/*
 * Holds two lazily created values whose factories are fixed when the class loads.
 */
package com.beldazo;

public abstract class LifecycleSpecs {
    public static final SynchronizedLazy mainSpec;
    public static final SynchronizedLazy ioSpec;

    static {
        mainSpec = new SynchronizedLazy(ServiceFactory.BASE_URL_FACTORY);

        ioSpec = new SynchronizedLazy(ServiceFactory.RETROFIT_FACTORY);
    }

}
