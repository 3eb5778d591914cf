package com.beldazo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** File helpers of the plug-in's context. */
public final class AppContext {

    /**
     * Extracts the zip at srcPath into destDir. Returns false when the file is no zip or cannot be
     * read or written; an entry that would leave destDir fails the whole extraction.
     */
    public static boolean unzip(String srcPath, String destDir) {
        File dest = new File(destDir);
        boolean any = false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(srcPath))) {
            String root = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                any = true;
                File file = new File(dest, entry.getName());
                if (!file.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return any;
    }

    /** The width of the game's screen in pixels. */
    public static int getScreenWidth() {
        return AppGlobals.getBaseContext().getResources().getDisplayMetrics().widthPixels;
    }
}
