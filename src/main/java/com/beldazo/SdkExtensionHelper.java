package com.beldazo;

/** Another name of {@link SdkExtensionCompat} (BuildVersions). */
public final class SdkExtensionHelper {
    public static final int extensionVersion = SdkExtensionCompat.level;
}
