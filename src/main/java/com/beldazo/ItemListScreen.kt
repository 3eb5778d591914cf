package com.beldazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** A screen of setting items, with its view model (LambdaAdapter kind 8 handles its items). */
class ItemListScreen(@JvmField val viewModel: ItemListViewModel) {
    /**
     * An item of the list: an action, or the empty item. Not the download-record row
     * com.beldazo.ItemData; LambdaAdapter imports this one.
     */
    sealed class ItemData
}

/** The view model of an item list screen: the scope its items' work runs in. */
class ItemListViewModel {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}

/** A setting item that acts: action 0 restarts the sensor watch, action 1 stops it. */
class ActionItemData(@JvmField val action: Int) : ItemListScreen.ItemData()

/** The item that does nothing. */
object EmptyItemData : ItemListScreen.ItemData()

/**
 * The work that LambdaAdapter kind 8 starts for an action item in its list's scope. The tree holds
 * no body for it and no built file starts it, so it does nothing more than the kind itself does.
 */
class ItemDataTask(
    @JvmField val item: ItemListScreen.ItemData,
    continuation: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
