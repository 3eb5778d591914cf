/*
 * Merges editorState and saveState with mergeModConfig and writes each result into configState;
 * LoadConfigFlowCoroutine is the entry point the repository launches.
 */
package com.beldazo.core.config

import kotlin.coroutines.Continuation
import com.beldazo.FlowScopeWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combineTransform

internal suspend fun ModUiConfigRepository.loadConfigFlow() {
    // Reruns the merge with the latest value of both flows whenever either emits, so configState
    // is not written until each flow has emitted once.
    editorState
        .combineTransform<ModUiConfig?, ModUiConfig?, ModUiConfig?>(saveState) { editorState, saveState ->
            mergeModConfig(editorState, saveState)
        }
        .let { FlowScopeWrapper(FlowScopeWrapper(it as Flow<Any?>, 1), 0) as Flow<ModUiConfig?> }
        .cancellable().collect { config ->
            this@loadConfigFlow.configState.value = config
        }
}

/** Keeps the repository's configState merged from its two states; the repository launches it. */
class LoadConfigFlowCoroutine(
    private val repository: ModUiConfigRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores scope and suspends for as long as the collection keeps running.
     */
    override suspend fun invoke(scope: CoroutineScope) = repository.loadConfigFlow()
}
