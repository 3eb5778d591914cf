package com.beldazo

import android.view.View
import com.beldazo.core.config.MenuItem
import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.launch

/** The mod menu's close (kind 0, the area around the card) and minimize (kind 1): back to the icon. */
class ToolbarClickListener(private val view: ModToolbarView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AppGlobals.getDialogManager().dialogsFor(view.activity)
            .filterIsInstance<ModListDialog>()
            .forEach { it.dismiss() }
        FloatingIconDialog.showOn(view.activity)
    }
}

/** The mod menu's settings icon: the game's access to shared storage, which game saves need. */
class SettingsClickListener(
    private val view: ModToolbarView,
    private val kind: Int,
    private val dialog: ModListDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        ModSettingsAdapter.ensureStorageAccess(view.activity)
    }
}

/**
 * The mod menu's row callbacks: a changed item goes through ModUiDispatcher mode 1 (store, native
 * side, log); a sub-menu item also opens its sub menu.
 */
class ModItemListener(
    private val dialog: ModListDialog,
    private val view: ModToolbarView
) : (MenuItem, Int) -> Unit {
    override fun invoke(item: MenuItem, position: Int) {
        if (item is ModUiConfig.SubMenuItem) {
            OpenSubMenuCoroutine(dialog, item, view, null).invoke(null, null)
        }
        dialog.scope.launch {
            ModUiDispatcher(GameSaveProgress(view), 1).emit(ItemChange(item, position))
        }
    }
}
