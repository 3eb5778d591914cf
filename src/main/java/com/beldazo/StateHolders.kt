package com.beldazo

import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A state of the UI-config store; it starts empty (null) unless given a config. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableStateHolder(initial: Any?) : MutableStateFlow<ModUiConfig?> by MutableStateFlow(initial as? ModUiConfig)

/** A read-only view of a MutableStateHolder. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadOnlyStateHolder(state: MutableStateHolder) : StateFlow<ModUiConfig?> by state

/** A marker value, such as the empty state. */
class StateSymbol(private val name: String) {
    override fun toString() = name
}
