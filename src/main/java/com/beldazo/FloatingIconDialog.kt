package com.beldazo

import android.app.Activity
import android.content.SharedPreferences
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.ImageView
import com.beldazo.main.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Where the floating icon's position is kept (keys floating_icon_axis_x and _y). */
class IconSettings(@JvmField val prefs: SharedPreferences)

/** A saved position of the floating icon; Int.MIN_VALUE marks a coordinate never saved. */
data class IconPosition(val x: Int, val y: Int)

/**
 * The floating icon over the game's Activity: a small window that the game's touches pass around.
 * A drag moves it and saves where it was left; a tap opens the mod menu in its place.
 */
class FloatingIconDialog(activity: Activity, res: ResourceContext) : OverlayDialogBase(activity, res) {
    val iconSettings = IconSettings(AppGlobals.getPluginSharedPrefs())
    val iconSize = res.dp(48f).toInt()

    init {
        setCancelable(false)
        window!!.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setGravity(Gravity.TOP or Gravity.START)
            setLayout(iconSize, iconSize)
        }
    }

    override fun onCreateContent() {
        val icon = ImageView(activity)
        icon.setImageDrawable(DrawableLoader.load(res.resources, R.mipmap.icon_logo, null))
        icon.setOnTouchListener(DragListener())
        setContentView(icon)
    }

    override fun show() {
        FloatingIconRestorer(this).restore()
        super.show()
    }

    /** Opens the mod menu of this Activity in the icon's place and logs the tap. */
    fun openMenu() {
        dismiss()
        val menu = AppGlobals.getDialogManager().dialogsFor(activity).filterIsInstance<ModListDialog>().firstOrNull()
            ?: ModListDialog(activity, res)
        menu.show()
        AppGlobals.getCoreScope().launch { FloatWindowClickLogger().log() }
    }

    private inner class DragListener : View.OnTouchListener {
        private val slop = ViewConfiguration.get(activity).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val lp = window!!.attributes
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = lp.x
                    startY = lp.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                        dragging = true
                        lp.x = (startX + dx).toInt().coerceAtLeast(0)
                        lp.y = (startY + dy).toInt().coerceAtLeast(0)
                        window!!.attributes = lp
                    }
                }
                MotionEvent.ACTION_UP -> if (dragging) {
                    iconSettings.prefs.edit()
                        .putInt("floating_icon_axis_x", lp.x)
                        .putInt("floating_icon_axis_y", lp.y)
                        .apply()
                } else {
                    openMenu()
                }
            }
            return true
        }
    }

    companion object {
        /** Shows the icon of this Activity, made on first use. */
        @JvmStatic
        fun showOn(activity: Activity) {
            val icon = AppGlobals.getDialogManager().dialogsFor(activity).filterIsInstance<FloatingIconDialog>().firstOrNull()
                ?: FloatingIconDialog(activity, ResourceContext(activity))
            icon.show()
        }

        /**
         * Started by the plug-in's start: every 200 ms, an Activity of the game whose window is
         * attached and that has no icon yet gets one.
         */
        @JvmStatic
        fun watchActivities() {
            AppGlobals.iconScope.launch {
                while (true) {
                    val activity = AppGlobals.activityMonitor.activityRef.get()
                    if (activity != null && !activity.isFinishing && activity.window.decorView.windowToken != null &&
                        AppGlobals.getDialogManager().dialogsFor(activity).none { it is FloatingIconDialog }
                    ) {
                        showOn(activity)
                    }
                    delay(200)
                }
            }
        }
    }
}
