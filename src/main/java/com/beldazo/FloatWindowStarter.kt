package com.beldazo

import kotlinx.coroutines.CoroutineScope

class FloatWindowStarter(
    private val controller: ModListDialog,
    private val toolbar: ModToolbarView,
) : suspend (CoroutineScope) -> Unit {
    /** The mod menu dialog launches it in its scope as the list's loader. */
    override suspend fun invoke(scope: CoroutineScope) = start()

    /**
     * 收集 Mod UI 配置的变更，并交给 [ModFlowCollector] 处理。
     */
    suspend fun start() {
        // This suspends for as long as the collection runs, so the caller's coroutine stays busy.
        FlowScopeWrapper(AppGlobals.getModUiConfig().configState, 1)
            .collect(ModFlowCollector(controller, toolbar))
    }
}
