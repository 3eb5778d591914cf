package com.beldazo.stubs;

import android.app.Application;
import android.os.Environment;

import com.beldazo.AppGlobals;
import com.beldazo.PluginEntry;
import com.beldazo.core.config.ModUiConfig;
import com.beldazo.core.pluginnative.PluginNativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the game app and its loader, run under Robolectric: it shows the game's Activity,
 * starts the plug-in with the Application, then makes the calls that the game's native side makes
 * over JNI and prints what the plug-in answers. The UI config is the file named by -Dui.config.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Application app = launchGame().getApplication();
        say("plug-in started, ready=" + PluginEntry.instance.isReady());

        say("getPluginDir " + PluginNativeBridge.getPluginDir());
        say("getPluginSource " + PluginNativeBridge.getPluginSource());
        say("nativeLibraryDir " + PluginNativeBridge.nativeLibraryDir());
        say("getPackageName " + PluginNativeBridge.getPackageName());
        say("getVersionName " + PluginNativeBridge.getVersionName());
        say("getVersionCode " + PluginNativeBridge.getVersionCode());
        say("getPackageCodePath " + PluginNativeBridge.getPackageCodePath());
        say("getExternalFilesDir " + PluginNativeBridge.getExternalFilesDir());
        say("getObbDir " + PluginNativeBridge.getObbDir());
        say("getDataDir " + PluginNativeBridge.getDataDir());

        File zip = zipOf(new File("stubs/assets"));
        say("unzipAssets " + PluginNativeBridge.unzipAssets(zip.getPath()) + " -> " + AppGlobals.assetsDir);
        PluginNativeBridge.showToast("mod core ready", 0);
        GameLoop.run(50);
        say("toast shown: " + ShadowToast.getTextOfLatestToast());

        String config = new String(Files.readAllBytes(new File(System.getProperty("ui.config", "stubs/ui_config.json")).toPath()), StandardCharsets.UTF_8);
        PluginNativeBridge.onInitCompleted(config);
        boolean loaded = GameLoop.waitFor(() -> AppGlobals.getModUiConfig().configState.getValue() != null, 3000);
        ModUiConfig stored = AppGlobals.getModUiConfig().configState.getValue();
        say(loaded ? "UI config stored: " + stored : "UI config load failed; the store holds nothing");
    }

    /**
     * Installs the game on the device and starts it as a new process: the loader starts the
     * plug-in with the Application, then the game's Activity is shown.
     */
    public static GameActivity launchGame() {
        Application app = RuntimeEnvironment.getApplication();
        // As installed on a device: native libraries beside the data, one shared storage volume.
        app.getApplicationInfo().nativeLibraryDir = new File(app.getApplicationInfo().dataDir, "lib").getPath();
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath());
        PluginEntry.instance = null;
        PluginEntry.start(app);
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    static void say(String line) {
        System.out.println("[game] " + line);
    }

    /** The game's asset pack as the native side hands it to unzipAssets. */
    static File zipOf(File dir) throws Exception {
        File zip = File.createTempFile("assets", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : Files.walk(dir.toPath()).map(p -> p.toFile()).filter(File::isFile).toArray(File[]::new)) {
                out.putNextEntry(new ZipEntry(dir.toPath().relativize(file.toPath()).toString()));
                out.write(Files.readAllBytes(file.toPath()));
                out.closeEntry();
            }
        }
        return zip;
    }
}
