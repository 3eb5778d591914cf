package com.beldazo;

import android.database.Cursor;

/**
 * A cursor adapter under its short name, as CursorRequeryObserver reads it: i = requery on change,
 * j = its cursor, h = whether its data is valid.
 */
public class xi {
    public boolean i;
    public Cursor j;
    public boolean h;
}
