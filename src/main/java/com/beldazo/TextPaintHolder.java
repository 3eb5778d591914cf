/*
 * Holds a TextPaint preset to text size 10; CACHE is one per-thread slot shared by all instances.
 */
package com.beldazo;

import android.text.TextPaint;

public final class TextPaintHolder implements EmojiHost {

    public static final ThreadLocal CACHE = new ThreadLocal();
    public final TextPaint paint = new TextPaint();

    public TextPaintHolder() {
        this.paint.setTextSize(10.0f);
    }
}
