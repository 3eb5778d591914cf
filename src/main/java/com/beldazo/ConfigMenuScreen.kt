package com.beldazo

import com.beldazo.core.config.MenuItem
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A screen of a config menu's items, with its view model (LambdaAdapter kind 5 posts its clicks). */
class ConfigMenuScreen(@JvmField val viewModel: ConfigMenuViewModel)

/** The view model of a config menu screen: the items clicked in it. */
class ConfigMenuViewModel {
    @JvmField
    val clicks = Clicks()

    /** The clicked items as a flow; post hands one in from any thread. */
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    class Clicks(
        private val flow: MutableSharedFlow<MenuItem> = MutableSharedFlow(extraBufferCapacity = 16)
    ) : SharedFlow<MenuItem> by flow {
        fun post(item: MenuItem) {
            flow.tryEmit(item)
        }
    }
}
