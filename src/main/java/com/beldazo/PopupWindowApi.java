/*
 * Static pass-through wrappers for PopupWindow's clip-to-screen and epicenter-bounds setters.
 */
package com.beldazo;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowApi {
    public static void setIsClippedToScreen(PopupWindow pw, boolean clippedToScreen) {
        pw.setIsClippedToScreen(clippedToScreen);
    }

    public static void setEpicenterBounds(PopupWindow pw, Rect r) {
        pw.setEpicenterBounds(r);
    }
}
