/*
 * Sets up the plug-in's process-wide state in AppGlobals and PluginDirs from the host Application,
 * then publishes a single PluginEntry whose state is marked ready. start is synchronized and
 * instance is volatile, so concurrent callers share one set-up and see the finished instance.
 */
package com.beldazo;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.HashMap;

import com.beldazo.core.config.ModUiConfigRepository;
import com.beldazo.core.pluginnative.PluginNativeBridge;

public final class PluginEntry extends KotlinChecks {

    public static volatile PluginEntry instance;
    public final PluginState state = new PluginState();

    /**
     * Reports the PluginState that start marks ready before publishing the instance.
     */
    public final boolean isReady() {
        return this.state.isReady();
    }

    /**
     * The plug-in's start: the game's loader calls it once with its Application, before it calls
     * PluginNativeBridge. A second call returns the first instance.
     */
    public static synchronized PluginEntry start(Application application) {
        if (instance != null) {
            return instance;
        }
        // Every context slot points at the Application itself, so none of them is an Activity
        // context.
        AppGlobals.app = application;
        AppGlobals.baseContext = application;
        AppGlobals.appContext = application;
        AppGlobals.context = application;
        AppGlobals.activeContext = application;
        AppGlobals.filesDir = application.getFilesDir();
        AppGlobals.cacheDir = application.getCacheDir();
        AppGlobals.externalDir = application.getExternalFilesDir(null);
        // Layout: filesDir/modplugin holds assets and gamesave, and cacheDir/modplugin is the temp
        // dir; mkdirs on assets also creates modplugin, while gamesave is not created here.
        AppGlobals.pluginDir = new File(AppGlobals.filesDir, "modplugin");
        AppGlobals.assetsDir = new File(AppGlobals.pluginDir, "assets");
        AppGlobals.tempDir = new File(AppGlobals.cacheDir, "modplugin");
        AppGlobals.assetsDir.mkdirs();
        AppGlobals.tempDir.mkdirs();
        PluginDirs.baseDir = new File(AppGlobals.pluginDir, "gamesave");
        // The plug-in ships inside the game's package.
        AppGlobals.pluginSource = new File(application.getApplicationInfo().sourceDir);
        AppGlobals.pluginSharedPrefs = application.getSharedPreferences("modplugin", Context.MODE_PRIVATE);
        AppGlobals.cache = new HashMap();
        // The map starts with the host package mapped to its own class loader.
        AppGlobals.cache.put(application.getPackageName(), application.getClassLoader());
        AppGlobals.nativeBridge = new PluginNativeBridge();
        AppGlobals.dialogManager = new DialogManager();
        AppGlobals.activityMonitor = new ActivityMonitor();
        application.registerActivityLifecycleCallbacks(AppGlobals.activityMonitor);
        AppGlobals.modUiConfig = new ModUiConfigRepository();
        FloatingIconDialog.watchActivities();
        ModPackRepository.load();
        // A game-save load that the player chose before the restart is applied now.
        GameSavesKt.applyPendingGameSaveLoad();
        // instance is written only after markReady, so any caller that sees it non-null gets a
        // ready entry.
        PluginEntry entry = new PluginEntry();
        entry.state.markReady();
        instance = entry;
        return entry;
    }
}
