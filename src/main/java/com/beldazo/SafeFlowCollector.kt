/*
 * A collector that forwards each value to a channel as an IndexedValue carrying its source index,
 * then checks for cancellation and yields.
 */
package com.beldazo

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

@OptIn(InternalCoroutinesApi::class)
class SafeFlowCollector(
    val channel: SendChannel<Any?>,
    val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // send suspends while the channel is full, so a slow receiver throttles the upstream flow.
        channel.send(IndexedValue(index, value))
        val job = currentCoroutineContext()[Job]
        // Stops collection promptly when the job was cancelled during send.
        if (job != null && !job.isActive) throw job.getCancellationException()
        // let other coroutines on the same dispatcher run
        yield()
    }
}
