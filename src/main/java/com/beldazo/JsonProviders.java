package com.beldazo;

import com.squareup.moshi.Moshi;

/** The plug-in's JSON mapper, {@link PluginDirs#jsonProvider}. */
public final class JsonProviders {

    public static Moshi get() {
        return PluginDirs.jsonProvider;
    }

    public static Moshi provider() {
        return PluginDirs.jsonProvider;
    }
}
