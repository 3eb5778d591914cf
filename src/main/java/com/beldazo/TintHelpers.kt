package com.beldazo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue

/** Theme colours and the view states of tint lists (ModDownloadDao's tint half, which no built file calls). */
object ThemeAttrs {
    @JvmField val DISABLED_STATE = intArrayOf(-android.R.attr.state_enabled)
    @JvmField val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    @JvmField val PRESSED_STATE = intArrayOf(android.R.attr.state_pressed)
    @JvmField val FOCUSED_STATE = intArrayOf(android.R.attr.state_focused)
    @JvmField val ENABLED_STATE = intArrayOf()

    /** The theme's colour list for the attribute, or null when the theme has none. */
    @JvmStatic
    fun resolveColorStateList(context: Context, attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) context.getColorStateList(value.resourceId) else ColorStateList.valueOf(value.data)
    }

    /** The theme's colour for the attribute, 0 when the theme has none. */
    @JvmStatic
    fun resolveColorAttribute(context: Context, attr: Int): Int =
        resolveColorStateList(context, attr)?.defaultColor ?: 0

    /** The theme's colour for the attribute as a disabled control shows it: at half its alpha. */
    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int {
        val color = resolveColorAttribute(context, attr)
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color))
    }
}

/** Colour blending of the tint half. */
object ColorBlend {
    /** The foreground drawn over the background (source-over). */
    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int {
        val fa = Color.alpha(foreground) / 255f
        val ba = Color.alpha(background) / 255f * (1 - fa)
        val alpha = fa + ba
        if (alpha == 0f) return 0
        fun mix(f: Int, b: Int) = ((f * fa + b * ba) / alpha).toInt()
        return Color.argb((alpha * 255).toInt(), mix(Color.red(foreground), Color.red(background)),
            mix(Color.green(foreground), Color.green(background)), mix(Color.blue(foreground), Color.blue(background)))
    }
}

/** The colours that tintDrawable reads. */
object TintConstants {
    @JvmField val defaultColors = intArrayOf()
}

/** The tint mode when none is given. */
object TintMode {
    @JvmField val defaultMode = PorterDuff.Mode.SRC_IN
}

/** One colour filter per colour and mode. */
object ColorFilterCache {
    private val filters = HashMap<Pair<Int, PorterDuff.Mode>, PorterDuffColorFilter>()

    @JvmStatic
    fun get(color: Int, mode: PorterDuff.Mode) = filters.getOrPut(color to mode) { PorterDuffColorFilter(color, mode) }
}
