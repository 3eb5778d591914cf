package com.beldazo;

import android.content.res.Resources;

/** The key of a ColorStateListCache entry: the resources and the theme it was loaded with. */
public final class ColorStateListCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }
}
