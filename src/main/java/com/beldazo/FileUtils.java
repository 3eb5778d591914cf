package com.beldazo;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;

/** The file operations of the game-save slots: listing, copying and deleting. */
public final class FileUtils {

    /** Read by GameSaveCopier before it copies; nothing here depends on it. */
    public static int mode;

    /** Deletes dir with everything under it; false when something stays. */
    public static boolean deleteRecursively(File dir) {
        return FilesKt.deleteRecursively(dir);
    }

    /**
     * The files and folders in dir and, when recursive, those under its folders too; none when
     * dir is no folder.
     */
    public static ArrayList listFiles(File dir, boolean recursive) {
        ArrayList files = new ArrayList();
        File[] entries = dir.listFiles(new AcceptAllFilter());
        if (entries == null) {
            return files;
        }
        for (File entry : entries) {
            files.add(entry);
            if (recursive && entry.isDirectory()) {
                files.addAll(listFiles(entry, true));
            }
        }
        return files;
    }

    /** SaveFileMigrator's name of listFiles. */
    public static ArrayList listAll(File dir, boolean recursive) {
        return listFiles(dir, recursive);
    }

    /** Copies source over target, making target's folders; false when the copy fails. */
    public static boolean copyFile(File source, File target) {
        try {
            FilesKt.copyTo(source, target, true, 8192);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
