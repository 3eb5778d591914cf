package com.beldazo

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

/** The number of values that a LimitedCollector has passed on, shared across its emits. */
class Counter {
    var count: Int = 0
}

/** Ends the collection of a flow early; owner is the collector that the abort is meant for. */
class FlowAbortException(val owner: FlowCollector<*>) :
    CancellationException("Flow was aborted, no more elements needed")

/** Passes the last wanted value to the collector, then aborts the collection. */
suspend fun <T> emitAndAbort(collector: FlowCollector<T>, value: T) {
    collector.emit(value)
    throw FlowAbortException(collector)
}
