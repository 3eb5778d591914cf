/*
 * Enqueues a LogEntry of the scope's config; scopes that are not ConfigScopeImpl throw on the
 * cast.
 */
package com.beldazo

private suspend fun configItem(scope: ConfigScope) {
    LogClientHelper.enqueueLog(LogEntry((scope as ConfigScopeImpl).config))
}
