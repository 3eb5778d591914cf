/*
 * Sets the toolbar title on the caller's context before switching. It then runs AdapterUpdateTask
 * on IoDispatcher's dispatcher, handing it the adapter and the menu items.
 */
package com.beldazo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListBindJob(val binding: ModToolbar, val state: ModListController) {
    suspend fun run() {
        binding.titleView.setText(this.state.menu.title)
        val adapter = this.state.adapter
        val items = this.state.menu.items
        // makes sure Dispatchers is initialised first
        Dispatchers.Default
        withContext(IoDispatcher.dispatcher, AdapterUpdateTask(adapter, items, null))
    }
}
