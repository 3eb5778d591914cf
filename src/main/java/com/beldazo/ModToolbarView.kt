package com.beldazo

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldazo.main.R

/**
 * A header bar sits above a list, both inside centerLayout. The header holds a settings icon at
 * the start, a centred logo and title, a minimize icon at the end, and a bottom divider.
 */
class ModToolbarView(
    activity: Activity,
    res: ResourceContext
) : OverlayLayoutBase(activity, res) {
    @JvmField
    val settingsIcon: ImageView
    @JvmField
    val titleText: TextView
    @JvmField
    val listView: ListView
    @JvmField
    val minimizeIcon: ImageView

    init {
        val imageView = ImageView(activity)
        assignViewId(imageView)
        // makes sure ThreadLocalCache is initialised before drawables are loaded
        ColorStateListCache.typedValueCache
        val bitmap =
            DrawableLoader.getDrawable(res.resources, R.mipmap.icon_setting, null)
        imageView.setImageDrawable(bitmap)
        val floatVal24 = dpToPx(24.0f)
        val relativeLayout = RelativeLayout.LayoutParams(floatVal24, floatVal24).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_START)
            setMarginStart(dpToPx(16.0f))
        }
        imageView.setLayoutParams(relativeLayout)
        settingsIcon = imageView
        val imageView2 = ImageView(activity)
        assignViewId(imageView2)
        imageView2.setImageDrawable(
            DrawableLoader.getDrawable(
                res.resources,
                R.mipmap.icon_logo,
                null
            )
        )
        val floatVal243 = dpToPx(24.0f)
        val linearLayout = LinearLayout.LayoutParams(floatVal243, floatVal243)
        imageView2.setLayoutParams(linearLayout)
        val textView = TextView(activity)
        assignViewId(textView)
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT in these layout params.
        val linearLayout2 = LinearLayout.LayoutParams(-2, -2).apply {
            setMarginStart(dpToPx(8.0f))
        }
        textView.setLayoutParams(linearLayout2)
        textView.setTextSize(16.0f)
        textView.setTextColor(Color.parseColor("#FF333333"))
        textView.setText("MOD\u5de5\u5177")
        titleText = textView
        val linearLayout3 = LinearLayout(activity)
        assignViewId(linearLayout3)
        // Orientation 0 is horizontal, so the logo and the title sit in one row.
        linearLayout3.setOrientation(0)
        val relativeLayout2 = RelativeLayout.LayoutParams(-2, -2).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        linearLayout3.setLayoutParams(relativeLayout2)
        linearLayout3.addView(imageView2)
        linearLayout3.addView(titleText)
        val imageView3 = ImageView(activity)
        assignViewId(imageView3)
        val relativeLayout3 = RelativeLayout.LayoutParams(dpToPx(24.0f), dpToPx(24.0f)).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            setMarginEnd(dpToPx(16.0f))
        }
        imageView3.setLayoutParams(relativeLayout3)
        imageView3.setImageDrawable(
            DrawableLoader.getDrawable(
                res.resources,
                R.mipmap.icon_minimize,
                null
            )
        )
        minimizeIcon = imageView3
        val view = View(activity)
        val relativeLayout4 =
            RelativeLayout.LayoutParams(-1, res.toPx(1.0f).toInt()).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        view.setBackgroundColor(Color.parseColor("#FFEEEEEE"))
        view.setLayoutParams(relativeLayout4)
        val relativeLayout5 = RelativeLayout(activity)
        // The header needs an id because the list is placed BELOW it by that id.
        assignViewId(relativeLayout5)
        // The header has a fixed height of 53dp.
        val relativeLayout6 = RelativeLayout.LayoutParams(-1, dpToPx(53.0f)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        relativeLayout5.setLayoutParams(relativeLayout6)
        val gradientDrawable = GradientDrawable()
        // Shape 0 is a rectangle.
        gradientDrawable.setShape(0)
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"))
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, in raw
        // pixels. Only the top corners are rounded here.
        gradientDrawable.setCornerRadii(floatArrayOf(8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f))
        relativeLayout5.setBackground(gradientDrawable)
        relativeLayout5.addView(settingsIcon)
        relativeLayout5.addView(linearLayout3)
        relativeLayout5.addView(minimizeIcon)
        relativeLayout5.addView(view)
        val listView = ListView(activity)
        assignViewId(listView)
        val relativeLayout7 = RelativeLayout.LayoutParams(-1, -1).apply {
            addRule(RelativeLayout.BELOW, relativeLayout5.id)
        }
        listView.setLayoutParams(relativeLayout7)
        val gradientDrawable2 = GradientDrawable()
        gradientDrawable2.setShape(0)
        gradientDrawable2.setColor(Color.parseColor("#FFFFFFFF"))
        // Only the bottom corners are rounded, so the header and list together form one card
        // rounded on all four corners.
        gradientDrawable2.setCornerRadii(floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f))
        listView.setBackground(gradientDrawable2)
        listView.setPadding(0, 0, 0, dpToPx(4.0f))
        this.listView = listView
        fullLayout.addView(centerLayout)
        val frameLayout = centerLayout
        frameLayout.addView(relativeLayout5)
        frameLayout.addView(this.listView)
    }

    /**
     * Pins the panel at offset x,y from the parent's top-start corner. The rule that positioned it
     * before is removed first so it cannot conflict with start/top: ALIGN_PARENT_END when
     * endAligned, otherwise CENTER_IN_PARENT.
     */
    override fun updateMargins(x: Int, y: Int) {
        val frameLayout = centerLayout
        val layoutParams = frameLayout.getLayoutParams() as RelativeLayout.LayoutParams
        if (endAligned) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        layoutParams.addRule(
            RelativeLayout.ALIGN_PARENT_TOP
        )
        layoutParams.setMargins(x, y, 0, 0)
        // Changed layout params take effect only after a new layout pass.
        frameLayout.requestLayout()
    }
}
