/*
 * Runs as a two-argument suspend lambda: invoke builds a fresh copy through create and runs
 * invokeSuspend with Unit, which does all of the file work synchronously and returns a Boolean
 * without suspending. The work wipes the slot directory, substitutes the package name into every
 * rule, and then copies the matches of each sdcard rule.
 */
package com.beldazo;

import android.os.Environment;

import com.beldazo.core.config.ModUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Copies the files matched by each sdcard rule of a save item from external storage into
 * PluginDirs.baseDir/<slotId>/sdcard, keeping their relative layout.
 */
public final class GameSaveCopier extends SuspendLambdaBase implements BinaryFunction {

    /**
     * Supplies the slot id and the rules, and is shared by every copy that create makes.
     */
    public final ModUiConfig.GameSaveItem saveItem;

    public GameSaveCopier(ModUiConfig.GameSaveItem gameSaveItem, Resumable continuation) {
        super(2, continuation);
        this.saveItem = gameSaveItem;
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        return new GameSaveCopier(this.saveItem, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GameSaveCopier) create((TaskScope) scope, (Resumable) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils.throwOnFailure(result);
        String slotName = String.valueOf(this.saveItem.slotId);
        File slotDir = new File(PluginDirs.baseDir, slotName);
        File sdcardDir = new File(slotDir, "sdcard");
        File internalDir = new File(slotDir, "internal");
        int fileMode = FileUtils.mode;
        // Removes any earlier copy of this slot, whether it is a directory or a stray file, so
        // that files which no longer match a rule do not linger from a previous run.
        if (slotDir.isDirectory()) {
            FileUtils.deleteRecursively(slotDir);
        } else if (slotDir.exists() && slotDir.isFile()) {
            slotDir.delete();
        }
        // "{package}" is replaced in every rule, sdcard or not, e.g.
        // "Android/data/{package}/files" gets the host package name.
        ArrayList resolvedRules = new ArrayList();
        Iterator it = ((List) this.saveItem.rules).iterator();
        while (it.hasNext()) {
            ModUiConfig.GameSaveItem.Rule rule = (ModUiConfig.GameSaveItem.Rule) it.next();
            String dir = rule.dir;
            // The package name is read again for each rule and substituted into that rule's dir
            // only; the other fields of the rule are kept by withDir.
            String packageName = AppGlobals.getBaseContext().getPackageName();
            KotlinChecks.checkNotNullExpressionValue(packageName, "PluginCore.baseContext.packageName");
            resolvedRules.add(ModUiConfig.GameSaveItem.Rule.withDir(rule, StringUtils.replace(dir, "{package}", packageName)));
        }
        Iterator it2 = resolvedRules.iterator();
        // The result reflects the last sdcard rule: true only if all of its matching files were copied.
        boolean success = false;
        while (it2.hasNext()) {
            ModUiConfig.GameSaveItem.Rule rule2 = (ModUiConfig.GameSaveItem.Rule) it2.next();
            if (rule2.sdcard) {
                String dir2 = rule2.dir;
                // Source is relative to external storage, and the target mirrors the same relative
                // dir under sdcardDir; for example, dir Android/data/p/files maps to
                // <slot>/sdcard/Android/data/p/files.
                File sourceDir = new File(Environment.getExternalStorageDirectory(), dir2);
                File targetDir = new File(sdcardDir, dir2);
                String regexp = rule2.regexp;
                KotlinChecks.checkNotNullParameter(regexp, "pattern");
                // The pattern is compiled once per rule; an invalid regexp throws
                // PatternSyntaxException out of invokeSuspend, and no later rule is copied.
                Pattern pattern = Pattern.compile(regexp);
                KotlinChecks.checkNotNullExpressionValue(pattern, "compile(pattern)");
                ArrayList listFiles = FileUtils.listFiles(sourceDir, rule2.recursive);
                ArrayList matchedFiles = new ArrayList();
                Iterator it3 = listFiles.iterator();
                while (it3.hasNext()) {
                    Object element = it3.next();
                    File file = (File) element;
                    // Only regular files are kept, and matches() needs the whole absolute path to
                    // fit, so .*\.sav matches /storage/emulated/0/x/a.sav while \.sav alone
                    // matches nothing.
                    if (file.isFile()) {
                        String absolutePath = file.getAbsolutePath();
                        KotlinChecks.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                        if (pattern.matcher((CharSequence) absolutePath).matches()) {
                            matchedFiles.add(element);
                        }
                    }
                }
                Iterable<File> files = (ArrayList) matchedFiles;
                int successCount = 0;
                for (File sourceFile : files) {
                    KotlinChecks.checkNotNullExpressionValue(sourceFile, "it");
                    // Each file goes under targetDir at the path PathUtils.relativize gives it
                    // relative to sourceDir; for example, sourceDir/sub/a.sav lands at
                    // targetDir/sub/a.sav.
                    String relativePath = PathUtils.relativize(sourceFile, sourceDir);
                    File targetFile = new File(targetDir, relativePath);
                    // A failed copy only leaves successCount short; the loop goes on with the
                    // remaining files.
                    if (FileUtils.copyFile(sourceFile, targetFile)) {
                        successCount++;
                        String successMessage = "copy success: " + sourceFile + " to " + targetFile;
                    } else {
                        String errorMessage = "copy error: " + sourceFile + " to " + targetFile;
                    }
                }
                // A rule with no matching files counts as a failure; for example, 3 matched and 3
                // copied gives true, while 3 matched and 2 copied gives false.
                if (successCount != 0 && successCount == ((ArrayList) matchedFiles).size()) {
                    success = true;
                } else {
                    success = false;
                }
            }
        }
        // This is false when no rule is an sdcard rule.
        return success;
    }
}
