package com.beldazo

import com.beldazo.core.config.ModUiConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The last step of a pending game-save load, after SaveFileMigrator has put the slot's files in
 * place (GameSaveLoader runs it). A slot holds only those files, so nothing is left to do.
 */
class SaveFileFinalizer(
    val saveItem: ModUiConfig.GameSaveItem,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = Unit
}
