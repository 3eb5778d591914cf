/*
 * Suspendable check that reports whether a save item has any files on external storage. In each
 * rule's directory, the {package} placeholder is replaced by the running app's package name. For
 * rules marked sdcard, that directory is listed, recursively if the rule says so, and the regular
 * files whose absolute path fully matches the rule's regex are counted. If nothing is found, a
 * fallback for one package name and slot 0 accepts any regular file under a fixed directory.
 */
package com.beldazo;

import android.os.Environment;

import com.beldazo.core.config.ModUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Checks whether any save file described by the save item's rules exists on external storage. */
public final class GameSaveDetector extends SuspendLambdaBase implements BinaryFunction {
    public final ModUiConfig.GameSaveItem saveItem;

    public GameSaveDetector(ModUiConfig.GameSaveItem gameSaveItem, TaskContinuation continuation) {
        super(2, continuation);
        this.saveItem = gameSaveItem;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh instance bound to the continuation, and its body runs at once with
        // the unit result.
        return ((GameSaveDetector) create((TaskScope) scope, (TaskContinuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final TaskContinuation create(Object value, TaskContinuation continuation) {
        return new GameSaveDetector(this.saveItem, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result passed in is rethrown before any file is touched.
        ResultChecks.throwOnFailure(result);
        File rootDir = PluginDirs.baseDir;
        ArrayList rules = new ArrayList<>();
        ModUiConfig.GameSaveItem gameSaveItem = this.saveItem;
        // Builds a new list of rules whose directories have the placeholder replaced.
        for (ModUiConfig.GameSaveItem.Rule gameSaveRule : (List<ModUiConfig.GameSaveItem.Rule>) gameSaveItem.rules) {
            String dir = gameSaveRule.dir;
            rules.add(ModUiConfig.GameSaveItem.Rule.withDir(gameSaveRule, StringUtils.replace(dir, "{package}", AppGlobals.getBaseContext().getPackageName())));
        }
        boolean found = false;
        int fileCount = 0;
        for (ModUiConfig.GameSaveItem.Rule rule : (ArrayList<ModUiConfig.GameSaveItem.Rule>) rules) {
            // Rules without the sdcard flag are skipped and add nothing to the count.
            if (rule.sdcard) {
                File file = new File(Environment.getExternalStorageDirectory(), rule.dir);
                String regexp = rule.regexp;
                KotlinChecks.checkNotNullParameter(regexp, "pattern");
                // The pattern is compiled once per rule; an invalid regex throws
                // PatternSyntaxException out of invokeSuspend.
                Pattern pattern = Pattern.compile(regexp);
                KotlinChecks.checkNotNullExpressionValue(pattern, "compile(pattern)");
                ArrayList files = FileUtils.listFiles(file, rule.recursive);
                ArrayList matchingFiles = new ArrayList<>();
                for (Object element : files) {
                    File candidate = (File) element;
                    boolean matches = candidate.isFile();
                    if (matches) {
                        String absolutePath = candidate.getAbsolutePath();
                        KotlinChecks.checkNotNullExpressionValue(absolutePath, "it.absolutePath");
                        // matches() requires the whole absolute path to match. For example, the
                        // regex .*\.sav matches /sdcard/x/a.sav, but the regex a\.sav does not.
                        matches = pattern.matcher(absolutePath).matches();
                    }
                    if (matches) {
                        matchingFiles.add(element);
                    }
                }
                // Only the count is kept; the matching files themselves are dropped.
                fileCount += matchingFiles.size();
            }
        }
        if (fileCount > 0) {
            found = true;
        }
        if (!found) {
            // The fallback runs only when no rule produced a match.
            if (KotlinChecks.areEqual(AppGlobals.getBaseContext().getPackageName(), "zombie.survival.craft.z") && gameSaveItem.slotId == 0) {
                File dir = PluginDirs.baseDir;
                ArrayList files = FileUtils.listFiles(new File(Environment.getExternalStorageDirectory(), "com.gh.standalone/zombie.survival.craft.z/files"), true);
                ArrayList regularFiles = new ArrayList<>();
                for (Object element : files) {
                    if (((File) element).isFile()) {
                        regularFiles.add(element);
                    }
                }
                // Any regular file in that tree counts as a save, with no pattern check.
                found = !regularFiles.isEmpty();
            }
        }
        // The boolean is autoboxed into the Object result.
        return found;
    }
}
