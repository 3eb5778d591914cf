package com.beldazo

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** A state that its owner sets and its readers collect (RuntimeUtils.newState), such as the search query. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableValue(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial)

/** A read-only view of a MutableValue. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadOnlyValue(state: MutableValue) : StateFlow<Any?> by state

/** The flow that a flow block builds (kotlinx `flow { }`): each collection runs the block. */
class ObservableFlow(block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)

/** A flow of lists mapped by kind; kind 5 orders download records newest mod first. */
class MappedFlow(records: Flow<Any?>, kind: Int) : Flow<Any?> by records.map({ list ->
    (list as List<*>).sortedByDescending { (it as DownloadRecord).remoteCreateTime }
})

/** The download events of the records by record id (DownloadPending, DownloadProgress); a downloader sets them. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateSource(initial: Map<String, Labeled>) : MutableStateFlow<Map<String, Labeled>> by MutableStateFlow(initial)

/** The shared flows that the lists combine with. */
object FlowDefaults {
    @JvmField
    val source = StateSource(emptyMap())
}
