/*
 * Runs on the given executor to build an emoji font configuration for the context, hand the
 * executor to the configuration's loader, and start loading with a callback. Any failure in these
 * steps is reported to the callback, and the executor is then shut down.
 */
package com.beldazo;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontLoadRunnable implements Runnable {
    public final FontLoaderConfig config;
    public final ViewListenerBase callback;
    public final ThreadPoolExecutor executor;

    public FontLoadRunnable(FontLoaderConfig config, ViewListenerBase callback, ThreadPoolExecutor executor) {
        this.config = config;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        FontLoaderConfig config = this.config;
        ViewListenerBase callback = this.callback;
        ThreadPoolExecutor executor = this.executor;
        try {
            EmojiFontConfig fontConfig = ViewListenerBase.createFontConfig(config.context);
            // A null configuration becomes an exception, so it takes the same failure path as
            // every other error.
            if (fontConfig == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The cast requires the loader to be a FontRequestLoader; any other type throws, and
            // the catch below reports that as a failure.
            FontRequestLoader loader = (FontRequestLoader) fontConfig.loader;
            // The executor field is written while holding the loader's own lock object.
            synchronized (loader.lock) {
                loader.executor = executor;
            }
            fontConfig.loader.load(new FontLoadCallback(callback, executor));
        } catch (Throwable t) {
            callback.onLoadFailed(t);
            executor.shutdown();
        }
    }
}
