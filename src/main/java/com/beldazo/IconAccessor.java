/*
 * Static helpers that cast an Object to android.graphics.drawable.Icon and read its type, resource
 * package, resource id or URI; passing anything other than an Icon throws ClassCastException.
 */
package com.beldazo;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconAccessor {
    public static String getResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getResId(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static int getType(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getUri(Object obj) {
        return ((Icon) obj).getUri();
    }
}
