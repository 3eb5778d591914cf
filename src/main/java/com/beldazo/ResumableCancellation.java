/*
 * With no cause, builds a CancellationException that names the continuation. resumedUpdater
 * locates _resumed by name, so that field must stay a volatile int named exactly _resumed.
 */
package com.beldazo;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumableCancellation extends CancellableBase {
   public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumableCancellation.class, "_resumed");
   private volatile int _resumed = 0;

   public ResumableCancellation(ContinuationBase continuation, Throwable cause, boolean handled) {
      super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
   }
}
