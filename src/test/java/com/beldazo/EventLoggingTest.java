package com.beldazo;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.beldazo.stubs.GameHost;
import com.beldazo.stubs.GameLoop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Event logging: events reach the log service's stand-in with the merged fields. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggingTest {
    private File logFile;

    @Before
    public void newProcess() throws Exception {
        logFile = File.createTempFile("sls", ".txt");
        System.setProperty("sls.log.file", logFile.getPath());
        // The JVM outlives the game's process: its log client is built anew.
        Field client = LogReporter.class.getDeclaredField("logClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    @After
    public void clearSetting() {
        System.clearProperty("sls.log.file");
        logFile.delete();
    }

    @Test
    public void iconTapAndRowNoticeAreLoggedWithDeviceGameAndModPackFields() throws Exception {
        Application app = GameHost.launchGame().getApplication();
        assertTrue(GameLoop.waitFor(() -> modPackState() instanceof SuccessResult, 3000));

        KotlinChecks.launch(AppGlobals.getCoreScope(), (scope, cont) -> new FloatWindowClickLogger().log((Continuation) cont));
        LogReporter.enqueueLog(new Notice("无限金币", "开启"));
        assertTrue(GameLoop.waitFor(() -> logs().size() == 2, 5000));

        JSONObject tap = null, notice = null;
        for (JSONObject log : logs()) {
            if (log.getString("event").equals("local_mod_float_window_click")) tap = log;
            if (log.getString("event").equals("local_mod_item_change")) notice = log;
        }
        assertEquals("无限金币", notice.getString("title"));
        assertEquals("开启", notice.getString("content"));
        for (JSONObject log : new JSONObject[]{tap, notice}) {
            assertEquals("demo-game-1001", log.getString("game_id"));
            assertEquals("official", log.getString("channel"));
            assertEquals("android", log.getString("plugin_platform"));
            assertEquals(app.getPackageName(), log.getString("game_package"));
            assertEquals("MOD工具", log.getString("game_name"));
            assertEquals("1.0", log.getString("game_version"));
            assertEquals(AppGlobals.getPluginSharedPrefs().getString("slslog_uuid", null), log.getString("uuid"));
            assertEquals("true", log.getString("first_start"));
            assertFalse(log.getString("network").isEmpty());
            assertTrue(log.getLong("timestamp") * 1000 <= System.currentTimeMillis());
        }
        assertEquals(tap.getString("launch_id"), notice.getString("launch_id"));
    }

    @Test
    @Config(application = GameWithoutModConfig.class)
    public void withoutTheAssetTheIdsAreEmptyAndLoggingGoesOn() throws Exception {
        GameHost.launchGame();
        assertTrue(GameLoop.waitFor(() -> modPackState() instanceof ErrorResult, 3000));

        LogReporter.enqueueLog(new Notice("一键通关", "+"));
        assertTrue(GameLoop.waitFor(() -> logs().size() == 1, 5000));
        JSONObject log = logs().get(0);
        assertEquals("一键通关", log.getString("title"));
        assertEquals("", log.getString("game_id"));
        assertEquals("", log.getString("channel"));
    }

    /** A game whose package ships no modplugin/mod_config. */
    public static class GameWithoutModConfig extends Application {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    private static Object modPackState() {
        List<?> replay = ModPackRepository.INSTANCE.getEventFlow().getReplayCache();
        return replay.isEmpty() ? null : replay.get(0);
    }

    /** The logs in the stand-in's file, one per line after "project/logstore ". */
    private List<JSONObject> logs() {
        List<JSONObject> logs = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(logFile.toPath(), StandardCharsets.UTF_8)) {
                assertTrue(line.startsWith("plugin-statistics/local_mod "));
                logs.add(new JSONObject(line.substring(line.indexOf(' ') + 1)));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return logs;
    }
}
