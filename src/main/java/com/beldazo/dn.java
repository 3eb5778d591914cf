package com.beldazo;

import androidx.emoji2.text.EmojiCompat;

/**
 * EmojiCompat under its short name (TransformationDelegate): a() is the configured instance, b()
 * its load state (1 when loaded), f(start, end, text) the text with its emojis as spans.
 */
public final class dn {
    public final EmojiCompat compat;

    public dn(EmojiCompat compat) {
        this.compat = compat;
    }

    public static dn a() {
        return new dn(EmojiCompat.get());
    }

    public int b() {
        return compat.getLoadState();
    }

    public CharSequence f(int start, int end, CharSequence text) {
        return compat.process(text, start, end);
    }
}
