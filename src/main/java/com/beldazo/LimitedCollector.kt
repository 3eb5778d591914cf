/*
 * Counts every emission in a shared Counter. Values pass straight through until the count reaches
 * limit. That value goes through emitAndAbort instead, so with limit 1 the first value takes that
 * path.
 */
package com.beldazo

import kotlinx.coroutines.flow.FlowCollector

class LimitedCollector<T>(
    val counter: Counter,
    val limit: Int,
    val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val count = this.counter.count + 1
        this.counter.count = count
        if (count >= this.limit) {
            emitAndAbort(collector, value)
            return
        }
        collector.emit(value)
    }
}
