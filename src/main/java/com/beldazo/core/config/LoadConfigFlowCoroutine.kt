package com.beldazo.core.config

import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combineTransform

internal suspend fun ModUiConfigRepository.loadConfigFlow() {
    editorState
        .combineTransform<ModUiConfig?, ModUiConfig?, ModUiConfig?>(saveState) { editorState, saveState ->
            mergeModConfig(editorState, saveState)
        }
        .cancellable().collect { config ->
            this@loadConfigFlow.configState.value = config
        }
}
