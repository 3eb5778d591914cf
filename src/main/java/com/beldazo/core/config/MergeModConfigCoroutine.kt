/*
 * Merges an edited config with a remote one and emits the result; if either is null the other is
 * emitted as is, so two nulls emit null.
 */
package com.beldazo.core.config

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ModUiConfig?>.mergeModConfig(
    editedConfig: ModUiConfig?,
    remoteConfig: ModUiConfig?
) {
    if (editedConfig == null) {
        emit(remoteConfig)
        return
    }

    val remoteConfig = remoteConfig ?: return emit(editedConfig)

    // Main menu items are concatenated, edited ones first and then remote ones, with duplicates
    // kept.
    val newMainMenu = editedConfig.mainMenu.let { menu ->
        val items = menu.items.toMutableList()
        items.addAll(remoteConfig.mainMenu.items)
        menu.copy(items = items)
    }
    val subMenus = editedConfig.subMenus.toMutableList()
    remoteConfig.subMenus.forEachIndexed { _, remoteMenu ->
        val index = subMenus.indexOfFirst { it.code == remoteMenu.code }
        if (index != -1) {
            val subMenu = subMenus[index]
            val items = subMenu.items.toMutableList()
            items.addAll(remoteMenu.items)
            subMenus[index] = subMenu.copy(items = items)
        } else {
            val items = remoteMenu.items.toMutableList()
            subMenus.add(remoteMenu.copy(items = items))
        }
    }
    val config = editedConfig.copy(mainMenu = newMainMenu, subMenus = subMenus)
    emit(config)
}
