package com.beldazo;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.beldazo.core.pluginnative.PluginNativeBridge;
import com.beldazo.stubs.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the game's calls over the bridge. */
@RunWith(RobolectricTestRunner.class)
public class PluginBridgeTest {
    private Application app;

    @Before
    public void start() {
        app = GameHost.launchGame().getApplication();
    }

    @Test
    public void startSetsUpGlobalsAndTracksTheGameActivity() {
        assertTrue(PluginEntry.instance.isReady());
        assertEquals(app, AppGlobals.getApp());
        assertNotNull(AppGlobals.getBaseContext());
        assertNotNull(AppGlobals.getDialogManager());
        assertNotNull(AppGlobals.getModUiConfig());
        assertNotNull(AppGlobals.getPluginSharedPrefs());
        Activity current = AppGlobals.activityMonitor.activityRef.get();
        assertEquals("com.beldazo.stubs.GameActivity", current.getClass().getName());
    }

    @Test
    public void queriesAnswerTheGamePackagesValues() {
        assertEquals(app.getPackageName(), PluginNativeBridge.getPackageName());
        assertEquals("1.0", PluginNativeBridge.getVersionName());
        assertEquals(1, PluginNativeBridge.getVersionCode());
        assertEquals(app.getDataDir().getAbsolutePath(), PluginNativeBridge.getDataDir());
        assertEquals(app.getObbDir().getAbsolutePath(), PluginNativeBridge.getObbDir());
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath(), PluginNativeBridge.getExternalFilesDir());
        assertEquals(app.getPackageCodePath(), PluginNativeBridge.getPackageCodePath());
        assertEquals(app.getApplicationInfo().nativeLibraryDir, PluginNativeBridge.nativeLibraryDir());
        assertTrue(new File(PluginNativeBridge.getPluginDir()).isDirectory());
        assertTrue(new File(PluginNativeBridge.getPluginSource()).isFile());
    }

    @Test
    public void unzipAssetsExtractsAZipAndRefusesOtherFiles() throws Exception {
        File zip = new File(app.getCacheDir(), "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("mods/a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        assertTrue(PluginNativeBridge.unzipAssets(zip.getPath()));
        assertEquals("hello", new String(Files.readAllBytes(new File(AppGlobals.assetsDir, "mods/a.txt").toPath()), StandardCharsets.UTF_8));

        File text = new File(app.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "no zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(PluginNativeBridge.unzipAssets(text.getPath()));
    }

    @Test
    public void showToastShowsOnTheMainThreadAlsoFromAnother() throws Exception {
        PluginNativeBridge.showToast("on main", Toast.LENGTH_SHORT);
        assertEquals("on main", ShadowToast.getTextOfLatestToast());

        Thread worker = new Thread(() -> PluginNativeBridge.showToast("from worker", Toast.LENGTH_LONG));
        worker.start();
        worker.join();
        shadowOf(app.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }
}
