package com.beldazo;

import com.beldazo.core.db.AppDatabase;

import java.io.File;

/** The player-mod archives on this device: the download records' database and each archive's downloaded file. */
public final class ArchiveManager {
    public static final AppDatabase database = AppDatabase.Companion.getInstance();

    /** Where the archive of the id is downloaded to: the plug-in's cache folder. */
    public static File cacheFile(String id) {
        return new File(new File(AppGlobals.getBaseContext().getCacheDir(), "archives"), id + ".zip");
    }
}
