/*
 * Runnable holding three untyped arguments and a kind code that selects one of three jobs; run
 * casts the arguments to the types that job needs. Font loading hands the provider's worker an
 * executor and a callback. The two call branches report to a call listener against the delegating
 * call's delegate, not against the wrapper itself.
 */
package com.beldazo;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

public final class CallbackTask implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Arguments are stored untyped, so their runtime types must match what run casts them to for
    * the given kind, or run throws ClassCastException.
    */
   public CallbackTask(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // kind 0 loads the font provider, 1 delivers a response, other values deliver a failure
   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            ProviderInitializer initializer = (ProviderInitializer) this.first;
            AppContext listenerWrapper = (AppContext) this.second;
            ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
            initializer.getClass();

            try {
               ProviderHolder holder = BridgeUtilsKt.loadFontProvider(initializer.context);
               if (holder == null) {
                  throw new RuntimeException("EmojiCompat font provider not available on this device.");
               }

               ProviderWorker worker = (ProviderWorker) holder.worker;
               // The executor is assigned under the worker's lock before load starts, so it is in
               // place when loading begins.
               synchronized (worker.lock) {
                  worker.executor = executor;
               }

               holder.worker.load(new ProviderCallback(listenerWrapper, executor));
            } catch (Throwable e) {
               listenerWrapper.onLoadFailed(e);
               executor.shutdown();
            }
            return;
         }
         case 1: {
            DelegatingCall call = (DelegatingCall) this.first;
            CallListener listener = (CallListener) this.second;
            HttpResponse response = (HttpResponse) this.third;
            ServiceCall delegate = (ServiceCall) call.delegate;
            // A canceled raw call turns even a received response into an IOException failure.
            if (delegate.rawCall.isCanceled()) {
               listener.onFailure(delegate, new IOException("Canceled"));
            } else {
               listener.onResponse(delegate, response);
            }
            return;
         }
         default: {
            DelegatingCall call = (DelegatingCall) this.first;
            CallListener listener = (CallListener) this.second;
            Throwable error = (Throwable) this.third;
            listener.onFailure((ServiceCall) call.delegate, error);
            return;
         }
      }
   }
}
