/*
 * Suspend lambda that, on its first run, hands host.store.updates and an UpdateHandler bound to
 * host to ej.v, with label 1 set beforehand so a suspension can be resumed. On resume it only
 * rethrows a failure and returns Unit. Each invoke builds a new instance through create, so every
 * call starts at label 0.
 */
package com.beldazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class DispatcherStateCollector(
  @JvmField val host: FlowHost,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
  @JvmField var stateLabel = 0

  override fun create(o: Any?, completion: Continuation<Any?>): Continuation<Any?> = DispatcherStateCollector(host, completion)

  override fun invoke(o: Any?, o1: Any?): Any? {
    return (create(o, o1 as Continuation<Any?>) as DispatcherStateCollector).invokeSuspend(Unit)
  }

  override fun invokeSuspend(p1: Any?): Any? {
    when (stateLabel) {
      0 -> {
        KotlinChecks.throwOnFailure(p1)
        val owner = host
        val updates = owner.store.updates
        val handler = UpdateHandler(owner, null)
        stateLabel = 1
        if (ej.v(updates, handler, this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
      }
      1 -> KotlinChecks.throwOnFailure(p1)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
