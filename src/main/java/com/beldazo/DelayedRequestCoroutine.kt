/*
 * Collects host's update flow, handing each value to a SourceChangeCollector for source.
 */
package com.beldazo

suspend fun delayedRequest(host: ConfigHost, source: ConfigSource) {
    host.flows.updates.collect(SourceChangeCollector(source))
}
