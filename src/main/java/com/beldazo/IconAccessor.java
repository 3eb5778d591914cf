package com.beldazo;

import android.graphics.drawable.Icon;
import android.net.Uri;

/**
 * Casts the argument to Icon, so a non-Icon argument throws ClassCastException.
 */
public abstract class IconAccessor {
    public static String getResPackage2(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getResId2(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static int getType2(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getUri2(Object obj) {
        return ((Icon) obj).getUri();
    }
}
