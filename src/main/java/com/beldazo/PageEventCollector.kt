/*
 * Suspend lambda run in a ProducerScope for a PageFetcherSnapshot. It refuses a second collection
 * of the page-event flow, launches three child coroutines in the producer (two of them sharing the
 * value from ej.c), and waits on pager.f. It then takes the state holder's mutex to read the
 * REFRESH source load state. Label 2 marks resuming after pager.f and label 3 resuming after the
 * lock is acquired. The fields scope, stateHolder and mutex carry locals across those suspensions.
 */
package com.beldazo

import androidx.paging.LoadState
import androidx.paging.LoadType
import androidx.paging.PageFetcherSnapshot
import androidx.paging.PageFetcherSnapshotState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.sync.Mutex

class PageEventCollector(
  @JvmField val pager: PageFetcherSnapshot<*, *>,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
  @JvmField var stateHolder: PageFetcherSnapshotState.Holder<*, *>? = null
  @JvmField var mutex: Mutex? = null
  @JvmField var stateLabel = 0
  /**
   * Holds the ProducerScope receiver passed to create; invokeSuspend casts it back on every path.
   */
  @JvmField var scope: Any? = null

  override fun create(o: Any?, completion: Continuation<Any?>): Continuation<Any?> {
    val collector = PageEventCollector(pager, completion)
    collector.scope = o
    return collector
  }

  override fun invoke(o: Any?, o1: Any?): Any? {
    return (create(o, o1 as Continuation<Any?>) as PageEventCollector).invokeSuspend(Unit)
  }

  override fun invokeSuspend(p1: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    val lock: Mutex
    val holder: PageFetcherSnapshotState.Holder<*, *>
    val producer: ProducerScope<Any?>

    // Label 3 is checked first because that resume already holds the lock and goes straight to
    // reading the state.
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
          // The flag flips from false to true once per snapshot, so any later collection fails
          // this compare and throws.
          if (!pager.pageEventChCollected.compareAndSet(false, true)) {
            throw IllegalStateException(
              "Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call " +
                "Flow<PagingData<*>>.cachedIn(coroutineScope)?"
            )
          }

          KotlinChecks.launch(producer, null, 0, te0(pager, producer, null), 3)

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

          this.scope = producer
          // Holder and mutex are cleared before waiting on pager.f; they are read again from
          // pager.stateHolder once it returns.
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

      holder = pager.stateHolder
      lock = holder.lock
      this.scope = producer
      this.stateHolder = holder
      this.mutex = lock
      this.stateLabel = 3
      // If acquiring the mutex suspends, the resume with label 3 restores producer, holder and
      // lock from the fields.
      if (lock.a(this) === suspended) {
        return suspended
      }
    }

    // Read the refresh load state while holding the lock.
    val refreshLoadStates = try {
      holder
        .state
        .sourceLoadStates
        .get(LoadType.REFRESH)
    } finally {
      // Unlocking in finally releases the mutex even when reading the load state throws.
      lock.unlock(null)
    }

    // Only a refresh state that is not LoadState.Error calls PageFetcherSnapshot.d.
    if (refreshLoadStates !is LoadState.Error) {
      PageFetcherSnapshot.d(pager, producer)
    }
    return Unit
  }
}
