package com.beldazo

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** A smooth scroll of a list to its target position (RecyclerView's LinearSmoothScroller). */
abstract class PositionScroller(context: Context) : LinearSmoothScroller(context)

/** The smooth scroll of the player-mod list's horizontal row: it ends with the target item in the middle of the row. */
class ContextPositionScroller(context: Context) : PositionScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
}
