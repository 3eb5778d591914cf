package com.beldazo

import android.content.Context
import android.content.res.Resources

/**
 * The plug-in's resources and its dp-to-pixel scale on the game's screen. The files name it also
 * DisplayScaler, ResourceHelper, DensityConverter and DialogResources, and its conversion dp,
 * dpToPx, toPx, toPixels, convert and scale.
 */
class ResourceContext(context: Context) {
    @JvmField
    val resources: Resources = context.resources

    fun dp(dp: Float): Float = dp * resources.displayMetrics.density

    fun dpToPx(dp: Float): Float = dp(dp)

    fun toPx(dp: Float): Float = dp(dp)

    fun toPixels(dp: Float): Float = dp(dp)

    fun convert(dp: Float): Float = dp(dp)

    infix fun scale(dp: Float): Float = dp(dp)

    /** The text size in sp of a list row's body, such as its progress text. */
    fun getBodyTextSize(): Float = 12f
}
