package com.beldazo

import com.beldazo.core.config.MenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** The RecyclerView list's row callback (ModUiConfigAdapter): a row's tapped or changed item. */
fun interface ItemCallback {
    fun create(item: MenuItem)
}

/**
 * Reports a row's item as the mod menu does (ModItemListener): ModUiDispatcher mode 1 (store,
 * native side, log) gets the item with its position in the stored menu that holds its id; a
 * game-save row's start and result go on to next. Nothing is reported before a config is loaded.
 */
class ItemChangeReporter(
    private val scope: CoroutineScope,
    private val next: FlowCollector<Any?>
) : ItemCallback {
    override fun create(item: MenuItem) {
        val config = AppGlobals.getModUiConfig().configState.value ?: return
        val position = (listOf(config.mainMenu) + config.subMenus)
            .map { menu -> menu.items.indexOfFirst { it.id == item.id } }
            .firstOrNull { it >= 0 } ?: return
        scope.launch { ModUiDispatcher(next, 1).emit(ItemChange(item, position)) }
    }
}
