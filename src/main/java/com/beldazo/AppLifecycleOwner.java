/*
 * Counts resumed activities for a single shared lifecycle owner. The first time the count reaches
 * one, ON_RESUME goes to the registry. On later returns to one, a pending delayed task is
 * cancelled on the handler instead.
 */
package com.beldazo;

import android.os.Handler;

public final class AppLifecycleOwner implements EventArgs {
   public static final AppLifecycleOwner INSTANCE = new AppLifecycleOwner();
   public Handler handler;
   public int startedCount = 0;
   public int resumedCount = 0;
   public boolean firstResume = true;
   public boolean paused = true;
   public final LifecycleRegistryHolder lifecycleRegistry = new LifecycleRegistryHolder(this);
   public final ResumeDelayedTask resumeDelayedTask = new ResumeDelayedTask(5, this);
   public final StoppedDelayedTask stopDelayedTask = new StoppedDelayedTask(19, this);

   public final void activityResumed() {
      this.resumedCount++;
      if (this.resumedCount == 1) {
         if (this.firstResume) {
            this.lifecycleRegistry.handleEvent(EventSink.ON_RESUME);
            this.firstResume = false;
         } else {
            // Only non-first resumes reach here, so handler must be assigned by then or this call
            // throws.
            this.handler.removeCallbacks(this.resumeDelayedTask);
         }
      }
   }

   @Override
   public final LifecycleRegistryHolder getLifecycle() {
      return this.lifecycleRegistry;
   }
}
