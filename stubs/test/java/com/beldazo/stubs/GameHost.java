package com.beldazo.stubs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.beldazo.AppGlobals;
import com.beldazo.ButtonHolder;
import com.beldazo.FloatingIconDialog;
import com.beldazo.ItemHolder;
import com.beldazo.ModToolbar;
import com.beldazo.SaveLoadPanel;
import com.beldazo.SeekBarItemView;
import com.beldazo.SubMenuHolder;
import com.beldazo.SwitchHolder;
import com.beldazo.PluginEntry;
import com.beldazo.core.config.ModUiConfig;
import com.beldazo.core.pluginnative.PluginNativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the game app and its loader, run under Robolectric: it shows the game's Activity,
 * starts the plug-in with the Application, then makes the calls that the game's native side makes
 * over JNI and prints what the plug-in answers. The UI config is the file named by -Dui.config.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /** The game's Activity that is shown. */
    static ActivityController<? extends Activity> shown;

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

        handInUiConfig();
        GameActivity game = (GameActivity) AppGlobals.activityMonitor.activityRef.get();
        for (String action : System.getProperty("actions", PLAY).split(",")) {
            game = play(game, action.trim());
            say("> " + action.trim() + "\n" + Player.screen(game));
        }
    }

    /** The native side's call once the game's mod core is ready: it hands in the UI config. */
    public static void handInUiConfig() throws IOException {
        String config = new String(Files.readAllBytes(new File(System.getProperty("ui.config", "stubs/ui_config.json")).toPath()), StandardCharsets.UTF_8);
        PluginNativeBridge.onInitCompleted(config);
        boolean loaded = GameLoop.waitFor(() -> AppGlobals.getModUiConfig().configState.getValue() != null, 3000);
        ModUiConfig stored = AppGlobals.getModUiConfig().configState.getValue();
        say(loaded ? "UI config stored: " + stored : "UI config load failed; the store holds nothing");
    }

    /** What the player does when -Dactions names nothing else. */
    static final String PLAY = "progress,icon,toggle 无敌模式,plus 移动速度,seek 移动速度,tap 金币,save 存档位 1,"
            + "progress,load 存档位 1,icon,tap 武器,toggle 无限弹药,tap 补给,back,minimize,drag 120 300";

    /**
     * One action of the player, or of the game: icon, drag DX DY (the icon), toggle ROW (a switch),
     * seek ROW (a seek bar's on/off), plus ROW, minus ROW, tap ROW (a button or sub-menu row), save
     * ROW, load ROW, back, minimize, close; progress (the game writes its next save), restart (the
     * game's process starts anew). Returns the game's Activity afterwards.
     */
    static GameActivity play(GameActivity game, String action) throws Exception {
        String[] words = action.split(" ", 2);
        String name = words.length > 1 ? words[1] : "";
        GameLoop.waitFor(() -> Player.shown(game, FloatingIconDialog.class) != null || Player.list(game) != null, 3000);
        switch (words[0]) {
            case "progress":
                game.progress();
                say("the game's save file: " + new String(Files.readAllBytes(game.saveFile().toPath()), StandardCharsets.UTF_8));
                return game;
            case "restart":
                GameActivity restarted = launchGame();
                GameLoop.waitFor(() -> !AppGlobals.getPluginSharedPrefs().getBoolean("gamesaveLoadEnable", false), 3000);
                say("the game restarted; its save file: " + new String(Files.readAllBytes(restarted.saveFile().toPath()), StandardCharsets.UTF_8));
                handInUiConfig();
                GameLoop.waitFor(() -> Player.shown(restarted, FloatingIconDialog.class) != null, 3000);
                return restarted;
            case "icon":
                Player.tap(iconView(game));
                break;
            case "drag":
                String[] d = name.split(" ");
                Player.drag(iconView(game), Float.parseFloat(d[0]), Float.parseFloat(d[1]));
                break;
            case "toggle":
                Player.tap(((SwitchHolder) Player.row(game, name)).toggle);
                break;
            case "seek":
                Player.tap((View) ((SeekBarItemView) Player.row(game, name)).valueRow.root);
                break;
            case "plus":
                Player.tap(((SeekBarItemView) Player.row(game, name)).addButton.logo);
                break;
            case "minus":
                Player.tap(((SeekBarItemView) Player.row(game, name)).reduceButton.logo);
                break;
            case "tap":
                ItemHolder row = Player.row(game, name);
                Player.tap((View) (row instanceof ButtonHolder ? ((ButtonHolder) row).row : ((SubMenuHolder) row).row).root);
                break;
            case "save":
            case "load":
                SaveLoadPanel panel = (SaveLoadPanel) Player.row(game, name);
                Player.tap((View) (words[0].equals("save") ? panel.saveButton : panel.loadButton).root);
                say("working: " + Player.screen(game).replace("\n", "\n         "));
                GameLoop.run(1600);
                break;
            case "back":
                Player.tap(Player.subMenu(game).backButton);
                break;
            case "minimize":
                ModToolbar subMenu = Player.subMenu(game);
                Player.tap(subMenu != null ? subMenu.minimizeButton : Player.menu(game).minimizeIcon);
                break;
            case "close":
                Player.tap(Player.menu(game).closeButton, 1, 1);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        GameLoop.run(100);
        GameActivity shownNow = follow(game);
        if (shownNow != game) {
            GameLoop.waitFor(() -> !AppGlobals.getPluginSharedPrefs().getBoolean("gamesaveLoadEnable", false), 3000);
            GameLoop.waitFor(() -> Player.shown(shownNow, FloatingIconDialog.class) != null, 3000);
            say("the plug-in started the game's " + shownNow.getClass().getSimpleName() + " anew; its save file: "
                    + new String(Files.readAllBytes(shownNow.saveFile().toPath()), StandardCharsets.UTF_8));
        }
        return shownNow;
    }

    /**
     * As Android does when the plug-in starts an Activity and finishes the game's: the started
     * Activity is built from the recorded intent and shown, then the finished one is destroyed.
     */
    public static GameActivity follow(Activity game) throws ClassNotFoundException {
        Intent started = shadowOf(game).getNextStartedActivity();
        if (started == null || !game.isFinishing()) {
            return (GameActivity) game;
        }
        ActivityController<? extends Activity> finished = shown.pause();
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(type, started).setup();
        finished.stop().destroy();
        return (GameActivity) shown.get();
    }

    static View iconView(GameActivity game) {
        return ((ViewGroup) Player.shown(game, FloatingIconDialog.class).findViewById(android.R.id.content)).getChildAt(0);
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
        // The game's Activity is registered, with the launch Activity named in its meta-data.
        ActivityInfo info = new ActivityInfo();
        info.packageName = app.getPackageName();
        info.name = GameActivity.class.getName();
        info.metaData = new Bundle();
        info.metaData.putString("launcher", GameActivity.class.getName());
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        // A new process: the plug-in of the one before is gone.
        if (PluginEntry.instance != null) {
            app.unregisterActivityLifecycleCallbacks(AppGlobals.activityMonitor);
        }
        PluginEntry.instance = null;
        PluginEntry.start(app);
        shown = Robolectric.buildActivity(GameActivity.class).setup();
        return (GameActivity) shown.get();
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
