/*
 * Process-wide singleton lifecycle owner that tracks a resumed count and a first-start flag, and
 * feeds resume events into its own lifecycle registry.
 */
package com.beldazo;

import android.os.Handler;

public final class LifecycleTracker implements LifecycleOwner {
  public static final LifecycleTracker instance = new LifecycleTracker();
  public int startedActivities;
  public int resumedActivities;
  public boolean dispatchPending = true;
  public boolean firstStart = true;
  public Handler handler;
  public final LifecycleRegistry lifecycleRegistry;
  public final DelayedRunnable delayedRunnable;
  public final DelayedInit delayedInit;

  /**
   * Acts only when the count moves from 0 to 1. The first time, it dispatches ON_RESUME and clears
   * firstStart. Later times remove the delayed runnable from the handler, which must be non-null
   * by then.
   */
  public final void onStarted() {
    ++this.resumedActivities;
    if (this.resumedActivities == 1) {
      if (this.firstStart) {
        this.lifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
        this.firstStart = false;
      } else {
        Handler handler = this.handler;
        BridgeUtilsKt.checkNotNull(handler);
        handler.removeCallbacks(this.delayedRunnable);
      }
    }

  }

  public LifecycleTracker() {
    this.lifecycleRegistry = new LifecycleRegistry(this);
    this.delayedRunnable = new DelayedRunnable(4, this);
    this.delayedInit = new DelayedInit(LifecycleTracker.this);
  }

  @Override
  public final LifecycleRegistry getLifecycle() {
    return this.lifecycleRegistry;
  }
}
