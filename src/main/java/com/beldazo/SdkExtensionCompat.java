package com.beldazo;

import android.os.Build;
import android.os.ext.SdkExtensions;

/** The SDK extension version of API 30 (R); read only on API 30 and newer (BuildCompat). */
public final class SdkExtensionCompat {
    public static final int level = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
}
