package com.beldazo;

import android.content.Context;

/** The game's context, as AppGlobals holds it. */
public final class AppUtils {

    public static Context getAppContext() {
        return AppGlobals.getBaseContext();
    }
}
