package com.beldazo.core.db;

import com.beldazo.ObservableFlow;

/** The plug-in's database of download records. */
public abstract class AppDatabase {
    public static final Companion Companion = new Companion();

    public abstract ObservableFlow observeRecords();

    /** Gives the one database of the plug-in. */
    public static final class Companion {
        public AppDatabase getInstance() {
            throw new UnsupportedOperationException("the Room database comes in stage 2");
        }
    }
}
