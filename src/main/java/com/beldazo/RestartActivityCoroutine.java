/*
 * Coroutine body that restarts an activity by launching the component named by
 * AppGlobals.getLauncherName in the activity's package. It proceeds only when a global cache holds
 * a class loader for the base context's package name. It returns a boxed boolean: false for an
 * empty name or any exception, and true otherwise, including when no loader is found.
 */
package com.beldazo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RestartActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Activity activity;

  public RestartActivityCoroutine(Activity activity, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new RestartActivityCoroutine(this.activity, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each invocation creates a fresh instance for the given continuation and runs it with Unit.
    return ((RestartActivityCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resumed result carries a failure.
    ArrayBase.throwOnFailure(result);
    Context context = AppGlobals.appContext;
    HashMap classLoaderMap = AppGlobals.cache;
    // A null cache is reported as uninitialized, which throws.
    if (classLoaderMap == null) {
      BridgeUtilsKt.throwUninitialized("classLoaderMap");
      throw null;
    }
    ClassLoader loader = (ClassLoader) classLoaderMap.get(AppGlobals.getBaseContext().getPackageName());
    boolean success = true;
    if (loader != null) {
      Activity activity = this.activity;
      try {
        String launchActivity = AppGlobals.getLauncherName(activity);
        if (launchActivity.length() > 0) {
          // Relaunch the resolved activity without a transition and close the current one
          Intent intent = new Intent();
          intent.setComponent(new ComponentName(activity.getPackageName(), launchActivity));
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
          activity.finish();
        } else {
          success = false;
        }
      } catch (Exception e) {
        success = false;
      }
    }
    return success;
  }
}
