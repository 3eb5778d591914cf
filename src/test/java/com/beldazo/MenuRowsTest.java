package com.beldazo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.beldazo.core.config.ModUiConfig;
import com.beldazo.core.pluginnative.PluginNativeBridge;
import com.beldazo.stubs.GameActivity;
import com.beldazo.stubs.GameHost;
import com.beldazo.stubs.GameLoop;
import com.beldazo.stubs.NativeLibraryShadow;
import com.beldazo.stubs.Player;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rows act on the game and the game-save row runs its work. */
@RunWith(RobolectricTestRunner.class)
public class MenuRowsTest {
    private GameActivity game;

    @Before
    public void openMenu() {
        game = GameHost.launchGame();
        PluginNativeBridge.onInitCompleted(UiConfigTest.CONFIG.replace("{\"switch\":{\"code\":\"a\"",
                "{\"gameSave\":{\"slotId\":2,\"name\":\"S\",\"saveButtonText\":\"存档\",\"loadButtonText\":\"读档\",\"rules\":[{\"dir\":\"{package}/files/save\",\"regexp\":\".*\\\\.sav\",\"sdcard\":true}]}},{\"switch\":{\"code\":\"a\""));
        assertTrue(GameLoop.waitFor(() -> Player.shown(game, FloatingIconDialog.class) != null
                && AppGlobals.getModUiConfig().configState.getValue() != null, 3000));
        Player.tap(((ViewGroup) Player.shown(game, FloatingIconDialog.class).findViewById(android.R.id.content)).getChildAt(0));
        NativeLibraryShadow.messages.clear();
    }

    private JSONObject lastSent() throws Exception {
        assertTrue(GameLoop.waitFor(() -> !NativeLibraryShadow.messages.isEmpty(), 2000));
        return new JSONObject(NativeLibraryShadow.messages.get(NativeLibraryShadow.messages.size() - 1));
    }

    @Test
    public void switchTapSendsTheNewStateAndTheRowShowsIt() throws Exception {
        Player.tap(((SwitchHolder) Player.row(game, "A")).toggle);
        JSONObject sent = lastSent();
        assertEquals("a", sent.getString("code"));
        assertFalse(sent.getBoolean("state"));
        assertTrue(Player.screen(game).contains("A: switch off"));
    }

    @Test
    public void seekBarRowTogglesMovesWithinItsRangeAndSendsEachChange() throws Exception {
        SeekBarItemView row = (SeekBarItemView) Player.row(game, "D");
        Player.tap((View) row.valueRow.root);
        assertTrue(lastSent().getBoolean("state"));
        row = (SeekBarItemView) Player.row(game, "D");
        assertEquals(View.VISIBLE, row.seekBarLayout.getVisibility());

        Player.tap(row.addButton.logo);
        assertEquals(6, lastSent().getInt("progress"));
        row = (SeekBarItemView) Player.row(game, "D");
        assertEquals("6", row.label.getText().toString());

        SeekBar bar = row.seekBar;
        NativeLibraryShadow.messages.clear();
        getListener(row).onStartTrackingTouch(bar);
        bar.setProgress(10);
        getListener(row).onStopTrackingTouch(bar);
        assertEquals(10, lastSent().getInt("progress"));

        NativeLibraryShadow.messages.clear();
        Player.tap(((SeekBarItemView) Player.row(game, "D")).addButton.logo);
        GameLoop.run(300);
        // Already at maxProgress: nothing changes, so nothing is sent.
        assertTrue(NativeLibraryShadow.messages.isEmpty());
    }

    private static SeekBar.OnSeekBarChangeListener getListener(SeekBarItemView row) {
        try {
            java.lang.reflect.Field field = SeekBar.class.getDeclaredField("mOnSeekBarChangeListener");
            field.setAccessible(true);
            return (SeekBar.OnSeekBarChangeListener) field.get(row.seekBar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void buttonTapSendsTheButtonAndLabelsShowTheirText() throws Exception {
        Player.tap((View) ((ButtonHolder) Player.row(game, "B")).row.root);
        JSONObject sent = lastSent();
        assertEquals("b", sent.getString("code"));
        assertEquals("go", sent.getString("text"));
        assertTrue(Player.screen(game).contains("C: label [x]"));
    }

    @Test
    public void seekBarValueTextFollowsTheRuleThatHoldsTheProgress() {
        ModUiConfig.SeekBarItem item = new ModUiConfig.SeekBarItem(0, "seekbar", -1, "c", "n", 20, 0, true, "on", "off",
                List.of(new ModUiConfig.SeekBarItem.Rule("x", 0, 4, 1.0, 0.5), new ModUiConfig.SeekBarItem.Rule("+", 5, 10, -2.0, 1.0)));
        assertEquals("x1", ModSettingsAdapter.Companion.formatProgressText(item, 0));
        assertEquals("x2.5", ModSettingsAdapter.Companion.formatProgressText(item, 3));
        assertEquals("x3", ModSettingsAdapter.Companion.formatProgressText(item, 4));
        assertEquals("+3", ModSettingsAdapter.Companion.formatProgressText(item, 5));
        assertEquals("+8", ModSettingsAdapter.Companion.formatProgressText(item, 10));
        assertEquals("", ModSettingsAdapter.Companion.formatProgressText(item, 11));
    }

    @Test
    public void saveButtonCopiesTheGamesSaveIntoTheSlotShowingProgressThenTheResult() throws Exception {
        game.progress();
        SaveLoadPanel row = (SaveLoadPanel) Player.row(game, "S");
        Player.tap((View) row.saveButton.root);
        assertEquals("\u2026", ((SaveLoadPanel) Player.row(game, "S")).saveButton.getText().getText().toString());
        assertTrue(GameLoop.waitFor(() -> ((SaveLoadPanel) Player.row(game, "S")).saveButton.getText().getText().toString().equals("成功"), 3000));
        File slot = new File(PluginDirs.baseDir, "2/sdcard/" + game.getPackageName() + "/files/save/progress.sav");
        assertTrue(slot.isFile());
    }
}
