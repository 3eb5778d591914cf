/*
 * Two static wrappers hand the id and theme unchanged to Resources.getDrawable, so both return the
 * same drawable.
 */
package com.beldazo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Loads the plug-in's drawables and mipmaps. */
public final class DrawableLoader {

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }

    /**
     * FloatingIconDialog calls this form with a null theme.
     */
    public static Drawable load(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
