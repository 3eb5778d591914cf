/*
 * Collects a channel-backed flow into a collector. With capacity -3, the flow's own channel is
 * read directly. Otherwise a producer coroutine started with ChannelCollectJob fills a new channel
 * built from that capacity and overflow setting, and emitAll drains that channel with its consume
 * flag set to true.
 */
package com.beldazo

class FlowCollectJob(val collector: FlowCollector<Any?>, val flow: BufferedFlow) {
    suspend fun run(scope: CoroutineScope) {
        val j = flow as ChannelBackedFlow
        j.markConsumed()
        val d = j.capacity
        val channel = if (d == -3) {
            j.channel
        } else {
            val capacity = if (d == -3) -2 else d
            val block = ChannelCollectJob(j)::run
            val created = createChannel(capacity, j.overflow)
            val context = newCoroutineContext(scope, j.context)
            val producer = ProducerJob(context, created)
            producer.start(3, producer, block)
            producer
        }
        emitAll(collector, channel, true)
    }
}
