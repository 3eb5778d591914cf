/*
 * Returns the app's external media directories straight from Context.getExternalMediaDirs().
 */
package com.beldazo;

import android.content.Context;

import java.io.File;

public abstract class ExternalMediaDirs {
    public static File[] getMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
