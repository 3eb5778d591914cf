package com.beldazo;

import android.database.Cursor;

/**
 * A cursor adapter as CursorRequeryObserver reads it: whether it requeries on change, its cursor
 * and whether its data is valid.
 */
public class CursorAdapterBase {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
}
