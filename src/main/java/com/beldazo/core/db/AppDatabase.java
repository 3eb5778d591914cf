package com.beldazo.core.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.beldazo.AppGlobals;
import com.beldazo.DownloadRecord;
import com.beldazo.ModDownloadDao;
import com.beldazo.ObservableFlow;

/** The plug-in's Room database: the download records of PlayerModDownloadEntity. */
@Database(entities = {DownloadRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion();

    private volatile ModDownloadDao downloadRecordDao;

    public ModDownloadDao downloadRecordDao() {
        if (downloadRecordDao == null) {
            synchronized (this) {
                if (downloadRecordDao == null) {
                    downloadRecordDao = new ModDownloadDao(this);
                }
            }
        }
        return downloadRecordDao;
    }

    /** Every record, again each time the table changes. */
    public ObservableFlow observeRecords() {
        return downloadRecordDao().observeAll();
    }

    /** Opens the one database of the plug-in, in the game app's database folder, on first use. */
    public static final class Companion {
        private AppDatabase instance;

        public synchronized AppDatabase getInstance() {
            if (instance == null) {
                instance = Room.databaseBuilder(AppGlobals.getBaseContext(), AppDatabase.class, "plugin_downloads.db").build();
            }
            return instance;
        }
    }
}
