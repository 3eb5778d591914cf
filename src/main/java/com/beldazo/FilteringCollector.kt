/*
 * Passes an element to downstream only when the suspendable predicate returns true, and throws
 * FlowAbortedException carrying this collector at the first element it rejects, so collection
 * stops there. emit is a hand-written state machine over a FilterContinuation frame: label 0 runs
 * the predicate, label 1 resumes with its result, and label 2 resumes after the downstream emit.
 */
package com.beldazo

class FilteringCollector(
    @JvmField val predicate: (Any?, Any?) -> Any?,
    @JvmField val downstream: DownstreamCollector) : DownstreamCollector
{
    override fun emit(value: Any?, continuation: Continuation<Any?>?): Any? {
        val frame: FilterContinuation
        // A FilterContinuation whose label has the sign bit set is a resume of this emit, so it is
        // reused as the frame and the bit is cleared; any other continuation is wrapped in a new
        // frame.
        if (continuation is FilterContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = FilterContinuation(this, continuation)
        }
        var outcome = frame.result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var matched = true
        var item: Any? = null
        val receiver: FilteringCollector?
        var checkOutcome = true

        when (frame.label) {
            0 -> {
                Utils.throwOnFailure(outcome)
                // The receiver and the element are saved in the frame so the label 1 branch can
                // restore them if the predicate suspends.
                frame.receiver = this
                frame.value = value
                frame.label = 1
                outcome = predicate.invoke(value, frame)
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
                item = value
                receiver = this
            }
            1 -> {
                item = frame.value
                receiver = frame.receiver
                Utils.throwOnFailure(outcome)
            }
            2 -> {
                receiver = frame.receiver
                Utils.throwOnFailure(outcome)
                // At label 2 the element was already forwarded, so the predicate result is not
                // checked again.
                checkOutcome = false
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (checkOutcome) {
            if (outcome as Boolean) {
                val next = receiver!!.downstream
                frame.receiver = receiver
                // The element is not needed after the downstream emit, so the frame drops it.
                frame.value = null
                frame.label = 2
                if (next.emit(item, frame) === coroutineSuspended) {
                    return coroutineSuspended
                }
            } else {
                matched = false
            }
        }
        if (!matched) {
            throw FlowAbortedException(receiver)
        }
        return Unit
    }
}
