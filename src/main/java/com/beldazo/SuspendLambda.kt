package com.beldazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * A coroutine body written out as a state machine (a label and invokeSuspend), as Kotlin compiles
 * one: when a call that a step makes suspends, the callee resumes the frame, the frame runs its next
 * step with the call's result, and the body's end goes to completion.
 */
abstract class ContinuationFrame(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A step reads a failure the way compiled code does: throwOnFailure throws it.
            val value = invokeSuspend(result.exceptionOrNull()?.let { KotlinChecks.failure(it) } ?: result.getOrNull())
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}

/**
 * A coroutine body of arity arguments as a state machine (ApiFetchCoroutine, PlayerModCoroutine):
 * create makes the body for a completion, invoke runs its first step.
 */
abstract class SuspendLambda(@JvmField val arity: Int, completion: Continuation<Any?>?) : ContinuationFrame(completion) {
    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<Any?>
}

/** The marker that a call returns when it suspends. */
object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** emit as a state machine calls it, with its own continuation: COROUTINE_SUSPENDED when it suspends. */
@Suppress("UNCHECKED_CAST")
fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<*>): Any? =
    (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
