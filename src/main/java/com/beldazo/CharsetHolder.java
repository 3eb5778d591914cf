package com.beldazo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset of the plug-in's config files (ModConfigLoader). */
public final class CharsetHolder {
    public static final Charset charset = StandardCharsets.UTF_8;
}
