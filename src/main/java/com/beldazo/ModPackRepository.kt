/*
 * Holds the latest mod pack config result in a shared flow that replays one value. load() reads
 * the config on the core scope and emits it, and readers take the first value, which suspends
 * until a load has emitted.
 */
package com.beldazo

import com.beldazo.core.config.ModPackConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object ModPackRepository {
    private val events = MutableSharedFlow<ConfigState<ModPackConfig>>(replay = 1)
    val eventFlow = events.asSharedFlow()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun load() {
        // The start reads the mod pack's ids from the asset (ModConfigLoader) and emits them.
        AppGlobals.getCoreScope().launch {
            events.emit(ModConfigLoader(ConfigReader(), null).invoke(null, null) as ConfigState<ModPackConfig>)
        }
    }

    /**
     * Any result that is not SuccessResult yields an empty id.
     */
    suspend fun getModPackId() = when (val result = eventFlow.first()) {
        is ErrorResult -> ""
        is SuccessResult -> result.data.gameId
        else -> ""
    }
}
