/*
 * Collects flow, routing each value to collector through a CollectorAdapter.
 */
package com.beldazo

suspend fun flowCollect(collector: ValueCollector, flow: FlowSource) {
    flow.collect(CollectorAdapter(collector, 4))
}
