/*
 * Reports whether the device runs API 33 or a preview of the Tiramisu release. On API 30 and later
 * it also reads the SDK extension helper when the class loads. baseValue is always 0.
 */
package com.beldazo;

import android.os.Build;

import java.util.Locale;

public abstract class BuildVersions {
    public static final int baseValue;

    static {
        baseValue = 0;
        int sdk = Build.VERSION.SDK_INT;
        // Reading the field loads the API 30 extension helper.
        if (sdk >= 30) {
            int version = SdkExtensionHelper.extensionVersion;
        }
        if (sdk >= 30) {
            int version = SdkExtensionHelper.extensionVersion;
        }
        if (sdk >= 30) {
            int version = SdkExtensionHelper.extensionVersion;
        }
        if (sdk >= 30) {
            int version = SdkExtensionHelper.extensionVersion;
        }
    }

    public static boolean isTiramisuOrLater() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        // On API 32 a preview build counts: the codename must not be "REL" and must sort at or
        // after "TIRAMISU" ignoring case. So "Tiramisu" gives true, and "S" gives false because
        // 'S' sorts before 'T'.
        if (Build.VERSION.SDK_INT >= 32) {
            return !"REL".equals(Build.VERSION.CODENAME) && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
        }
        return false;
    }
}
