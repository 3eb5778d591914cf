package com.beldazo

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** The base of a list row: its resources and the ids of its views (an OverlayLayoutBase). */
abstract class ProgressRowBase(activity: Activity, res: ResourceContext) : OverlayLayoutBase(activity, res) {
    @JvmField
    val resources: ResourceContext = res
}

/** A row's container whose children are placed by constraints (ConstraintLayout). */
class ConstraintContainer(context: Context) : ConstraintLayout(context)

/** The layout parameters of a ConstraintContainer's child. */
class ContainerLayoutParams(width: Int, height: Int) : ConstraintLayout.LayoutParams(width, height)

/** The constraints of a ConstraintContainer (ConstraintSet). */
class ConstraintBuilder : ConstraintSet() {
    fun cloneFrom(container: ConstraintLayout) = clone(container)

    fun connectMargin(startId: Int, startSide: Int, endId: Int, endSide: Int, margin: Int) =
        connect(startId, startSide, endId, endSide, margin)
}

/** A horizontal progress bar with a line of text in its middle, such as a download's percent. */
class StyledProgressBar(context: Context) : ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var text: String = ""
        set(value) {
            field = value
            invalidate()
        }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** The size in sp. */
    fun setTextSize(size: Float) {
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
