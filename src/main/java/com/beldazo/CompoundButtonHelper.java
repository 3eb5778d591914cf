/*
 * Static helper that returns a CompoundButton's button drawable through one direct call.
 */
package com.beldazo;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonHelper {

    public static Drawable getButtonDrawableOf(CompoundButton compoundButton) {
        return compoundButton.getButtonDrawable();
    }
}
