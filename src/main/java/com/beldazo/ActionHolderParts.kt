package com.beldazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation

/** A launched task's Job under the name that RuntimeUtils.launch returns. */
class TaskHandle(job: Job) : Job by job {
    @OptIn(InternalCoroutinesApi::class)
    fun onCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: CompletionCallback) =
        invokeOnCompletion(onCancelling, invokeImmediately, handler)
}

/** A shared flow of events (ArrayBase.newSharedFlow). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class EventChannel(replay: Int, extraBufferCapacity: Int, overflow: OverflowPolicy) :
    MutableSharedFlow<Any?> by MutableSharedFlow(replay, extraBufferCapacity, overflow.overflow)

/** What a full EventChannel does with one more event. */
enum class OverflowPolicy(@JvmField val overflow: BufferOverflow) { SUSPEND(BufferOverflow.SUSPEND) }

/** A type of an ActionHolder constructor that no built file uses. */
interface DesignPreview

/** A type of an ActionHolder constructor that no built file uses. */
class EventBuffer

/** A type of an ActionHolder constructor that no built file uses. */
class CollectEventsTask(holder: ActionHolder, continuation: Continuation<Any?>?)

/** A type of an ActionHolder constructor that no built file uses. */
class EventFlow(channel: EventChannel, task: CollectEventsTask)

/** A type of an ActionHolder constructor that no built file uses; it does nothing. */
class PreviewTask(preview: DesignPreview, holder: ActionHolder, continuation: Continuation<Any?>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

/** A type of an ActionHolder constructor that no built file uses; it emits nothing. */
class EmitTask(holder: ActionHolder, continuation: Continuation<Any?>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {}
}

/** A type of an ActionHolder constructor that no built file uses; it does nothing. */
class CompletionCallback(kind: Int, holder: ActionHolder) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {}
}

/** A type of an ActionHolder constructor that no built file uses. */
interface TabLayoutHost

/** A type of an ActionHolder constructor that no built file uses. */
class TabSlot(host: TabLayoutHost)

/** A type of ActionHolder.updateLocked, which no built file calls. */
interface SelectionState

/** A type of ActionHolder.updateLocked, which no built file calls. */
interface SlotUpdate {
    fun apply(first: TabSlot, second: TabSlot)
}

/** The failure of a reflective call (ActionHolder.checkCaller, invokeMethod). */
class ReflectionException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}

/** A type of ResultMappingCoroutine's body 0, which no built file uses. */
interface ScopedEntry {
    val scope: EntryScope
}

/** A type of ResultMappingCoroutine's body 0, which no built file uses. */
interface EntryScope {
    val job: Any?
}

/** A type of ResultMappingCoroutine's body 0, which no built file uses. */
interface CancellableJob {
    fun cancel(cause: Throwable?)
}

/** A type of ResultMappingCoroutine's body 1, which no built file uses. */
interface DownstreamCollector {
    fun emit(value: Any?, continuation: Any?): Any?
}

/** A type of ResultMappingCoroutine's body 1, which no built file uses. */
interface SelectableItem {
    val selected: Boolean
    val value: Any?
}
