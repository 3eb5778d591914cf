/*
 * Ends collection after limit values, which is fixed at one. Each collect starts a fresh Counter.
 * LimitedCollector aborts with FlowAbortException, which is swallowed only when its owner is this
 * downstream collector, so aborts from other collectors still propagate.
 */
package com.beldazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryFlow<T>(upstream: Flow<T>) : Flow<T> {
    val upstream: Flow<T> = upstream
    val limit: Int = 1

    override suspend fun collect(collector: FlowCollector<T>) {
        val counter = Counter()
        try {
            upstream.collect(LimitedCollector(counter, limit, collector))
        } catch (e: FlowAbortException) {
            if (e.owner !== collector) {
                throw e
            }
        }
    }
}
