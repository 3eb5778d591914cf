package com.beldazo

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

/** Places a row's control at the row's end, 16dp from the edge, centred vertically. */
private fun ItemHolder.endControl(view: View, width: Int, height: Int) {
    view.layoutParams = RelativeLayout.LayoutParams(width, height).apply {
        addRule(RelativeLayout.CENTER_VERTICAL)
        addRule(RelativeLayout.ALIGN_PARENT_END)
        marginEnd = scaler.dp(16f).toInt()
    }
    container.addView(view)
}

/** The row of a pill (ActionHolder) at the end: the look of button, sub-menu and label rows. */
abstract class PillRowHolder(activity: Activity, res: ResourceContext) : ItemHolder(activity, res) {
    @JvmField
    val pill = ActionHolder(activity, res)

    init {
        val root = pill.root as RelativeLayout
        endControl(root, RelativeLayout.LayoutParams.WRAP_CONTENT, res.dp(28f).toInt())
        root.setPadding(res.dp(12f).toInt(), 0, res.dp(12f).toInt(), 0)
        container.addView(titleView)
        container.addView(divider)
    }

    override fun getRoot(): RelativeLayout = container
}

/** A ButtonItem row: its text, or the add icon when the text is empty, on a blue pill. */
class ButtonHolder(activity: Activity, res: ResourceContext) : PillRowHolder(activity, res) {
    @JvmField
    val row = pill.apply { select() }
}

/** A SubMenuItem row: its text on a blue pill that opens the sub menu. */
class SubMenuHolder(activity: Activity, res: ResourceContext) : PillRowHolder(activity, res) {
    @JvmField
    val row = pill.apply { select() }
}

/** A StateLabelItem row: its text on a grey pill that takes no taps. */
class StateLabelHolder(activity: Activity, res: ResourceContext) : PillRowHolder(activity, res) {
    @JvmField
    val textRow = pill.apply { styleDisabled() }
}

/** A SwitchItem row: the toggle at the end, whose track and knob the adapter draws. */
class SwitchHolder(activity: Activity, res: ResourceContext) : ItemHolder(activity, res) {
    @JvmField
    val toggle = View(activity)

    init {
        endControl(toggle, res.dp(48f).toInt(), res.dp(28f).toInt())
        container.addView(titleView)
        container.addView(divider)
    }

    override fun getRoot(): RelativeLayout = container
}
