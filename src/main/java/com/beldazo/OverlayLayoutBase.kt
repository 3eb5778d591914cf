package com.beldazo

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

/**
 * 面板的基类，创建居中布局和全屏布局。
 */
abstract class OverlayLayoutBase(
    @JvmField
    val activity: Activity,
    @JvmField
    val res: ResourceContext
) {

    @JvmField
    val centerLayout: RelativeLayout
    @JvmField
    val fullLayout: RelativeLayout
    /**
     * Because of the pre-increment, the first id is 1001. This must be declared above init, or the
     * ids would be assigned from 0.
     */
    private var nextViewId = 1000

    /**
     * This is always false, so updateMargins always removes CENTER_IN_PARENT.
     */
    val endAligned: Boolean = false

    init {
        centerLayout = RelativeLayout(activity).apply {
            assignViewId(this)
            // This is a 280×280 dp centred box with 40 dp side margins.
            layoutParams = RelativeLayout.LayoutParams(dpToPx(280f), dpToPx(280f)).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
                setMargins(dpToPx(40f), 0, dpToPx(40f), 0)
            }
        }
        fullLayout = RelativeLayout(activity).apply {
            assignViewId(this)
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
        // Taps on the box stay in it; only those around it reach closeButton.
        centerLayout.isClickable = true
    }

    /** The layout's resources under the name the dialogs read. */
    @JvmField
    val scaler: ResourceContext = res

    /** What a dialog shows: the full layout, with the centred box inside. */
    @JvmField
    val contentView: View = fullLayout

    /** The full layout around the box: a tap there closes the panel. */
    @JvmField
    val closeButton: View = fullLayout

    /** The full layout under the name the confirm card reads. */
    @JvmField
    val rootLayout: RelativeLayout = fullLayout

    /** The centred box under the name ModPanelView reads. */
    @JvmField
    val centeredLayout: RelativeLayout = centerLayout

    /** The layout's resources under the name ModPanelView reads. */
    @JvmField
    val resourceContext: ResourceContext = res

    /** The box that holds the panel's views: the centred box, unless a panel builds its own. */
    open fun getContainer(): RelativeLayout = centerLayout

    /** Gives the view an id, as assignViewId does. */
    fun prepareView(view: View) = assignViewId(view)

    fun assignViewId(view: View) {
        view.id = ++nextViewId
    }

    fun nextViewId(): Int = ++nextViewId

    fun generateId(): Int = nextViewId()

    fun dpToPx(dp: Float): Int = res.convert(dp).toInt()

    open fun getCenterLayout(): RelativeLayout = centerLayout

    open fun getFullLayout(): RelativeLayout = fullLayout

    open fun updateMargins(left: Int, top: Int) {
        (getCenterLayout().layoutParams as RelativeLayout.LayoutParams).let { lp ->
            lp.removeRule(if (endAligned) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.CENTER_IN_PARENT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_START)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.setMargins(left, top, 0, 0)
            getCenterLayout().requestLayout()
        }
    }
}
