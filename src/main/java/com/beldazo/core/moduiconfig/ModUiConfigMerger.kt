/*
 * Merges an override ModUiConfig into a base one by concatenation: root items and items of same-id
 * menus are appended after the base's, and unmatched override menus go at the end.
 */
package com.beldazo.core.moduiconfig

import kotlinx.coroutines.flow.FlowCollector

object ModUiConfigMerger {
    suspend fun apply(collector: FlowCollector<ModUiConfig?>, baseConfig: ModUiConfig?, overrideConfig: ModUiConfig?) {
        // With only one side present, that side is passed on unchanged (null when both are missing)
        if (baseConfig == null) {
            collector.emit(overrideConfig)
            return
        }
        if (overrideConfig == null) {
            collector.emit(baseConfig)
            return
        }
        val baseRootMenu = baseConfig.rootMenu
        // Example: base root items [a, b] plus override [c] gives [a, b, c]; duplicates stay.
        val newRootMenu = baseRootMenu.copy(baseRootMenu.id,baseRootMenu.title, baseRootMenu.items.toMutableList().apply {
            addAll(overrideConfig.rootMenu.items)
        })
        val newMenus = baseConfig.menus.toMutableList()
        for(menu in overrideConfig.menus) {
            // Matches the first menu with that id, including override menus appended earlier in
            // this loop.
            val index = newMenus.indexOfFirst { it.id == menu.id }
            if(index != -1) {
                // Menus with the same id get the override's items appended
                val baseMenu = newMenus[index]
                newMenus[index] = baseMenu.copy(baseMenu.id, baseMenu.title, baseMenu.items.toMutableList().apply {
                    addAll(menu.items)
                })
            } else {
                newMenus.add(menu.copy(menu.id, menu.title, menu.items.toMutableList()))
            }
        }

        // Fields other than rootMenu and menus come from baseConfig.
        collector.emit(baseConfig.copy(rootMenu=newRootMenu, menus=newMenus))
    }
}
