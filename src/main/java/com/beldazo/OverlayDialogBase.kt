package com.beldazo

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A dialog of the plug-in over the game's Activity that shows an OverlayLayoutBase. It is
 * registered with the DialogManager, so one of a kind per Activity is found again and reused. The
 * other versions of the code name it DialogBase, BaseDialog, TrackedDialog and ActivityDialog.
 */
abstract class OverlayDialogBase(
    @JvmField val activity: Activity,
    @JvmField val res: ResourceContext
) : Dialog(activity), BaseDialog, DialogHelper {
    /** Work of the dialog's views, on the main thread. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var contentCreated = false

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        AppGlobals.getDialogManager().register(activity, this)
    }

    /** The panel that the dialog shows, where it shows one. */
    open fun getContentLayout(): OverlayLayoutBase? = null

    /** Builds the content on the first show. */
    open fun onCreateContent() = setupViews()

    /** onCreateContent under the other versions' name. */
    open fun setupViews() {}

    /** Shows the content layout's view, the other versions' first step of setupViews. */
    fun initContent() = setContentLayout(getContentLayout()!!.contentView)

    /** A dialog that is not floating fills the screen. */
    open fun isFloating(): Boolean = true

    open fun isFullscreen(): Boolean = !isFloating()

    fun setContentLayout(view: View) = setContentView(view)

    override fun getActivity(): Activity = activity

    fun hostActivity(): Activity = activity

    override fun show() {
        if (!contentCreated) {
            contentCreated = true
            onCreateContent()
        }
        super.show()
        if (isFullscreen()) {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
