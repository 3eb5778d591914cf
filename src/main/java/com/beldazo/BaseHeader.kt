/*
 * Lets an overlay container be pinned: moveToTopLeft replaces centring with start and top
 * alignment plus pixel margins.
 */
package com.beldazo

import android.app.Activity
import android.widget.RelativeLayout

/** A card screen over OverlayLayoutBase: its box (centeredLayout), which moveToTopLeft can pin. */
abstract class BaseHeader(activity: Activity, res: ResourceContext) : OverlayLayoutBase(activity, res) {
    abstract override fun getContainer(): RelativeLayout

    fun moveToTopLeft(x: Int, y: Int) {
        val params = getContainer().getLayoutParams() as RelativeLayout.LayoutParams
        // Centring is removed so that the start and top rules decide the position; x becomes the
        // start margin and y the top margin.
        params.removeRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_START)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.setMargins(x, y, 0, 0)
        getContainer().requestLayout()
    }
}
