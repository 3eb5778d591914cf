package com.beldazo

import android.app.Activity
import android.view.View

/**
 * A prompt over the game's Activity on the confirm card TwoButtonDialog: a tap on the left or the
 * right button hands the prompt to that button's handler (LambdaAdapter kinds 6 and 7 are such
 * handlers). Whoever shows it sets the card's texts.
 */
class PromptDialog(
    activity: Activity,
    res: ResourceContext,
    private val onLeft: (PromptDialog) -> Any?,
    private val onRight: (PromptDialog) -> Any?
) : OverlayDialogBase(activity, res) {
    @JvmField
    val card = TwoButtonDialog(activity, res)

    override fun getContentLayout(): OverlayLayoutBase = card

    override fun isFullscreen(): Boolean = true

    override fun onCreateContent() {
        (card.leftButton.root as View).setOnClickListener { onLeft(this) }
        (card.rightButton.root as View).setOnClickListener { onRight(this) }
        setContentLayout(card.contentView)
    }
}

/** How a prompt's handler treats the prompt: dismissOnPrompt closes it once handled. */
class PromptOptions(@JvmField val dismissOnPrompt: Boolean)

/** The Activity that a prompt's handler acts on (LambdaAdapter kind 6 restarts through the loader from it). */
class ActivityHostRef(@JvmField val host: Activity)
