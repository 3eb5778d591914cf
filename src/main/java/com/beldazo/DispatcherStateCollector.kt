package com.beldazo

/**
 * Collects the store's updates through UpdateHandler and finishes only when that collection ends.
 */
class DispatcherStateCollector(
  @JvmField val host: FlowHost,
  vh1: vh?,
) : ox0(2, vh1), uu {
  @JvmField var stateLabel = 0

  override fun h(o: Any?, vh: vh): vh = DispatcherStateCollector(host, vh)

  override fun l(o: Any?, o1: Any?): Any? {
    return (h(o, o1 as vh) as DispatcherStateCollector).o(v01.a)
  }

  override fun o(p1: Any?): Any? {
    when (stateLabel) {
      0 -> {
        ej.V0(p1)
        val owner = host
        val updates = owner.store.updates
        val handler = UpdateHandler(owner, null)
        // Set before the call, so a resume after suspension takes the finishing branch.
        stateLabel = 1
        if (ej.v(updates, handler, this) === ni.COROUTINE_SUSPENDED) {
          return ni.COROUTINE_SUSPENDED
        }
      }
      1 -> ej.V0(p1)
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return v01.a
  }
}
