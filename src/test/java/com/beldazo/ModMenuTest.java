package com.beldazo;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.beldazo.core.pluginnative.PluginNativeBridge;
import com.beldazo.stubs.GameActivity;
import com.beldazo.stubs.GameHost;
import com.beldazo.stubs.GameLoop;
import com.beldazo.stubs.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The floating icon, the mod menu and its sub menus. */
@RunWith(RobolectricTestRunner.class)
public class ModMenuTest {
    private GameActivity game;

    @Before
    public void start() {
        game = GameHost.launchGame();
        PluginNativeBridge.onInitCompleted(UiConfigTest.CONFIG);
        assertTrue(GameLoop.waitFor(() -> Player.shown(game, FloatingIconDialog.class) != null
                && AppGlobals.getModUiConfig().configState.getValue() != null, 3000));
    }

    private View iconView() {
        return ((ViewGroup) Player.shown(game, FloatingIconDialog.class).findViewById(android.R.id.content)).getChildAt(0);
    }

    private WindowManager.LayoutParams iconPosition() {
        return Player.shown(game, FloatingIconDialog.class).getWindow().getAttributes();
    }

    @Test
    public void iconStaysWhereItWasDraggedAcrossStarts() {
        int defaultX = iconPosition().x;
        int defaultY = iconPosition().y;
        Player.drag(iconView(), 100, 200);
        assertEquals(defaultX + 100, iconPosition().x);
        assertEquals(defaultY + 200, iconPosition().y);

        game = GameHost.launchGame();
        assertTrue(GameLoop.waitFor(() -> Player.shown(game, FloatingIconDialog.class) != null, 3000));
        assertEquals(defaultX + 100, iconPosition().x);
        assertEquals(defaultY + 200, iconPosition().y);
    }

    @Test
    public void restorerPlacesANeverSavedIconAtTheDefaultAndClampsNegatives() {
        FloatingIconDialog icon = Player.shown(game, FloatingIconDialog.class);
        int defaultX = iconPosition().x;
        int defaultY = iconPosition().y;
        icon.getIconSettings().prefs.edit().putInt("floating_icon_axis_x", 300).putInt("floating_icon_axis_y", Integer.MIN_VALUE).commit();
        new FloatingIconRestorer(icon).restore();
        // A half-saved position is not used: x is the navigation bar's height and y a third of
        // the screen's height less the icon's size.
        assertEquals(defaultX, iconPosition().x);
        assertEquals(defaultY, iconPosition().y);
        assertTrue(defaultY > 0);
        icon.getIconSettings().prefs.edit().putInt("floating_icon_axis_x", -5).putInt("floating_icon_axis_y", -9).commit();
        new FloatingIconRestorer(icon).restore();
        assertEquals(0, iconPosition().x);
        assertEquals(0, iconPosition().y);
    }

    @Test
    public void tapOnTheIconShowsTheMenuWithTheConfigsRowsAndMinimizeBringsBackTheIcon() {
        Player.tap(iconView());
        assertNull(Player.shown(game, FloatingIconDialog.class));
        assertEquals("T", Player.menu(game).titleText.getText().toString());
        assertEquals("  C: label [x]\n  D: seek bar [暂停] value 5\n  A: switch on\n  E: sub menu [open]\n  B: button [go]",
                Player.screen(game).substring(Player.screen(game).indexOf('\n') + 1));

        Player.tap(Player.menu(game).minimizeIcon);
        assertNull(Player.menu(game));
        assertNotNull(Player.shown(game, FloatingIconDialog.class));

        // A tap on the card keeps the menu; one around it closes it back to the icon.
        Player.tap(iconView());
        Player.tap(Player.menu(game).titleText);
        assertNotNull(Player.menu(game));
        Player.tap(Player.menu(game).closeButton, 1, 1);
        assertNull(Player.menu(game));
        assertNotNull(Player.shown(game, FloatingIconDialog.class));
    }

    @Test
    public void subMenuRowOpensItsSubMenuAndBackReturnsToTheMenu() {
        Player.tap(iconView());
        Player.tap((View) ((SubMenuHolder) Player.row(game, "E")).row.root);
        assertNull(Player.menu(game));
        assertEquals("Sub", Player.subMenu(game).titleView.getText().toString());
        assertEquals("sub menu \"Sub\"\n  G: switch off\n  F: button [+ icon]", Player.screen(game));

        Player.tap(Player.subMenu(game).backButton);
        assertNull(Player.subMenu(game));
        assertNotNull(Player.menu(game));

        Player.tap((View) ((SubMenuHolder) Player.row(game, "E")).row.root);
        Player.tap(Player.subMenu(game).minimizeButton);
        assertNull(Player.subMenu(game));
        assertNull(Player.menu(game));
        assertNotNull(Player.shown(game, FloatingIconDialog.class));
    }

    @Test
    public void subMenuRowWithoutASubMenuOpensNothing() {
        PluginNativeBridge.onInitCompleted(UiConfigTest.CONFIG.replace("\"code\":\"s\",\"name\":\"E\"", "\"code\":\"none\",\"name\":\"E\""));
        GameLoop.run(300);
        Player.tap(iconView());
        Player.tap((View) ((SubMenuHolder) Player.row(game, "E")).row.root);
        assertNull(Player.subMenu(game));
        assertNotNull(Player.menu(game));
    }
}
