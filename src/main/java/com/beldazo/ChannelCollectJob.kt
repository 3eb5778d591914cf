/*
 * Drains the flow's backing channel into the given producer and passes along the flow's consume
 * flag.
 */
package com.beldazo

class ChannelCollectJob(val request: BufferedFlow) {
    suspend fun run(producer: ProducerScope) {
        val j = request as ChannelBackedFlow
        val defaultScope = SendingCollector(1, producer)
        emitAll(defaultScope, j.channel, j.consume)
    }
}
