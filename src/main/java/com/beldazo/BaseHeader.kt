package com.beldazo

import android.app.Activity
import android.widget.RelativeLayout

abstract class BaseHeader(activity: Activity, res: ResourceHelper) : ActivityBase(activity, res) {
    @JvmField
    val centeredLayout: RelativeLayout

    @JvmField
    val fullLayout: RelativeLayout

    init {
        val x = RelativeLayout(activity)
        x.id = newViewId()
        // A 280dp square centred in the parent, with 40dp start and end margins.
        val params = RelativeLayout.LayoutParams(dpToPx(280f), dpToPx(280f))
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        params.setMargins(dpToPx(40f), 0, dpToPx(40f), 0)
        x.layoutParams = params
        centeredLayout = x

        val y = RelativeLayout(activity)
        y.id = newViewId()
        // -1 is MATCH_PARENT for both width and height.
        val params2 = RelativeLayout.LayoutParams(-1, -1)
        y.layoutParams = params2
        fullLayout = y
    }

    open fun getFullLayout(): RelativeLayout {
        return fullLayout
    }

    abstract fun getContainer(): RelativeLayout

    /**
     * Replaces centring with a fixed position at the parent's top-start corner. x and y are raw
     * pixels, not dp.
     */
    fun moveToTopLeft(x: Int, y: Int) {
        val params = getContainer().getLayoutParams() as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_START)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.setMargins(x, y, 0, 0)
        getContainer().requestLayout()
    }

    fun dpToPx(i: Float): Int {
        return (resources as ResourceHelper).toPx(i).toInt()
    }
}
