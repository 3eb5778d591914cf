/*
 * Suspends while collecting the host's config flow, passing each value to a ConfigEmitter built on
 * the given source.
 */
package com.beldazo

suspend fun ConfigHost.emitConfig(source: ConfigSource) {
    configFlow.collect(ConfigEmitter(source))
}
