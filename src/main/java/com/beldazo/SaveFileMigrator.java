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

/**
 * Copies one save slot's files out to shared storage and returns a Boolean saying whether every
 * copy worked.
 */
public final class SaveFileMigrator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModUiConfig.GameSaveItem saveItem;

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SaveFileMigrator) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinChecks.throwOnFailure(obj);
        File file = PluginDirs.baseDir;
        File file2 = PluginDirs.baseDir;
        int i = this.saveItem.slotId;
        String valueOf = String.valueOf(i);
        // The slot folder is named by the slot id under the plugin base dir; for example, slot 3
        // reads from baseDir/3/sdcard.
        File file3 = new File(file2, valueOf);
        File file4 = new File(file3, "sdcard");
        new File(file3, "internal");
        file4.canRead();
        file4.toString();
        ArrayList allFiles = FileUtils.listAll(file4, true);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : allFiles) {
            if (((File) obj2).isFile()) {
                arrayList.add(obj2);
            }
        }
        int i2 = 0;
        for (File it : (ArrayList<File>) arrayList) {
            File external = Environment.getExternalStorageDirectory();
            KotlinChecks.checkValue(it, "file");
            // The path is kept relative to the sdcard folder, so baseDir/3/sdcard/a/b.dat is
            // written to a/b.dat under external storage.
            File file6 = new File(external, PathUtils.relativePath(it, file4));
            if (FileUtils.copyFile(it, file6)) {
                i2++;
                it.toString();
                file6.toString();
            } else {
                it.toString();
            }
        }
        boolean z = false;
        // Success needs at least one file and every copy to succeed. An empty slot counts as
        // failure.
        if (i2 != 0 && i2 == arrayList.size()) {
            z = true;
        }
        arrayList.size();
        // The fallback runs only when the main copy failed, only for slot 0, and only under one
        // hard-coded package name. It copies from a fixed external folder into this app's external
        // files dir.
        if (!z) {
            Context context = AppGlobals.appContext;
            String packageName = AppGlobals.getBaseContext().getPackageName();
            if (KotlinChecks.isEqual(packageName, "zombie.survival.craft.z") && i == 0) {
                File baseDir2 = PluginDirs.baseDir;
                File external2 = Environment.getExternalStorageDirectory();
                File file7 = new File(external2, "com.gh.standalone/zombie.survival.craft.z/files");
                ArrayList allFiles2 = FileUtils.listAll(file7, true);
                ArrayList arrayList2 = new ArrayList();
                for (Object obj3 : allFiles2) {
                    if (((File) obj3).isFile()) {
                        arrayList2.add(obj3);
                    }
                }
                ArrayList arrayList3 = arrayList2;
                int i3 = 0;
                for (Object obj4 : arrayList2) {
                    File file8 = (File) obj4;
                    Context context2 = AppGlobals.appContext;
                    File externalFilesDir = AppGlobals.getBaseContext().getExternalFilesDir(null);
                    KotlinChecks.checkValue(file8, "file");
                    File file9 = new File(externalFilesDir, PathUtils.relativePath(file8, file7));
                    file8.toString();
                    file9.toString();
                    if (FileUtils.copyFile(file8, file9)) {
                        i3++;
                    }
                }
                // The same all-or-nothing rule applies here; if the fallback copies nothing, the
                // result stays false.
                if (i3 != 0 && i3 == arrayList3.size()) {
                    z = true;
                }
                arrayList3.size();
            }
        }
        return z;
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
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveFileMigrator(saveItem, completion);
    }
}
