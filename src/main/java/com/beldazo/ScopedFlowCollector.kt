package com.beldazo

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** The collector that a flow block emits to: it passes values on until the block has ended. */
class ScopedFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val context: CoroutineContext
) : FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow block emitted after it ended" }
        collector.emit(value)
    }

    fun release() {
        released = true
    }
}
