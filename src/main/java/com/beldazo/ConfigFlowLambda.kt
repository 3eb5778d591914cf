/*
 * Collects the flow observed from configHolder.state into an ItemFlowCollector over itemSource,
 * using mode 2.
 */
package com.beldazo

suspend fun configFlow(configHolder: ConfigHolder, itemSource: ItemSource) {
    val dirtyFlow = observe(configHolder.state)
    val filteredFlow = ItemFlowCollector(itemSource, 2)
    dirtyFlow.collect(filteredFlow)
}
