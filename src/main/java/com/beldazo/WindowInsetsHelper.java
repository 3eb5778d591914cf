/*
 * Static pass-throughs to a View's inset methods: request a new inset pass, apply insets to the
 * view itself, or dispatch them down its hierarchy, each returning what View returns.
 */
package com.beldazo;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }
}
