package com.beldazo;

/** Marker of a helper that checks glyphs for emoji (TextPaintHolder). */
public interface EmojiHost {
}
