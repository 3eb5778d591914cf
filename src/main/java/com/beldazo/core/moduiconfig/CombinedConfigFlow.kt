/*
 * Merges the latest base and override configs and collects the result with a collector over the
 * same sources.
 */
package com.beldazo.core.moduiconfig

import com.beldazo.ConfigFlowCollector
import com.beldazo.ej
import com.beldazo.nb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combineTransform

class CombinedConfigFlow(
    private val sources: ConfigSourceFlows
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        val baseFlow = sources.baseFlow
        val overrideFlow = sources.overrideFlow

        // No merge runs until each flow has emitted once; then every emission on either side
        // remerges.
        val flow = combineTransform<ModUiConfig?, ModUiConfig?, ModUiConfig?>(
            baseFlow,
            overrideFlow,
            ModUiConfigMerger::apply
        )
        nb(ej.J(flow), 3).collect(ConfigFlowCollector(3, sources))
    }
}
