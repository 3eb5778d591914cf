package com.beldazo

import android.app.Activity
import android.view.View
import com.beldazo.core.config.MenuItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The sub-menu dialog: ModToolbar showing one sub menu of the store's config, its title and rows,
 * bound by ListBindJob each time the config or the opened code changes. Its rows act as the mod menu's do. Back
 * returns to the mod menu, minimize (and a tap around the card) to the floating icon.
 */
class SubMenuDialog(activity: Activity, res: ResourceContext) : OverlayDialogBase(activity, res) {
    private val toolbar = ModToolbar(activity, res)
    private val adapter = ModSettingsAdapter(activity, res, false) { item: MenuItem, position: Int ->
        scope.launch { ModUiDispatcher(GameSaveProgress(toolbar.listView), 1).emit(ItemChange(item, position)) }
    }
    private val code = MutableStateFlow("")

    override fun getContentLayout() = toolbar

    override fun isFullscreen() = true

    override fun onCreateContent() {
        setContentLayout(toolbar.contentView)
        toolbar.listView.adapter = adapter
        toolbar.listView.divider = null
        toolbar.backButton.setOnClickListener(leaveTo(0))
        toolbar.minimizeButton.setOnClickListener(leaveTo(2))
        toolbar.closeButton.setOnClickListener(leaveTo(2))
        scope.launch {
            AppGlobals.getModUiConfig().configState.filterNotNull().combine(code) { config, code ->
                config.subMenus.firstOrNull { it.code == code }
            }.filterNotNull().collect { ListBindJob(toolbar, ModListController(it, adapter)).run() }
        }
    }

    /** Shows the sub menu with this code in place of the mod menu. */
    fun open(code: String) {
        this.code.value = code
        AppGlobals.getDialogManager().dialogsFor(activity).filterIsInstance<ModListDialog>().forEach { it.dismiss() }
        show()
    }

    /** Closes the sub menu, then shows the mod menu (kind 0) or the icon (kind 2). */
    private fun leaveTo(kind: Int) = View.OnClickListener {
        dismiss()
        ShowDialogClickListener(toolbar, kind).onClick(it)
    }
}
