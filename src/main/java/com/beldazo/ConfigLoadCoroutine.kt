/*
 * Collects the shared config's sub-menus through a RetryFlow into loadedConfigCollector.
 */
package com.beldazo

private suspend fun loadConfig() {
    val ctx = AppGlobals.appContext
    RetryFlow(AppGlobals.modUiConfig.subMenus.toFlow()).collect(loadedConfigCollector)
}
