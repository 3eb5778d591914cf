package com.beldazo;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.io.File;

/** The plug-in's game-save slots folder (set by the start) and its JSON mapper. */
public final class PluginDirs {
    /** Holds one folder per slot id: baseDir/slotId/sdcard mirrors the saved files. */
    public static File baseDir;
    /** Moshi with the generated adapters of core/config, and reflection for the other classes. */
    public static final Moshi jsonProvider = new Moshi.Builder().addLast(new KotlinJsonAdapterFactory()).build();
}
