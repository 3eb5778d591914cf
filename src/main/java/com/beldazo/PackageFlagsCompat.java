package com.beldazo;

import android.content.pm.PackageManager;

/** Package-manager flags in the form that API 33 and newer take. */
public final class PackageFlagsCompat {

    public static PackageManager.ComponentInfoFlags metaDataFlags() {
        return PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA);
    }
}
