package com.beldazo

import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.flow.FlowCollector

// Emits the result of applying the transform to the first two combined values.
suspend fun runCollect(collector: FlowCollector<Any?>, args: Array<Any?>, body: suspend (Any?, Any?) -> Any?) {
    // Only the first two combined values are used. Any further entries are ignored.
    val result = body(args[0], args[1])
    collector.emit(result)
}

// Hands the two latest configs to the merging transform, which emits through the collector.
suspend fun runMergeCollect(
    collector: FlowCollector<Any?>,
    args: Array<Any?>,
    body: suspend FlowCollector<Any?>.(ModUiConfig, ModUiConfig) -> Unit
) {
    // Both values must be ModUiConfig, or the cast throws ClassCastException.
    val config = args[0] as ModUiConfig
    val config2 = args[1] as ModUiConfig
    collector.body(config, config2)
}
