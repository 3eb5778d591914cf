/*
 * Gives static access to the app's directories, package metadata, toast display and
 * init-completion handling, alongside one native method, sendMessage. Nearly every call reads from
 * AppGlobals, either its stored directories or its base context, so those must be set before any
 * method is used. Toasts always reach the main thread, and the UI config JSON is handed to a task
 * launched in iconScope.
 */
package com.beldazo.core.pluginnative;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.beldazo.AppContext;
import com.beldazo.AppGlobals;
import com.beldazo.BridgeUtilsKt;
import com.beldazo.InitCompletedTask;
import com.beldazo.MainHandler;
import com.beldazo.ToastRunnable;

public class PluginNativeBridge {
    public native boolean sendMessage(String message);
    /**
     * Extracts srcPath into the assets directory and returns AppContext.unzip's result unchanged.
     */
    public static boolean unzipAssets(String srcPath) {
        return AppContext.unzip(srcPath, AppGlobals.assetsDir.getAbsolutePath());
    }

    public static void showToast(String message, int duration) {
        ToastRunnable run = new ToastRunnable(message, duration);

        // Run directly on the main thread, otherwise post to it
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the toast is shown synchronously, before this method returns.
            run.run();
        } else {
            // From any other thread the call returns at once and the toast appears once the main
            // looper runs it.
            MainHandler.handler.post(run);
        }
    }

    public static void onInitCompleted(String uiConfigJson) {
        BridgeUtilsKt.launch(AppGlobals.iconScope, null, 0, new InitCompletedTask(uiConfigJson, null), 3);
    }

    public static String getPluginDir() {
        return AppGlobals.pluginDir.getAbsolutePath();
    }

    public static String getPluginSource() {
        return AppGlobals.pluginSource.getAbsolutePath();
    }

    public static String nativeLibraryDir() {
        return AppGlobals.getBaseContext().getApplicationInfo().nativeLibraryDir;
    }

    public static String getPackageName() {
        return AppGlobals.getBaseContext().getPackageName();
    }
    public static String getVersionName()
    {
        try
        {
            return AppGlobals.getBaseContext().getPackageManager().getPackageInfo(AppGlobals.getBaseContext().getPackageName(),0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // A failed package lookup is reported as an empty string, not null, and the exception
            // is not rethrown.
            return "";
        }
    }
    public static int  getVersionCode()
    {
        try
        {
            return AppGlobals.getBaseContext().getPackageManager().getPackageInfo(AppGlobals.getBaseContext().getPackageName(),0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            // A failed lookup is reported as -1 instead of a thrown exception.
            return -1;
        }
    }
    public static String getPackageCodePath() {
        return AppGlobals.getBaseContext().getPackageCodePath();
    }
    public static String getExternalFilesDir() {
        return AppGlobals.getBaseContext().getExternalFilesDir(null).getAbsolutePath();
    }

    public static String getObbDir() {
        return AppGlobals.getBaseContext().getObbDir().getAbsolutePath();
    }

    public static String getDataDir() {
        // Context.getDataDir exists only from API 24, so older releases read the path from
        // ApplicationInfo.dataDir instead.
        if (Build.VERSION.SDK_INT >= 24) {
            return AppGlobals.getBaseContext().getDataDir().getAbsolutePath();
        }
        return AppGlobals.getBaseContext().getApplicationInfo().dataDir;
    }

}
