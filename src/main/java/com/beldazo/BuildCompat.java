/*
 * Static checks of the Android SDK level, with EXTENSION_LEVEL always set to 0.
 */
package com.beldazo;

import android.os.Build;

import java.util.Locale;

public abstract class BuildCompat {

    public static final int EXTENSION_LEVEL;

    static {
        EXTENSION_LEVEL = 0;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            int level = SdkExtensionCompat.level;
        }
        if (sdkInt >= 30) {
            int level = SdkExtensionCompat.level;
        }
        if (sdkInt >= 30) {
            int level = SdkExtensionCompat.level;
        }
        if (sdkInt >= 30) {
            int level = SdkExtensionCompat.level;
        }
    }

    /**
     * True from API 33 on, or on API 32 when the codename is not REL and, uppercased, sorts at or
     * after TIRAMISU; for example, codename Tiramisu at 32 gives true while REL at 32 gives false.
     */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33 ||
            Build.VERSION.SDK_INT >= 32 && !"REL".equals(Build.VERSION.CODENAME)
                && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
    }
}
