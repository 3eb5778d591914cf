package com.beldazo;

import android.content.res.Resources;

/** The key of a ColorStateListCache entry: the resources and the theme it was loaded with. */
public final class sp0 {
    public final Resources a;
    public final Resources.Theme b;

    public sp0(Resources resources, Resources.Theme theme) {
        this.a = resources;
        this.b = theme;
    }
}
