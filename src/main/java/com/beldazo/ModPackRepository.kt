package com.beldazo

import com.beldazo.core.modpackconfig.ModPackConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object ModPackRepository {
    /**
     * With replay of one, a late first() gets the latest state at once.
     */
    private val events = MutableSharedFlow<ConfigState<ModPackConfig>>(replay = 1)
    val eventFlow = events.asSharedFlow()

    init {
        // The collector starts when the object is first accessed.
        AppGlobals.getCoreScope().launch {
            ModPackIdCollector()
        }
    }

    /**
     * An error result yields an empty id.
     */
    suspend fun getModPackId() = when (val result = eventFlow.first()) {
        is ErrorResult -> ""
        is SuccessResult -> result.data.modPackId
    }
}
