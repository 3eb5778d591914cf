/*
 * Runs writeConfig on the main dispatcher, suspending the caller until it returns.
 */
package com.beldazo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun saveConfig() {
    val ctx = AppGlobals.appContext
    withContext(Dispatchers.Main) { writeConfig() }
}
