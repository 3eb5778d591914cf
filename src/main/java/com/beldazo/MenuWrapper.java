package com.beldazo;

import android.view.MenuItem;

/** A menu wrapper as MenuItemClickWrapper uses it: it gives the wrapped form of a menu's item. */
public interface MenuWrapper {
    MenuItem wrapMenuItem(MenuItem item);
}
