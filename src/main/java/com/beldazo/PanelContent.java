package com.beldazo;

import android.content.Context;

import java.util.List;

/**
 * Implementations supply a view built for a given Context plus the list of items.
 */
public interface PanelContent {
    Object createView(Context context);

    List getItems();
}
