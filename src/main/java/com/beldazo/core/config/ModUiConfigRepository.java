/*
 * Holds the current menu configuration in an observable state holder and applies single-item edits
 * to it. The constructor starts LoadConfigFlowCoroutine in the app-wide scope. updateItem finds
 * the edited item in the main menu or in a sub menu and writes a rebuilt copy of the config;
 * replaceItem handles the main-menu case. Every write goes through compareAndSet, so an edit built
 * from a value that has since changed is dropped and reported as false, not retried.
 */
package com.beldazo.core.config;

import com.beldazo.AppGlobals;
import com.beldazo.KotlinChecks;
import com.beldazo.ListUtils;
import com.beldazo.MutableStateHolder;
import com.beldazo.ReadOnlyStateHolder;
import com.beldazo.SharedUtils;
import com.beldazo.StateSymbol;

import java.util.ArrayList;

public final class ModUiConfigRepository {

    public final ReadOnlyStateHolder configFlow;
    public final MutableStateHolder configState;
    public final MutableStateHolder editorState;
    public final MutableStateHolder saveState;

    public ModUiConfigRepository() {
        // All three holders start from the same empty-state marker.
        StateSymbol initial = SharedUtils.EMPTY_STATE;
        this.configState = new MutableStateHolder(initial);
        // Wraps configState so observers can read it without writing to it.
        this.configFlow = new ReadOnlyStateHolder(this.configState);
        this.editorState = new MutableStateHolder(initial);
        this.saveState = new MutableStateHolder(initial);
        KotlinChecks.launch(AppGlobals.scope, new LoadConfigFlowCoroutine(this, null));
    }

    /**
     * Stores a changed item: the one with newItem's id at position in the main menu, or else in
     * the sub menu that holds it there. Returns false, without writing, when no config is loaded,
     * no menu holds the item at position, the item is unchanged, or configState changed meanwhile.
     */
    public final boolean updateItem(MenuItem newItem, int position) {
        ModUiConfig value = (ModUiConfig) configState.getValue();
        if (value == null) {
            return false;
        }
        // The main menu is checked first, so a sub menu is only searched when the main menu does
        // not hold the item at that position.
        if (holds(value.mainMenu, newItem, position)) {
            return !value.mainMenu.items.get(position).equals(newItem) && replaceItem(newItem, position);
        }
        // Example: position 1, sub menu 0 holds id 5 at index 1, and newItem has id 5; that menu
        // gets a rebuilt item list, and the new config keeps the original main menu.
        ArrayList subMenus = ListUtils.toArrayList(value.subMenus);
        for (int i = 0; i < subMenus.size(); i++) {
            ModUiConfig.Menu menu = (ModUiConfig.Menu) subMenus.get(i);
            if (holds(menu, newItem, position)) {
                if (menu.items.get(position).equals(newItem)) {
                    return false;
                }
                ArrayList items = ListUtils.toArrayList(menu.items);
                items.set(position, newItem);
                subMenus.set(i, ModUiConfig.Menu.withItems(menu, items));
                return configState.compareAndSet(value, value.copy(value.mainMenu, subMenus));
            }
        }
        return false;
    }

    private static boolean holds(ModUiConfig.Menu menu, MenuItem item, int position) {
        // Bounds are checked before get, so a negative or too large position yields false instead
        // of an exception.
        return position >= 0 && position < menu.items.size() && menu.items.get(position).getId() == item.getId();
    }

    public final boolean replaceItem(MenuItem newItem, int index) {
        KotlinChecks.checkNotNullParameter(newItem, "newItem");
        MutableStateHolder state = configState;
        // Reads configState afresh instead of using the caller's snapshot; the compareAndSet below
        // compares against this value.
        ModUiConfig value = (ModUiConfig) state.getValue();
        if (value == null) {
            return false;
        } else {
            ModUiConfig.Menu menu = value.mainMenu;
            ArrayList newItems = ListUtils.toArrayList(menu.items);
            // index must lie inside the main menu's item list, because ArrayList.set throws
            // IndexOutOfBoundsException otherwise.
            newItems.set(index, newItem);

            return state.compareAndSet(value, value.copy(ModUiConfig.Menu.withItems(menu, newItems), value.subMenus));
        }
    }
}
