package com.beldazo

class FloatWindowStarter(
    private val controller: ModListDialog,
    private val settings: ModToolbarView,
) {
    /**
     * 收集 Mod UI 配置的变更，并交给 [ModFlowCollector] 处理。
     */
    suspend fun start() {
        // This suspends for as long as the collection runs, so the caller's coroutine stays busy.
        h9.x(AppGlobals.getModUiConfig().configState)
            .collect(ModFlowCollector(controller, settings))
    }
}
