/*
 * Base for a dispatcher that owns a thread and can run queued tasks itself. Tasks enter a lazily
 * created ring buffer through enqueue and leave one at a time through processNextTask, and no
 * locking guards the buffer. A packed use counter records holders of the loop. decrementUseCount
 * calls shutdown once the count falls to zero or below, but only after some caller has registered
 * through incrementUseCount(false).
 */
package com.beldazo

import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoop : CoroutineDispatcher() {
    // Unconfined users are counted in the high 32 bits, shared users in the low bits.
    var useCount: Long = 0
    var shouldShutdown: Boolean = false
    var queue: TextWatcherState? = null

    fun enqueue(task: QueuedTask) {
        var taskList = this.queue
        if (taskList == null) {
            taskList = TextWatcherState()
            queue = taskList
        }
        @Suppress("UNCHECKED_CAST")
        val arr = taskList.elements as Array<Any?>
        val tail = taskList.tail
        arr[tail] = task
        // Masking with size-1 wraps the index only when the array length is a power of two.
        // Doubling keeps that property.
        val i: Int = (arr.size - 1) and (tail + 1)
        taskList.tail = i
        val a: Int = taskList.head
        if (i == a) {
            // Ring is full: double it and lay the elements out starting from the old head.
            val oldSize = arr.size
            val copyOf = arrayOfNulls<Any>(oldSize shl 1)
            // Worked example: size 4, head 2, and the tail has just wrapped onto 2. Slots 2 and 3
            // go to 0 and 1, and slots 0 and 1 then go to 2 and 3. This restores FIFO order with
            // head 0 and tail 4 in an array of 8.
            arr.copyInto(copyOf, startIndex = a)
            @Suppress("UNCHECKED_CAST")
            val current = taskList.elements as Array<Any?>
            val head = taskList.head
            current.copyInto(copyOf, destinationOffset = current.size - head, endIndex = head)
            taskList.elements = copyOf
            taskList.head = 0
            taskList.tail = oldSize
        }
    }

    fun processNextTask(): Boolean {
        val taskList = this.queue
        var processed = false
        if (taskList != null) {
            val head: Int = taskList.head
            val tail: Int = taskList.tail
            var task: QueuedTask? = null
            if (head != tail) {
                @Suppress("UNCHECKED_CAST")
                val objArr = taskList.elements as Array<Any?>
                val element = objArr[head]
                // Clearing the slot drops the buffer's reference to the finished task. The task
                // runs only after head has moved, so work it enqueues sees a consistent ring.
                objArr[head] = null
                taskList.head = (head + 1) and (objArr.size - 1)
                task = element as QueuedTask
            }
            if (task != null) {
                task.run()
                processed = true
            }
        }
        // Returns false when no queue exists yet or head equals tail, which tells callers nothing
        // ran.
        return processed
    }

    fun decrementUseCount() {
        // Always removes one unit of 2^32, so it only balances incrementUseCount(true). Low-bit
        // units added with false are never subtracted here.
        this.useCount -= 4294967296L
        if (this.useCount <= 0 && this.shouldShutdown) {
            shutdown()
        }
    }

    abstract fun getThread(): Thread
    fun incrementUseCount(cancelOnCompletion: Boolean) {
        this.useCount = (if (cancelOnCompletion) {
            4294967296L
        } else {
            1L
        }) + this.useCount
        // Only a false registration arms shouldShutdown. With true registrations alone, the count
        // can return to zero without calling shutdown.
        if (!cancelOnCompletion) {
            this.shouldShutdown = true
        }
    }

    abstract fun shutdown()
    fun isActive(): Boolean {
        // True while at least one 2^32 unit is outstanding. A count made only of low-bit units,
        // such as 3, reads as inactive.
        return this.useCount >= 4294967296L
    }

    open fun scheduleResumeAfterDelay(time: Long, task: DelayedTask) {
        // By default, delayed resumption goes to Registry.executor. Subclasses may override this.
        Registry.executor.schedule(time, task)
    }
}
