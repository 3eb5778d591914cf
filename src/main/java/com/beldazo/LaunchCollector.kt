/*
 * Collects the controller's state events into a LaunchEventCollector tied to the target and the
 * controller.
 */
package com.beldazo

class LaunchCollector(val controller: LaunchController, val target: LaunchTarget) {
    suspend fun run() {
        val events = controller.state.events
        val flowCollector = LaunchEventCollector(target, controller)
        events.collect(flowCollector)
    }
}
