/*
 * Collects one of several flows into a shared channel, tagging values with that flow's index.
 */
package com.beldazo

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicInteger

private suspend fun collectParallel(
    flows: Array<Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    channel: SendChannel<Any?>
) {
    try {
        val collector = SafeFlowCollector(channel, index)
        flows[index].collect(collector)
    } finally {
        // In finally, so the flow that finishes last closes the channel even if it failed or was
        // cancelled.
        if (remaining.decrementAndGet() == 0) channel.close()
    }
}
