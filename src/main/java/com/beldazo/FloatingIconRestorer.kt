package com.beldazo

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

/**
 * Positions the floating icon's window from the saved coordinates, falling
 * back to defaults if no position has been saved before.
 */
class FloatingIconRestorer(private val host: FloatingIconDialog) {

    /**
     * Restores the floating icon's X and Y coordinates from saved
     * preferences, or computes default values from the navigation bar
     * height and the screen height, and applies them to the host's window.
     */
    fun restore() {
        val prefs: SharedPreferences = host.iconSettings.prefs
        // Int.MIN_VALUE marks a coordinate that has never been saved.
        val savedX = prefs.getInt("floating_icon_axis_x", Int.MIN_VALUE)
        val savedY = prefs.getInt("floating_icon_axis_y", Int.MIN_VALUE)
        val data = IconPosition(savedX, savedY)

        val defaultX: Int
        val defaultY: Int
        // If either coordinate is missing, both are recomputed, so a half-saved position is never
        // used.
        if (data.x == Int.MIN_VALUE || data.y == Int.MIN_VALUE) {
            val res = Resources.getSystem()
            val navBarId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            val navHeight = if (navBarId != 0) res.getDimensionPixelSize(navBarId) else 0
            val windowManager =
                AppUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val screenHeight = if (windowManager == null) {
                -1
            } else {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                point.y
            }
            defaultX = navHeight
            // With no window manager the screen height is -1, which gives a negative Y that is
            // clamped to 0 below. Example: a 2400 px screen and a 120 px icon give (2400 - 120) /
            // 3 = 760.
            defaultY = ((screenHeight - host.iconSize) * 1.0f / 3f).toInt()
        } else {
            defaultX = data.x
            defaultY = data.y
        }

        val window = host.window
        if (window != null) {
            val lp = window.attributes
            // Negative values are clamped to 0 so the icon is never placed past the top or left
            // edge.
            lp.x = if (defaultX < 0) 0 else defaultX
            lp.y = if (defaultY < 0) 0 else defaultY
            window.attributes = lp
        }
    }
}
