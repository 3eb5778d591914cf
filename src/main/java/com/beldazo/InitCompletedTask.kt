package com.beldazo

import android.util.Log
import com.beldazo.core.config.ModUiConfig
import com.beldazo.core.config.ModUiConfigParser
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the game's mod core hands in its UI config (PluginNativeBridge.onInitCompleted): a
 * config that parses becomes the store's save state; a malformed one changes nothing.
 */
class InitCompletedTask(
    private val uiConfigJson: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = ModUiConfigParser.parseFromString(uiConfigJson)) {
            is SuccessResult<*> -> AppGlobals.getModUiConfig().saveState.value = result.data as ModUiConfig
            is ErrorResult -> Log.w("ModUiConfig", "UI config load failed", result.error)
        }
    }
}
