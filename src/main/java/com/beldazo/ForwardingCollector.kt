package com.beldazo

import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to collector (FlowEmitJob's wrapper); kind is the variant its caller names. */
class ForwardingCollector(@JvmField val collector: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
