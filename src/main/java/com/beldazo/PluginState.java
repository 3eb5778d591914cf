package com.beldazo;

/** Whether the plug-in's start has run. */
public final class PluginState {
    private volatile boolean ready;

    public boolean isReady() {
        return ready;
    }

    void markReady() {
        ready = true;
    }
}
