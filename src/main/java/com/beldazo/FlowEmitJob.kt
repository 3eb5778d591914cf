/*
 * Collects the upstream flow and forwards each value to the given collector through a
 * ForwardingCollector wrapper.
 */
package com.beldazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitJob(val upstream: Flow<Any?>) {
    suspend fun run(collector: FlowCollector<Any?>) {
        val forwarding = ForwardingCollector(collector, 1)
        upstream.collect(forwarding)
    }
}
