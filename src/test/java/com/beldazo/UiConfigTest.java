package com.beldazo;

import com.beldazo.core.config.MenuItem;
import com.beldazo.core.config.ModUiConfig;
import com.beldazo.core.pluginnative.PluginNativeBridge;
import com.beldazo.stubs.GameHost;
import com.beldazo.stubs.GameLoop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The UI config that the game hands in reaches the store. */
@RunWith(RobolectricTestRunner.class)
public class UiConfigTest {
    static final String CONFIG = "{\"mainMenu\":{\"code\":\"main\",\"title\":\"T\",\"items\":["
            + "{\"switch\":{\"code\":\"a\",\"name\":\"A\",\"state\":true}},"
            + "{\"button\":{\"code\":\"b\",\"name\":\"B\",\"text\":\"go\",\"itemIndex\":5}},"
            + "{\"stateLabel\":{\"name\":\"C\",\"text\":\"x\",\"itemIndex\":0}},"
            + "{\"seekbar\":{\"code\":\"d\",\"name\":\"D\",\"rules\":[{\"prefix\":\"\",\"rangeStart\":0,\"rangeEnd\":10,\"initialValue\":0,\"diff\":1}],\"itemIndex\":1}},"
            + "{\"subMenu\":{\"code\":\"s\",\"name\":\"E\",\"text\":\"open\"}}]},"
            + "\"subMenus\":[{\"code\":\"s\",\"title\":\"Sub\",\"items\":[{\"button\":{\"code\":\"f\",\"name\":\"F\",\"text\":\"\"}},"
            + "{\"switch\":{\"code\":\"g\",\"name\":\"G\",\"itemIndex\":0}}]}]}";

    @Before
    public void start() {
        GameHost.launchGame();
    }

    static List<String> names(List<MenuItem> items) {
        List<String> names = new ArrayList<>();
        for (MenuItem item : items) {
            names.add(com.beldazo.stubs.Player.nameOf(item));
        }
        return names;
    }

    @Test
    public void handedInConfigIsStoredInItemIndexOrder() {
        PluginNativeBridge.onInitCompleted(CONFIG);
        assertTrue(GameLoop.waitFor(() -> AppGlobals.getModUiConfig().configState.getValue() != null, 3000));
        ModUiConfig config = AppGlobals.getModUiConfig().configState.getValue();
        // C goes to 0 and D to 1; A and E keep their order; B's index is past the end.
        assertEquals(List.of("C", "D", "A", "E", "B"), names(config.mainMenu.items));
        assertEquals("Sub", config.subMenus.get(0).title);
        assertEquals(List.of("G", "F"), names(config.subMenus.get(0).items));
    }

    @Test
    public void malformedConfigsChangeNothing() {
        String[] malformed = {
                CONFIG.replace("\"rules\":[{\"prefix\":\"\",\"rangeStart\":0,\"rangeEnd\":10,\"initialValue\":0,\"diff\":1}],", ""),
                CONFIG.replace("{\"switch\":{\"code\":\"a\"", "{\"gameSave\":{\"name\":\"S\",\"rules\":[{\"dir\":\"d\",\"regexp\":\".*\"}]}},{\"switch\":{\"code\":\"a\""),
                CONFIG.replace("{\"switch\":{\"code\":\"a\"", "{\"gameSave\":{\"slotId\":1,\"rules\":[{\"regexp\":\".*\"}]}},{\"switch\":{\"code\":\"a\""),
                CONFIG.replace("{\"switch\":{\"code\":\"a\"", "{\"gameSave\":{\"slotId\":1,\"rules\":[{\"dir\":\"d\"}]}},{\"switch\":{\"code\":\"a\""),
        };
        for (String config : malformed) {
            PluginNativeBridge.onInitCompleted(config);
            GameLoop.run(300);
            assertNull(AppGlobals.getModUiConfig().configState.getValue());
        }
    }
}
