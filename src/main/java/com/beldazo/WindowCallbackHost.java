/*
 * Contract for a host that accepts a window callback and a window title.
 */
package com.beldazo;

import android.view.Window;

public interface WindowCallbackHost {
    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
