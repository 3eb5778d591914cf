package com.beldazo

import com.beldazo.core.config.MenuItem
import com.beldazo.core.config.ModUiConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** What a sub-menu list shows: the sub menu (its title and items) and the adapter of its rows. */
class ModListController(@JvmField val menu: ModUiConfig.Menu, @JvmField val adapter: ModSettingsAdapter)

/** The dispatcher that ListBindJob hands the adapter update to. */
object IoDispatcher {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}

/** Puts items into a list's adapter; updateItems itself changes the list on the main thread. */
class AdapterUpdateTask(
    private val adapter: ModSettingsAdapter,
    private val items: List<MenuItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = adapter.updateItems(items)
}
