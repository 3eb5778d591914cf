/*
 * Loads mods through a ModLoader for the given PlayerModUpdater, then records the outcome in the
 * updater's PlayerModStore. A successful load sends an UpdatedAction; if the load or that update
 * throws, a FailedAction with the exception is sent instead. Labels 1, 2 and 3 resume after the
 * load, after the success update and after the failure update.
 */
package com.beldazo

import com.beldazo.core.playermod.PlayerModStore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayerModCoroutine(@JvmField val operation: PlayerModUpdater, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation),
    (Any?, Any?) -> Any? {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> = PlayerModCoroutine(operation, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope?, p2 as Continuation<*>) as PlayerModCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val updater = operation
        var error: Exception? = null
        var loaded = false

        when (label) {
            0 -> {
                Utils.throwOnFailure(result)
                try {
                    val loader = ModLoader(updater)
                    // The label is set before load so that a suspended load resumes in the label 1
                    // branch.
                    label = 1
                    if (loader.load(this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                    loaded = true
                } catch (e: Exception) {
                    error = e
                }
            }
            1 -> {
                try {
                    Utils.throwOnFailure(result)
                    loaded = true
                } catch (e: Exception) {
                    error = e
                }
            }
            2 -> {
                // A failure of the UpdatedAction update falls through to the FailedAction report
                // below.
                try {
                    Utils.throwOnFailure(result)
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
            }
            3 -> {
                // A failure of the FailedAction update is rethrown, not reported again.
                Utils.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (loaded) {
            try {
                val store = updater.stateStore
                val action = UpdatedAction(updater)
                label = 2
                if ((store as PlayerModStore).update(action, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            } catch (e: Exception) {
                error = e
            }
        }

        // report the failure of the loading or the update step
        val store = updater.stateStore
        // The error is non-null here, because this line is reached only after an exception was
        // caught in the load or the success update.
        val action = FailedAction(updater, error!!)
        label = 3
        if ((store as PlayerModStore).update(action, this) === coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}
