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

    /**
     * Read-only view over configState for observers. Writes go through configState.
     */
    public final ReadOnlyStateHolder configFlow;
    public final MutableStateHolder configState;
    public final MutableStateHolder editorState;
    public final MutableStateHolder saveState;

    public ModUiConfigRepository() {
        StateSymbol initial = SharedUtils.EMPTY_STATE;
        this.configState = new MutableStateHolder(initial);
        this.configFlow = new ReadOnlyStateHolder(this.configState);
        this.editorState = new MutableStateHolder(initial);
        this.saveState = new MutableStateHolder(initial);
        // Loading starts asynchronously in the app-wide scope as soon as the repository is
        // constructed.
        KotlinChecks.launch(AppGlobals.scope, new LoadConfigFlowCoroutine(this, null));
    }

    /**
     * Swaps the main-menu item at index in a fresh copy of the list, leaving the stored list
     * untouched. index must be from 0 to size-1, or set throws IndexOutOfBoundsException.
     */
    public final boolean replaceItem(MenuItem2 newItem, int index) {
        KotlinChecks.checkNotNullParameter(newItem, "newItem");
        MutableStateHolder state = configState;
        ModUiConfig value = (ModUiConfig) state.getValue();
        if (value == null) {
            return false;
        } else {
            ModUiConfig.Menu menu = value.mainMenu;
            ArrayList newItems = ListUtils.toArrayList(menu.items);
            newItems.set(index, newItem);

            // Returns false, without writing, if configState changed after it was read. The caller
            // may read again and retry.
            return state.compareAndSet(value, value.copy(ModUiConfig.Menu.withItems(menu, newItems), value.subMenus));
        }
    }
}
