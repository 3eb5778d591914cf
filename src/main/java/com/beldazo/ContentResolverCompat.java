/*
 * Static wrapper that forwards a content query to the resolver. It casts the untyped cancellation
 * argument to a CancellationSignal, which throws ClassCastException for any other type.
 */
package com.beldazo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

public abstract class ContentResolverCompat {
   public static Cursor query(ContentResolver cr, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, Object cancellationSignal) {
      return cr.query(uri, projection, selection, selectionArgs, sortOrder, (CancellationSignal)cancellationSignal);
   }
}
