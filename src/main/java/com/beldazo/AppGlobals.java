/*
 * Holds process-wide singletons in static fields: directories, the plug-in loader and manager,
 * preferences, several contexts, the event hub, the dialog manager and three coroutine scopes. The
 * scopes are built once in the static block. The other fields start null, and nothing in this
 * class assigns them. The getters for app, baseContext, dialogManager, modUiConfig and
 * pluginSharedPrefs throw an uninitialized-property error instead of returning null, so they may
 * only be called after those fields are set.
 */
package com.beldazo;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.HashMap;

import com.beldazo.core.config.ModUiConfigRepository;
import com.beldazo.core.pluginnative.PluginNativeBridge;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppGlobals {

    /**
     * Runs on the IO dispatcher; the static block makes scope refer to this same object.
     */
    public static final CoroutineScopeHandle coreScope;
    /**
     * Both iconScope and moduleScope run on the main thread. moduleScope uses the immediate main
     * dispatcher, which runs work at once when already on the main thread instead of posting it.
     */
    public static final CoroutineScopeHandle iconScope;
    public static final CoroutineScopeHandle moduleScope;
    public static File filesDir;
    public static File pluginDir;
    public static File tempDir;
    public static File externalDir;
    public static File cacheDir;
    public static ModUiConfigRepository modUiConfig;
    public static EventHub eventBus;
    public static DialogManager dialogManager;
    public static SharedPreferences pluginSharedPrefs;
    public static PluginLoader pluginLoader;
    public static Application app;
    public static PluginManager pluginManager;
    public static Context baseContext;
    /**
     * A raw HashMap with no key or value types, so readers must cast what they take out.
     */
    public static HashMap cache;
    /** The plug-in's own package file and the folder its assets are unzipped to. */
    public static File pluginSource;
    public static File assetsDir;
    public static Context appContext;
    public static Context context;
    public static Context activeContext;
    /** The app-wide scope: the background one. */
    public static final CoroutineScope scope;
    /** The game's native side; Kotlin callers name it AppGlobals.native. */
    public static PluginNativeBridge nativeBridge;
    public static ActivityMonitor activityMonitor;

    /**
     * Returns the same object as the scope field, typed as a plain CoroutineScope.
     */
    public static CoroutineScope getCoreScope() {
        return coreScope;
    }

    /**
     * Reads the string under the key launcher in this activity's manifest meta-data. It returns an
     * empty string when the key is absent or any step fails, since every exception is caught and
     * only printed. An activity with no meta-data fails on info.metaData and also ends with an
     * empty string.
     */
    public static final String getLauncherName(Activity activity) {
        String launcherName = "";
        try {
            ComponentName name = new ComponentName(activity, activity.getClass());
            // API 33 added a flags-object overload of getActivityInfo. Older releases take the int
            // GET_META_DATA, which is needed for metaData to be filled.
            ActivityInfo info = Build.VERSION.SDK_INT >= 33
                    ? activity.getPackageManager().getActivityInfo(name, PackageFlagsCompat.metaDataFlags())
                    : activity.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA);
            String value = info.metaData.getString("launcher", "");
            RuntimeChecks.checkNotNullExpressionValue(value, "metaData.getString(\"launcher\", \"\")");
            launcherName = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return launcherName;
    }

    static {
        // One main-dispatcher lookup serves both main-thread scopes. coreScope must be created
        // before scope is aliased to it, or scope would stay null.
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        iconScope = RuntimeChecks.createScope(mainDispatcher);
        moduleScope = RuntimeChecks.createScope(mainDispatcher.getImmediate());
        coreScope = RuntimeChecks.createScope(Dispatchers.getIO());
        scope = coreScope;
    }

    public static Context getBaseContext() {
        Context context = baseContext;
        if (context == null) {
            RuntimeChecks.throwUninitialized("baseContext");
            // throwUninitialized is expected to throw. The throw null only satisfies flow
            // analysis, and it would itself raise a NullPointerException if reached.
            throw null;
        }
        return context;
    }

    public static Application getApp() {
        Application application = app;
        if (application == null) {
            RuntimeChecks.throwUninitialized("app");
            throw null;
        }
        return application;
    }

    public static DialogManager getDialogManager() {
        DialogManager manager = dialogManager;
        if (manager == null) {
            RuntimeChecks.throwUninitialized("dialogManager");
            throw null;
        }
        return manager;
    }

    public static ModUiConfigRepository getModUiConfig() {
        ModUiConfigRepository configSourceFlows = modUiConfig;
        if (configSourceFlows == null) {
            RuntimeChecks.throwUninitialized("modUiConfig");
            throw null;
        }
        return configSourceFlows;
    }

    public static SharedPreferences getPluginSharedPrefs() {
        SharedPreferences sharedPreferences = pluginSharedPrefs;
        if (sharedPreferences == null) {
            RuntimeChecks.throwUninitialized("pluginSharedPrefs");
            throw null;
        }
        return sharedPreferences;
    }

    /** The accelerometer watcher of the sensor settings (LambdaAdapter kind 8). */
    public static SensorController sensorController() {
        return SensorController.shared;
    }

}
