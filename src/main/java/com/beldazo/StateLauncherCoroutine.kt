/*
 * Collects holder.store.events into a StateCollector(holder, 1). Label 0 starts the collection,
 * and label 1 resumes after it. Either path out ends in NothingValueException or in the failure
 * carried by the result.
 */
package com.beldazo

class StateLauncherCoroutine(@JvmField val state: StateHolder, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation),
    (Any?, Any?) -> Any? {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> = StateLauncherCoroutine(state, completion as Continuation<Any?>)

    /**
     * The body starts at once, and COROUTINE_SUSPENDED is returned whatever the body returned.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as StateLauncherCoroutine).invokeSuspend(Unit)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED

        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Utils.throwOnFailure(result)
        } else {
            Utils.throwOnFailure(result)
            val holder = state
            val events = holder.store.events
            val collector = StateCollector(holder, 1)
            label = 1
            if (events.collect(collector, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        // the collection never completes normally
        throw NothingValueException()
    }
}
