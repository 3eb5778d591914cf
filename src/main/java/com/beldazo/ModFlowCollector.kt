package com.beldazo

import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.flow.FlowCollector

/** Shows each config that the store holds in the mod menu: its main menu's title and items. */
class ModFlowCollector(
    private val controller: ModListDialog,
    private val toolbar: ModToolbarView
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val menu = (value as ModUiConfig).mainMenu
        if (menu.title.isNotEmpty()) {
            toolbar.titleText.text = menu.title
        }
        controller.adapter.updateItems(menu.items)
    }
}
