package com.beldazo.core.playermod

import com.beldazo.ConfigState
import com.beldazo.ModResolution
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The player-mod list's state: null until a load has ended, then a SuccessResult with the mods of
 * the last load (each with its download entries) or an ErrorResult with the failure of the load.
 */
class PlayerModStore {
    @JvmField
    val state = MutableStateFlow<ConfigState<List<ModResolution>>?>(null)

    /** Sets the state that the action gives; it never suspends. */
    @Suppress("UNUSED_PARAMETER")
    fun update(action: PlayerModAction, continuation: Continuation<*>): Any? {
        state.value = action.newState()
        return Unit
    }
}

/** A change of the PlayerModStore: the state that it sets. */
interface PlayerModAction {
    fun newState(): ConfigState<List<ModResolution>>
}
