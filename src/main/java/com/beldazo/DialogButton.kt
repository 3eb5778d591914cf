package com.beldazo

import android.app.Activity

/**
 * A button of the confirm card TwoButtonDialog: the pill button ActionHolder(Activity, res). The
 * left one has the outlined look, the right one the filled look.
 */
class DialogButton(activity: Activity, res: ResourceContext) {
    @JvmField
    val button = ActionHolder(activity, res)

    @JvmField
    val root: Any = button.root

    fun applyLeftStyle() = button.styleOutlined()

    fun applyRightStyle() = button.styleSelected()
}
