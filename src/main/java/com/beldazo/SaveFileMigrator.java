/*
 * Coroutine body that copies a game save slot's files out of the plugin directory onto external
 * storage and reports whether the copy fully succeeded. It lists the files under
 * baseDir/<slotId>/sdcard and recreates each one under the external storage root. If that is not a
 * complete success, and only for one hardcoded package name with slot 0, it falls back to copying
 * a fixed directory on external storage into the app's external files directory. The result is a
 * Boolean.
 */
package com.beldazo;

import android.content.Context;
import android.os.Environment;

import com.beldazo.core.config.ModUiConfig;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveFileMigrator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModUiConfig.GameSaveItem saveItem;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveFileMigrator) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        KotlinChecks.throwOnFailure(result);
        File baseDir = PluginDirs.baseDir;
        // For slot 2 the source tree is baseDir/2/sdcard.
        int slotId = this.saveItem.slotId;
        String slotName = String.valueOf(slotId);
        File slotDir = new File(baseDir, slotName);
        File sdcardDir = new File(slotDir, "sdcard");
        new File(slotDir, "internal");
        sdcardDir.canRead();
        sdcardDir.toString();
        // Directories in the listing are filtered out next, so the counts below cover only regular
        // files.
        ArrayList allFiles = FileUtils.listAll(sdcardDir, true);
        ArrayList slotFiles = new ArrayList();
        for (Object entry : allFiles) {
            if (((File) entry).isFile()) {
                slotFiles.add(entry);
            }
        }
        int copied = 0;
        for (File source : (ArrayList<File>) slotFiles) {
            File external = Environment.getExternalStorageDirectory();
            KotlinChecks.checkValue(source, "file");
            // The target path is the external storage root plus PathUtils.relativePath of the file
            // against sdcardDir.
            File target = new File(external, PathUtils.relativePath(source, sdcardDir));
            if (FileUtils.copyFile(source, target)) {
                copied++;
                source.toString();
                target.toString();
            } else {
                source.toString();
            }
        }
        boolean success = false;
        // Success needs at least one file and no failed copy: 4 of 4 is true, 3 of 4 is false, and
        // an empty slot with 0 of 0 is also false.
        if (copied != 0 && copied == slotFiles.size()) {
            success = true;
        }
        slotFiles.size();
        if (!success) {
            Context context = AppGlobals.appContext;
            String packageName = AppGlobals.getBaseContext().getPackageName();
            // The fallback runs only for this package name on slot 0. Every other case returns the
            // first result.
            if (KotlinChecks.isEqual(packageName, "zombie.survival.craft.z") && slotId == 0) {
                File external = Environment.getExternalStorageDirectory();
                File standaloneDir = new File(external, "com.gh.standalone/zombie.survival.craft.z/files");
                ArrayList standaloneAll = FileUtils.listAll(standaloneDir, true);
                ArrayList standaloneFiles = new ArrayList();
                for (Object entry : standaloneAll) {
                    if (((File) entry).isFile()) {
                        standaloneFiles.add(entry);
                    }
                }
                int fallbackCopied = 0;
                for (Object entry : standaloneFiles) {
                    File source = (File) entry;
                    Context context2 = AppGlobals.appContext;
                    // A null argument asks for the app's own top-level external files directory as
                    // the copy target.
                    File externalFilesDir = AppGlobals.getBaseContext().getExternalFilesDir(null);
                    KotlinChecks.checkValue(source, "file");
                    File target = new File(externalFilesDir, PathUtils.relativePath(source, standaloneDir));
                    source.toString();
                    target.toString();
                    if (FileUtils.copyFile(source, target)) {
                        fallbackCopied++;
                    }
                }
                // Same rule as the first pass: the fallback succeeds only if it found files and
                // copied all of them.
                if (fallbackCopied != 0 && fallbackCopied == standaloneFiles.size()) {
                    success = true;
                }
                standaloneFiles.size();
            }
        }
        return success;
    }

    /**
     * The save item is the only state; create builds a fresh instance with the same item for each new
     * completion.
     */
    public SaveFileMigrator(ModUiConfig.GameSaveItem saveItem, Continuation completion) {
        super(2, completion);
        this.saveItem = saveItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveFileMigrator(saveItem, completion);
    }
}
