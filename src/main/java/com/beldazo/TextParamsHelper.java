/*
 * Static wrappers over platform APIs: building PrecomputedText.Params from a TextPaint, and
 * setting a window's display-cutout mode.
 */
package com.beldazo;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class TextParamsHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded; only the build call itself runs.
        builder.build();
    }

    public static void enableCutoutMode(WindowManager.LayoutParams params) {
        // The window is never laid out into the cutout area.
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    }
}
