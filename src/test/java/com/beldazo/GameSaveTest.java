package com.beldazo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;

import com.beldazo.core.config.ModUiConfig;
import com.beldazo.stubs.GameHost;
import com.beldazo.stubs.GameLoop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Game-save rows: save to a slot and load it back when the plug-in restarts the game. */
@RunWith(RobolectricTestRunner.class)
public class GameSaveTest {
    private Activity game;
    private File files;

    @Before
    public void start() {
        game = GameHost.launchGame();
        // Storage outlives a test: each starts with no game files and no slots.
        FileUtils.deleteRecursively(Environment.getExternalStorageDirectory());
        FileUtils.deleteRecursively(PluginDirs.baseDir);
        files = new File(Environment.getExternalStorageDirectory(), "Android/data/" + game.getPackageName() + "/files");
    }

    @Test
    public void saveCopiesExactlyTheMatchingFilesIntoTheSlot() throws Exception {
        write(new File(files, "a.sav"), "one");
        write(new File(files, "deep/b.sav"), "two");
        write(new File(files, "notes.txt"), "not a save");
        write(new File(Environment.getExternalStorageDirectory(), "other/c.sav"), "another folder");
        File slot = new File(PluginDirs.baseDir, "1");
        write(new File(slot, "sdcard/old.sav"), "held before");

        assertTrue(GameSavesKt.copyGameSave(item(1, false)));

        String saved = "sdcard/Android/data/" + game.getPackageName() + "/files/";
        assertEquals(new TreeSet<>(Arrays.asList(saved + "a.sav", saved + "deep/b.sav")), filesUnder(slot));
        assertEquals("two", read(new File(slot, saved + "deep/b.sav")));
    }

    @Test
    public void loadRestoresTheSlotWhenThePlugInRestartsTheGame() throws Exception {
        write(new File(files, "a.sav"), "saved");
        write(new File(files, "deep/b.sav"), "two");
        assertTrue(GameSavesKt.copyGameSave(item(1, false)));
        write(new File(files, "a.sav"), "played on");
        new File(files, "deep/b.sav").delete();

        ModUiConfig.GameSaveItem load = item(1, true);
        assertTrue(GameSavesKt.detectGameSave(load));
        GameSavesKt.loadGameSaveOnRestart(game, load);
        assertTrue(GameLoop.waitFor(game::isFinishing, 3000));
        Activity restarted = GameHost.follow(game);

        assertTrue(restarted != game);
        assertTrue(GameLoop.waitFor(() -> !prefs().getBoolean("gamesaveLoadEnable", false), 5000));
        assertEquals("saved", read(new File(files, "a.sav")));
        assertEquals("two", read(new File(files, "deep/b.sav")));
        assertEquals("", prefs().getString("gamesaveLoadConfig", null));
    }

    @Test
    public void loadFailsWithoutASaveAndAnEmptySlotChangesNoFile() throws Exception {
        write(new File(files, "notes.txt"), "not a save");
        ModUiConfig.GameSaveItem load = item(2, true);
        assertFalse(GameSavesKt.detectGameSave(load));

        write(new File(files, "a.sav"), "played on");
        GameSavesKt.loadGameSaveOnRestart(game, load);
        GameHost.launchGame();

        assertTrue(GameLoop.waitFor(() -> !prefs().getBoolean("gamesaveLoadEnable", false), 5000));
        assertEquals("played on", read(new File(files, "a.sav")));
        assertEquals(Collections.emptySet(), filesUnder(new File(PluginDirs.baseDir, "2")));
    }

    private static ModUiConfig.GameSaveItem item(int slotId, boolean actionLoad) {
        ModUiConfig.GameSaveItem.Rule rule = new ModUiConfig.GameSaveItem.Rule(true, true, "Android/data/{package}/files", ".*\\.sav");
        return new ModUiConfig.GameSaveItem(1, "gameSave", -1, slotId, "Slot", "存档", "读档", Collections.singletonList(rule), actionLoad);
    }

    private static SharedPreferences prefs() {
        return AppGlobals.getPluginSharedPrefs();
    }

    private static Set<String> filesUnder(File dir) throws Exception {
        Set<String> found = new TreeSet<>();
        if (dir.exists()) {
            Files.walk(dir.toPath()).filter(Files::isRegularFile).forEach(p -> found.add(dir.toPath().relativize(p).toString()));
        }
        return found;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
