package com.beldazo

import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.beldazo.core.config.MenuItem
import com.beldazo.core.config.ModUiConfig

/** Hands a row's changed item and its position to the adapter's callbacks (ModItemListener). */
@Suppress("UNCHECKED_CAST")
private fun ModSettingsAdapter.report(item: MenuItem, position: Int) =
    (callbacks as (MenuItem, Int) -> Unit)(item, position)

/** Down dims the touched view to 60%, up restores it and fires, cancel only restores it. */
private fun pressTouch(view: View, event: MotionEvent, fire: () -> Unit): Boolean {
    when (event.action) {
        MotionEvent.ACTION_DOWN -> view.alpha = 0.6f
        MotionEvent.ACTION_UP -> {
            view.alpha = 1f
            fire()
        }
        MotionEvent.ACTION_CANCEL -> view.alpha = 1f
    }
    return true
}

/** A tap on a switch row's toggle flips its state. */
class SwitchClickListener(
    private val item: ModUiConfig.SwitchItem,
    private val report: (MenuItem) -> Unit
) : View.OnClickListener {
    constructor(adapter: ModSettingsAdapter, item: ModUiConfig.SwitchItem, position: Int) :
        this(item, { adapter.report(it, position) })

    /** The RecyclerView list's switch (kind 1): it reports to ModUiConfigAdapter's callback. */
    constructor(adapter: ModUiConfigAdapter, kind: Int, item: ModUiConfig.SwitchItem) :
        this(item, adapter.callback::create)

    override fun onClick(v: View) = report(item.copy(state = !item.state))
}

/** A tap on a button row (kind 0) or a sub-menu row (kind 1) reports its item. */
class ButtonTouchListener(
    private val holder: ItemHolder,
    private val adapter: ModSettingsAdapter,
    private val item: MenuItem,
    private val position: Int,
    private val kind: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent) = pressTouch(v, event) { adapter.report(item, position) }
}

/**
 * A tap on a seek-bar row's value (kind 0) turns it on or off; on its minus button (kind 1) or plus
 * button (kind 2, the constructors without a kind) it moves the progress by one within 0..maxProgress.
 */
class SeekTouchListener(
    private val item: ModUiConfig.SeekBarItem,
    private val kind: Int,
    private val report: (MenuItem) -> Unit
) : View.OnTouchListener {
    constructor(view: SeekBarItemView, adapter: ModSettingsAdapter, item: ModUiConfig.SeekBarItem, position: Int, kind: Int) :
        this(item, kind, { adapter.report(it, position) })

    constructor(position: Int, item: ModUiConfig.SeekBarItem, view: SeekBarItemView, adapter: ModSettingsAdapter) :
        this(view, adapter, item, position, 2)

    /** The RecyclerView list's seek-bar row (SliderRowView): it reports to ModUiConfigAdapter's callback. */
    constructor(view: SliderRowView, adapter: ModUiConfigAdapter, item: ModUiConfig.SeekBarItem, kind: Int) :
        this(item, kind, adapter.callback::create)

    constructor(item: ModUiConfig.SeekBarItem, adapter: ModUiConfigAdapter, view: SliderRowView) :
        this(view, adapter, item, 2)

    override fun onTouch(v: View, event: MotionEvent) = pressTouch(v, event) {
        val changed = when (kind) {
            0 -> item.copy(state = !item.state)
            1 -> item.copy(progress = (item.progress - 1).coerceAtLeast(0))
            else -> item.copy(progress = (item.progress + 1).coerceAtMost(item.maxProgress))
        }
        report(changed)
    }
}

/**
 * Moving a seek bar shows the value text of its new progress; a finished drag that changed the
 * progress reports it. Progress set from code updates only the text.
 */
class SeekChangeListener(
    private val position: Int,
    private val item: ModUiConfig.SeekBarItem,
    private val view: SeekBarItemView,
    private val adapter: ModSettingsAdapter
) : SeekBar.OnSeekBarChangeListener {
    private var startProgress = view.seekBar.progress

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        view.label.text = ModSettingsAdapter.formatProgressText(item, progress)
        view.label.visibility = if (view.label.text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        startProgress = seekBar.progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar.progress != startProgress) {
            adapter.report(item.copy(progress = seekBar.progress), position)
        }
    }
}

/** A tap on a game-save row's load (kind 0) or save (kind 1) button reports the item to run. */
class GameSaveTouchListener(
    private val item: ModUiConfig.GameSaveItem,
    private val kind: Int,
    private val report: (MenuItem) -> Unit
) : View.OnTouchListener {
    constructor(view: SaveLoadPanel, adapter: ModSettingsAdapter, item: ModUiConfig.GameSaveItem, position: Int, kind: Int) :
        this(item, kind, { adapter.report(it, position) })

    /** The RecyclerView list's game-save row: it reports to ModUiConfigAdapter's callback. */
    constructor(view: SaveLoadPanel, adapter: ModUiConfigAdapter, item: ModUiConfig.GameSaveItem, kind: Int) :
        this(item, kind, adapter.callback::create)

    override fun onTouch(v: View, event: MotionEvent) =
        pressTouch(v, event) { report(item.copy(actionLoad = kind == 0)) }
}
