package com.beldazo;

import android.app.Activity;

/** Asks the user for runtime permissions on behalf of the game's Activity. */
public final class PermissionRequester {
    public static final int REQUEST_CODE = 0x4d4f;

    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
