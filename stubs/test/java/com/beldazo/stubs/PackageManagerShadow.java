package com.beldazo.stubs;

import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Stand-in for the device's package manager: Robolectric's answers getActivityInfo with int flags
 * only, so the API 33 form with a ComponentInfoFlags object is handed on to it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PackageManagerShadow extends ShadowApplicationPackageManager {

    @Implementation(minSdk = 33)
    protected ActivityInfo getActivityInfo(ComponentName component, PackageManager.ComponentInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        return getActivityInfo(component, (int) flags.getValue());
    }
}
