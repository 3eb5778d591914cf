package com.beldazo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Tracks the game's current Activity: the one last resumed, until it is destroyed. */
public final class ActivityMonitor implements Application.ActivityLifecycleCallbacks {
    public volatile WeakReference<Activity> activityRef = new WeakReference<>(null);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An Activity created while another is shown is the game restarted in its process
        // (RestartActivityCoroutine after a load): the pending game-save load is applied now. At a
        // cold start PluginEntry.start applies it.
        if (activityRef.get() != null) {
            GameSavesKt.applyPendingGameSaveLoad();
        }
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityRef.get() == activity) {
            activityRef = new WeakReference<>(null);
        }
    }
}
