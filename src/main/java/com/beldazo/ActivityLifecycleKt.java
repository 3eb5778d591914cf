/*
 * Registers a lifecycle callback on one activity after checking that both arguments are non-null;
 * the callback then receives events for that activity only.
 */
package com.beldazo;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityLifecycleKt
{

    public static final void registerLifecycleCallback(Activity activity, Application.ActivityLifecycleCallbacks activitylifecyclecallback)
    {
        BridgeUtilsKt.checkNotNullParameter(activity, "activity");
        BridgeUtilsKt.checkNotNullParameter(activitylifecyclecallback, "callback");
        activity.registerActivityLifecycleCallbacks(activitylifecyclecallback);
    }
}
