/*
 * Holds four small transforms in one class, chosen by switchId: 0 swaps in a new ScopedEntry and
 * cancels the job of the one it replaces, 1 forwards an ErrorResult or the selected item's value
 * to a collector, 2 pairs download records with their error handlers, and 3 filters records by
 * name. invoke builds a fresh instance holding the two arguments in first and second and runs it
 * at once. Only case 1 can suspend, and label records where it resumes.
 */
package com.beldazo

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResultMappingCoroutine(
    @JvmField val switchId: Int,
    continuation: Continuation<Any?>?
) : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * p3 is the continuation; p1 and p2 are cast to the types that case expects, and any switchId
     * other than 0, 1 or 2 is handled as the name filter.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchId) {
            0 -> return ResultMappingCoroutine(0, p3 as Continuation<Any?>?).apply {
                first = p1 as ScopedEntry?
                second = p2 as ScopedEntry?
            }.invokeSuspend(Unit)
            1 -> return ResultMappingCoroutine(1, p3 as Continuation<Any?>?).apply {
                first = p1 as DownstreamCollector?
                second = p2 as ConfigState<*>?
            }.invokeSuspend(Unit)
            2 -> return ResultMappingCoroutine(2, p3 as Continuation<Any?>?).apply {
                first = p1 as List<*>?
                second = p2 as Map<*, *>?
            }.invokeSuspend(Unit)
            else -> return ResultMappingCoroutine(3, p3 as Continuation<Any?>?).apply {
                first = p1 as List<*>?
                second = p2 as String?
            }.invokeSuspend(Unit)
        }
    }

    fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED

        when (switchId) {
            0 -> {
                when (label) {
                    0 -> {
                        Utils.throwOnFailure(result)
                        // The entry being replaced must be non-null, since its job is cancelled
                        // below with a null cause.
                        val previousState = first as ScopedEntry?
                        first = second as ScopedEntry?
                        val nextState = first
                        label = 1
                        // cancel the job of the entry that is being replaced
                        (previousState!!.scope.job as CancellableJob).cancel(null)
                        return nextState
                    }
                    1 -> {
                        val nextState = first as ScopedEntry?
                        Utils.throwOnFailure(result)
                        return nextState
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        Utils.throwOnFailure(result)
                        val collector = first as DownstreamCollector?
                        val state = second as ConfigState<*>?

                        if (state !is ErrorResult) {
                            if (state !is SuccessResult) {
                                return Unit
                            }
                            // The first selected item wins: for items a(unselected), b(selected)
                            // and c(selected), SuccessResult(b.value) is emitted; with no selected
                            // item nothing is emitted.
                            val selected = (state.data as Iterable<*>).firstOrNull {
                                (it as SelectableItem).selected
                            }
                            if (selected == null) {
                                return Unit
                            }
                            val success = SuccessResult((selected as SelectableItem).value)
                            // first is cleared and the label is set before the emit, so a resume
                            // lands in the branch that only checks for failure.
                            first = null
                            label = 2
                            if (collector!!.emit(success, this) !== coroutineSuspended) {
                                return Unit
                            }
                        } else {
                            first = null
                            label = 1
                            if (collector!!.emit(state, this) !== coroutineSuspended) {
                                return Unit
                            }
                        }
                        // Reached only when the collector's emit suspended.
                        return coroutineSuspended
                    }
                    1, 2 -> {
                        Utils.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            2 -> {
                // Cases 2 and 3 never suspend, so any label other than 0 is rejected.
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Utils.throwOnFailure(result)
                val records = first as List<*>
                val errorMap = second as Map<*, *>

                return records.map {
                    val mod = it as DownloadRecord
                    // Errors are looked up by mod id. A mod without an entry gets a
                    // DownloadPending, unless skipDefaultState is set, in which case its
                    // handler stays null.
                    var errorHandler = errorMap[mod.id] as Labeled?

                    if (errorHandler == null && !mod.skipDefaultState) {
                        errorHandler = DownloadPending(mod.id)
                    }
                    ItemData(mod, errorHandler)
                }
            }
            else -> {
                if (label != 0) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Utils.throwOnFailure(result)
                val records = first as List<*>

                val filterStr = second as String

                // An empty filter returns the same list untouched. Otherwise only mods whose name
                // contains the filter are kept, in their original order.
                return if (filterStr != "") {
                    records
                        .filter {
                            (it as DownloadRecord).name.orEmpty().contains(filterStr)
                        }
                } else {
                    records
                }
            }
        }
    }
}
