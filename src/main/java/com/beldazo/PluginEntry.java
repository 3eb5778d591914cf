package com.beldazo;

public final class PluginEntry extends KotlinChecks {

    /**
     * Marked volatile so a value written by one thread is visible to other threads.
     */
    public static volatile PluginEntry instance;
    public final PluginState state = new PluginState();

    public final boolean isReady() {
        return this.state.isReady();
    }
}
