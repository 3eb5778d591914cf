/*
 * Timed task that orders itself by its deadline in nanoseconds and records which queue holds it.
 * scheduleInto adds the task to a queue under the queue's lock, after moving the queue's clock
 * forward and raising the task's deadline to it if needed. dispose removes the task from its queue
 * and marks it removed. After that, setHeap rejects the task and scheduleInto reports it as
 * disposed. Both methods are synchronized on the task.
 */
package com.beldazo;

public abstract class DelayedTask implements Runnable, Comparable, DisposableTask {
    /**
     * Holds the owning queue, a TaskHeap, or the removed marker; volatile so reads outside the
     * locks see the latest value.
     */
    private volatile Object _heap;
    public long nanoTime;
    /**
     * Starts at -1 before any queue places the task.
     */
    public int heapIndex = -1;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }

    @Override
    public final int compareTo(Object o) {
        DelayedTask other = (DelayedTask) o;
        // Comparing the difference rather than the raw values keeps the order right across long
        // overflow, as long as the two deadlines are less than half the long range apart.
        long diff = this.nanoTime - other.nanoTime;
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }

    public final TaskHeap getHeapNode() {
        Object heap = this._heap;
        if (heap instanceof TaskHeap) {
            return (TaskHeap) heap;
        }
        return null;
    }

    public final void setHeap(DelayedTaskQueue queue) {
        if (this._heap == KotlinChecks.REMOVED_TASK) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this._heap = queue;
    }

    /** Returns 0 when scheduled, 1 when the event loop is completed, 2 when this task was disposed. */
    public final synchronized int scheduleInto(long now, DelayedTaskQueue queue, EventLoopBase eventLoop) {
        if (this._heap == KotlinChecks.REMOVED_TASK) {
            return 2;
        }
        synchronized (queue) {
            DelayedTask[] tasks = queue.tasks;
            // The queue's clock only moves forward and never past the earliest queued deadline.
            // For example, with timeNow 100, now 150 and the earliest task at 120, now becomes 120
            // and timeNow becomes 120.
            DelayedTask firstTask = tasks != null ? tasks[0] : null;
            if (!EventLoopBase.isCompleted(eventLoop)) {
                if (firstTask != null) {
                    if (firstTask.nanoTime - now < 0) {
                        now = firstTask.nanoTime;
                    }
                    if (now - queue.timeNow > 0) {
                        queue.timeNow = now;
                    }
                } else {
                    // An empty queue takes the current time directly.
                    queue.timeNow = now;
                }
                // A deadline behind the queue's clock is raised to it, so the new task cannot sort
                // ahead of time the queue has already passed.
                if (this.nanoTime - queue.timeNow < 0) {
                    this.nanoTime = queue.timeNow;
                }
                queue.addTask(this);
                return 0;
            }
            return 1;
        }
    }

    @Override
    public final synchronized void dispose() {
        Object heap = this._heap;
        // A second dispose finds the marker and does nothing.
        if (heap != KotlinChecks.REMOVED_TASK) {
            // Only a DelayedTaskQueue holder is asked to remove the task.
            DelayedTaskQueue queue = heap instanceof DelayedTaskQueue ? (DelayedTaskQueue) heap : null;
            if (queue != null) {
                queue.remove(this);
            }
            this._heap = KotlinChecks.REMOVED_TASK;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
