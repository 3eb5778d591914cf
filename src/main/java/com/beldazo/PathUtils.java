package com.beldazo;

import java.io.File;

import kotlin.io.FilesKt;

/** Paths of saved files relative to the folder they are copied from. */
public final class PathUtils {

    /** The path of file relative to base: "a/b.dat" for base/a/b.dat. */
    public static String relativePath(File file, File base) {
        return FilesKt.toRelativeString(file, base);
    }

    /** GameSaveCopier's name of relativePath. */
    public static String relativize(File file, File base) {
        return relativePath(file, base);
    }
}
