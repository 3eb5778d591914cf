package com.beldazo;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * Behaviour depends on kind, but the constructor shown always sets kind 0, so owner is always a
 * CursorAdapterBase.
 */
public final class CursorRequeryObserver extends ContentObserver {
    public final int kind;
    public final Object owner;

    public CursorRequeryObserver(CursorAdapterBase adapter) {
        super(new Handler());
        this.kind = 0;
        this.owner = adapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        // Kind 0 asks to be told about its own notifications as well.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0: {
                CursorAdapterBase adapter = (CursorAdapterBase) this.owner;
                // Requery the adapter's cursor when auto-requery is enabled and the cursor is still open.
                if (adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        // requery() returns false when it fails; that result is kept in dataValid.
                        adapter.dataValid = adapter.cursor.requery();
                    }
                }
                return;
            }
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (this.kind) {
            // Only kind 1 handles the Uri callback. Other kinds fall back to ContentObserver,
            // which forwards to onChange(boolean).
            case 1:
                ((ContentChangeListener) this.owner).onContentChanged();
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}
