package com.beldazo

import android.app.Activity

/** Builds a dialog's view on first use; kind 1 is the mod menu's ModToolbarView. */
class ViewInitializer(
    private val activity: Activity,
    private val res: ResourceContext,
    private val kind: Int
) : ValueInitializer {
    override fun get(): Any = ModToolbarView(activity, res)
}
