/*
 * Forwards one value to a DownstreamCollector: create stores the value, label 0 emits it and may
 * suspend, and label 1 only rethrows a failure from the resumed emit.
 */
package com.beldazo

import kotlin.coroutines.Continuation

class EmitCoroutine(@JvmField val downstream: DownstreamCollector, continuation: Continuation<Any?>?) : SuspendLambda(2,
    continuation), (Any?, Any?) -> Any? {
    @JvmField
    var value: Any? = null
    @JvmField
    var label = 0

    /**
     * The create argument becomes the value to emit, while the downstream collector is shared with
     * this instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return EmitCoroutine(downstream, completion as Continuation<Any?>).apply {
            this.value = value
        }
    }

    /**
     * Each call builds a new instance and runs it at once.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as EmitCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                Utils.throwOnFailure(result)
                val pending = value
                label = 1
                if (downstream.emit(pending, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                Utils.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }


}
