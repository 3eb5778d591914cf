/*
 * Loads the UI config and, only when the load succeeds and has at least one item, swaps it into
 * the shared store's state; failures and empty configs leave the state unchanged.
 */
package com.beldazo

import com.beldazo.core.moduiconfig.ModUiConfig
import com.beldazo.core.moduiconfig.UiConfigLoader

suspend fun loadUiConfig() {
    val result = UiConfigLoader().load()
    if (result !is ErrorResult && result is SuccessResult) {
        if (!(result.data as ModUiConfig).payload.items.isEmpty()) {
            val store = ServiceLocator.uiConfigStore()
            val newConfig = result.data as ModUiConfig
            val state = store.state
            state.compareAndSet(state.value, newConfig)
        }
    }
}
