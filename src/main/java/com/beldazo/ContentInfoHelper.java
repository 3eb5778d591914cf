/*
 * Offers thin static wrappers over ContentInfo.Builder: one creates a builder for a clip and a
 * source, and the others set flags, a link URI or extras on it.
 */
package com.beldazo;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoHelper {
    /**
     * android.view.ContentInfo exists from API 31 on, so these methods can only run on such
     * releases.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
