/*
 * Plain holder of size, count, flags, priority and the previous and current LifecycleState.
 */
package com.beldazo;

public final class LifecycleRecord {
    public int width;
    public int height;
    public int count;
    public int flags;
    public int priority;
    public LifecycleState previousState;
    public LifecycleState currentState;

    /**
     * Starts with priority 9, both states set to RESUMED and the other ints at 0.
     */
    public LifecycleRecord(int i) {
        this.priority = 9;
        this.currentState = LifecycleState.RESUMED;
        this.previousState = LifecycleState.RESUMED;
    }
}
