/*
 * Forwards a hotspot position to the given view's drawableHotspotChanged.
 */
package com.beldazo;

import android.view.View;

public abstract class HotspotUtils {
    public static void setHotspot(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}
