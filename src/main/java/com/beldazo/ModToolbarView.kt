/*
 * Builds, entirely in code, an overlay card made of a 53dp white header above a list. The header
 * holds a settings icon at the start, a centred row with the logo and title, a minimize icon at
 * the end, and a thin divider along its bottom. The header rounds only its top corners and the
 * list only its bottom corners, so the two read as one card inside centerLayout, which is added to
 * fullLayout. updateMargins later re-anchors that card to the parent's top-start corner at a pixel
 * offset.
 */
package com.beldazo

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.beldazo.main.R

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
        val settingsView = ImageView(activity)
        assignViewId(settingsView)
        // makes sure ThreadLocalCache is initialised before drawables are loaded
        ColorStateListCache.typedValueCache
        val settingsDrawable =
            DrawableLoader.getDrawable(res.resources, R.mipmap.icon_setting, null)
        settingsView.setImageDrawable(settingsDrawable)
        // The settings icon is a 24dp square, centred vertically and inset 16dp from the header's
        // start edge.
        val iconSize = dpToPx(24.0f)
        val settingsParams = RelativeLayout.LayoutParams(iconSize, iconSize).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_START)
            setMarginStart(dpToPx(16.0f))
        }
        settingsView.setLayoutParams(settingsParams)
        settingsIcon = settingsView
        val logoView = ImageView(activity)
        assignViewId(logoView)
        logoView.setImageDrawable(
            DrawableLoader.getDrawable(
                res.resources,
                R.mipmap.icon_logo,
                null
            )
        )
        val logoSize = dpToPx(24.0f)
        val logoParams = LinearLayout.LayoutParams(logoSize, logoSize)
        logoView.setLayoutParams(logoParams)
        val textView = TextView(activity)
        assignViewId(textView)
        // The title wraps its text and sits 8dp after the logo inside the horizontal row.
        val titleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMarginStart(dpToPx(8.0f))
        }
        textView.setLayoutParams(titleParams)
        textView.setTextSize(16.0f)
        textView.setTextColor(Color.parseColor("#FF333333"))
        textView.setText("MOD\u5de5\u5177")
        titleText = textView
        val titleRow = LinearLayout(activity)
        assignViewId(titleRow)
        // The logo and the title sit in one row.
        titleRow.setOrientation(LinearLayout.HORIZONTAL)
        val titleRowParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // CENTER_IN_PARENT centres the title row in the header no matter how wide the side
            // icons are.
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        titleRow.setLayoutParams(titleRowParams)
        titleRow.addView(logoView)
        titleRow.addView(titleText)
        val minimizeView = ImageView(activity)
        assignViewId(minimizeView)
        // This mirrors the settings icon: 24dp square, centred vertically, inset 16dp from the end
        // edge.
        val minimizeParams = RelativeLayout.LayoutParams(dpToPx(24.0f), dpToPx(24.0f)).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            setMarginEnd(dpToPx(16.0f))
        }
        minimizeView.setLayoutParams(minimizeParams)
        minimizeView.setImageDrawable(
            DrawableLoader.getDrawable(
                res.resources,
                R.mipmap.icon_minimize,
                null
            )
        )
        minimizeIcon = minimizeView
        val divider = View(activity)
        val dividerParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, res.toPx(1.0f).toInt()).apply {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"))
        divider.setLayoutParams(dividerParams)
        val header = RelativeLayout(activity)
        // The header needs an id before the list's BELOW rule reads header.id further down.
        // Without it, the rule would have no valid anchor.
        assignViewId(header)
        val headerParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(53.0f)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        header.setLayoutParams(headerParams)
        val headerBackground = GradientDrawable()
        headerBackground.setShape(GradientDrawable.RECTANGLE)
        headerBackground.setColor(Color.parseColor("#FFFFFFFF"))
        // GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Here only the two top corners get 8px.
        headerBackground.setCornerRadii(floatArrayOf(8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f, 0.0f, 0.0f))
        header.setBackground(headerBackground)
        // Children draw in the order they are added, so the divider, added last, paints over
        // anything it overlaps.
        header.addView(settingsIcon)
        header.addView(titleRow)
        header.addView(minimizeIcon)
        header.addView(divider)
        val listView = ListView(activity)
        assignViewId(listView)
        val listParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // The list fills the space left below the header in centerLayout.
            addRule(RelativeLayout.BELOW, header.id)
        }
        listView.setLayoutParams(listParams)
        val listBackground = GradientDrawable()
        listBackground.setShape(GradientDrawable.RECTANGLE)
        listBackground.setColor(Color.parseColor("#FFFFFFFF"))
        // This is the mirror of the header: only the bottom-right and bottom-left corners are
        // rounded, completing the card outline.
        listBackground.setCornerRadii(floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f))
        listView.setBackground(listBackground)
        // Adds 4dp of padding below the last list row and none on the other sides.
        listView.setPadding(0, 0, 0, dpToPx(4.0f))
        this.listView = listView
        // centerLayout has to be inside fullLayout before it is shown. It receives the header
        // first and then the list.
        fullLayout.addView(centerLayout)
        val center = centerLayout
        center.addView(header)
        center.addView(this.listView)
    }

    /**
     * Removes ALIGN_PARENT_END when endAligned is set and CENTER_IN_PARENT otherwise. A leftover
     * CENTER_IN_PARENT would override the margins, and END combined with START would stretch the
     * card. It then pins the card to the top-start corner. For example, (40, 100) places the card
     * 40px from the start edge and 100px from the top.
     */
    override fun updateMargins(x: Int, y: Int) {
        val center = centerLayout
        val layoutParams = center.getLayoutParams() as RelativeLayout.LayoutParams
        if (endAligned) {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        layoutParams.addRule(
            RelativeLayout.ALIGN_PARENT_TOP
        )
        // Margins are in pixels. Right and bottom are zeroed, and requestLayout makes the new
        // params take effect.
        layoutParams.setMargins(x, y, 0, 0)
        center.requestLayout()
    }
}
