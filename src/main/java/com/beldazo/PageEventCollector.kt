package com.beldazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.ProducerScope

/**
 * Starts the page-event producers once, then checks the refresh load state under the pager's lock.
 */
class PageEventCollector(
  @JvmField val pager: gf0,
  completion: Continuation<Any?>?,
) : ox0(2, completion), uu {
  @JvmField var stateHolder: hf0? = null
  @JvmField var mutex: ka0? = null
  @JvmField var stateLabel = 0
  @JvmField var scope: Any? = null

  override fun h(o: Any?, completion: Continuation<Any?>): Continuation<Any?> {
    val collector = PageEventCollector(pager, completion)
    collector.scope = o
    return collector
  }

  override fun l(o: Any?, o1: Any?): Any? {
    return (h(o, o1 as Continuation<Any?>) as PageEventCollector).o(Unit)
  }

  override fun o(p1: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    val lock: ka0
    val holder: hf0
    val producer: ProducerScope<Any?>

    if (stateLabel == 3) {
      lock = mutex!!
      holder = stateHolder!!
      producer = scope as ProducerScope<Any?>
      KotlinChecks.throwOnFailure(p1)
    } else {
      when (stateLabel) {
        0 -> {
          KotlinChecks.throwOnFailure(p1)
          producer = scope as ProducerScope<Any?>
          // This flag makes a second collection fail before any producer is launched.
          if (!pager.g.compareAndSet(false, true)) {
            throw IllegalStateException(
              "Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call " +
                "Flow<PagingData<*>>.cachedIn(coroutineScope)?"
            )
          }

          KotlinChecks.launch(producer, null, 0, te0(pager, producer, null), 3)

          // Shared by both of the coroutines launched below.
          val retryChannel = ej.c(0, null, 6)

          KotlinChecks.launch(
            producer,
            null,
            0,
            ue0(pager, null, retryChannel),
            3
          )

          KotlinChecks.launch(
            producer,
            null,
            0,
            ye0(pager, null, retryChannel),
            3
          )

          // Fields are saved before each suspension so the resumed call can continue with them.
          this.scope = producer
          this.stateHolder = null
          this.mutex = null
          this.stateLabel = 2
          if (pager.f(this) === suspended) {
            return suspended
          }
        }

        1 -> {
          // Label 1 is never set by this coroutine.
          KotlinChecks.throwOnFailure(p1)
          throw NullPointerException()
        }

        2 -> {
          producer = scope as ProducerScope<Any?>
          KotlinChecks.throwOnFailure(p1)
        }

        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }

      holder = pager.i
      lock = holder.a
      this.scope = producer
      this.stateHolder = holder
      this.mutex = lock
      this.stateLabel = 3
      // Label 3 resumes straight into the read below, with the lock already held.
      if (lock.a(this) === suspended) {
        return suspended
      }
    }

    // Read the refresh load state while holding the lock.
    val refreshLoadStates = try {
      holder
        .b
        .l
        .h(r40.REFRESH)
    } finally {
      // Released in finally, so an exception while reading cannot leave the lock held.
      lock.b(null)
    }

    // Only a refresh state that is not l40 calls gf0.d.
    if (refreshLoadStates !is l40) {
      gf0.d(pager, producer)
    }
    return Unit
  }
}
