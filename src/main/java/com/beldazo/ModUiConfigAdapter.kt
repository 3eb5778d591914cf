/*
 * Shows a list of configurable menu items in a RecyclerView, using a different row view for each
 * item kind from ModUiConfig. getItemViewType turns the item's class into a number,
 * onCreateViewHolder builds the matching row and wraps it in OwnerHolder, and onBindViewHolder
 * unwraps it again to fill in text, build state-dependent drawables in code and attach listeners.
 * Those listeners get the adapter, the row and the item. The companion adds a storage-permission
 * check that can open a settings screen or request runtime permissions, and a formatter that turns
 * slider progress into label text using the item's rules.
 */
package com.beldazo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldazo.core.config.ModUiConfig
import com.beldazo.core.config.MenuItem
import com.beldazo.main.R
import java.util.Locale

/**
 * A ListAdapter whose DiffCallback decides which rows change when a new list is submitted; compact
 * only picks the button style on save/load rows, and res supplies resources and dp-to-pixel
 * conversion to every row.
 */
class ModUiConfigAdapter(
    val activity: Activity,
    val res: ResourceContext,
    val compact: Boolean,
    @JvmField val callback: ItemCallback
) : ListAdapter<MenuItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * These numbers must match the branches in onCreateViewHolder; an item of any other class
     * throws NoWhenBranchMatchedException instead of getting a default row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ModUiConfig.ButtonItem -> 0
            is ModUiConfig.GameSaveItem -> 1
            is ModUiConfig.SeekBarItem -> 2
            is ModUiConfig.StateLabelItem -> 3
            is ModUiConfig.SubMenuItem -> 4
            is ModUiConfig.SwitchItem -> 6
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Rows are built from the activity and res rather than inflated into parent; OwnerHolder
     * carries the row so onBindViewHolder can get it back through owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> OwnerHolder(ButtonHolder(activity, res))
            1 -> OwnerHolder(SaveLoadPanel(activity, res))
            2 -> OwnerHolder(SliderRowView(activity, res))
            3 -> OwnerHolder(StateLabelHolder(activity, res))
            4 -> OwnerHolder(SubMenuHolder(activity, res))
            6 -> OwnerHolder(SwitchHolder(activity, res))
            else -> throw NoWhenBranchMatchedException()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast only holds for holders made by onCreateViewHolder, which always returns an
        // OwnerHolder.
        val view = (holder as OwnerHolder<*>).owner

        // The branch is chosen by the row's class, and the casts below rely on the view type
        // having already paired that row with the matching item class.
        when (view) {
            is ButtonHolder -> {
                val item = getItem(position) as ModUiConfig.ButtonItem
                with(view) {
                    title.text = item.name

                    val content = item.text
                    // Empty text shows the add icon in place of the text; both views get their
                    // visibility set on every bind, so a recycled row never keeps the previous
                    // item's state.
                    if (content.isEmpty()) {
                        row.text.visibility = View.GONE
                        (row.icon as ImageView).visibility = View.VISIBLE
                        (row.icon as ImageView).setImageDrawable(
                            DrawableLoader.getDrawable(
                                res.resources,
                                R.mipmap.icon_add_light,
                                null
                            )
                        )
                    } else {
                        row.text.visibility = View.VISIBLE
                        (row.icon as ImageView).visibility = View.GONE
                        row.text.text = content
                    }

                    (row.root as View).setOnTouchListener(MenuTouchListener(view, this@ModUiConfigAdapter, item, 0))
                }
            }

            is SwitchHolder -> {
                val item = getItem(position) as ModUiConfig.SwitchItem
                with(view) {
                    title.text = item.name
                    val switchBtn = toggle

                    // Create circle thumb
                    val thumb = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#FFFFFFFF"))
                        // Radii of 0 dp are passed to an OVAL shape, so the thumb is a plain 20 dp
                        // circle.
                        setCornerRadii(FloatArray(8) { res.dpToPx(0.0f) })
                        setSize(res.dpToPx(20.0f).toInt(), res.dpToPx(20.0f).toInt())
                    }

                    // Create track
                    val track = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // The track colour follows item.state, so a new drawable is built on every
                        // bind instead of animating an existing one.
                        setColor(Color.parseColor(if (item.state) "#FF62B4FF" else "#FFEEEEEE"))
                        setCornerRadii(FloatArray(8) { res.dpToPx(20.0f) })
                        setSize(res.dpToPx(48.0f).toInt(), res.dpToPx(28.0f).toInt())
                    }

                    // Create layer drawable
                    val layer = LayerDrawable(arrayOf(track, thumb)).apply {
                        // The Triple is left, top and right insets of the thumb layer, and the
                        // bottom inset is always 4 dp. In a 48x28 dp track, "on" uses left 24 and
                        // right 4, leaving 48-24-4 = 20 dp at the right end; "off" uses left 4 and
                        // right 24, leaving 20 dp at the left end. Top and bottom of 4 dp leave
                        // 28-4-4 = 20 dp, which matches the thumb size.
                        val inset = when {
                            item.state -> Triple(
                                res.dpToPx(24.0f).toInt(),
                                res.dpToPx(4.0f).toInt(),
                                res.dpToPx(4.0f).toInt()
                            )
                            else -> Triple(
                                res.dpToPx(4.0f).toInt(),
                                res.dpToPx(4.0f).toInt(),
                                res.dpToPx(24.0f).toInt()
                            )
                        }
                        setLayerInset(1, inset.first, inset.second, inset.third, res.dpToPx(4.0f).toInt())
                    }
                    switchBtn.background = layer
                    // A new listener replaces the old one on each bind, so it always holds the
                    // item now shown in this row.
                    switchBtn.setOnClickListener(SwitchClickListener(this@ModUiConfigAdapter, 1, item))
                }
            }

            is SliderRowView -> {
                val item = getItem(position) as ModUiConfig.SeekBarItem
                with(view) {
                    title.text = item.name
                    // formatSeekBarText returns "" when no rule covers the progress, and the next
                    // line then hides the label.
                    label.text = formatSeekBarText(item, item.progress)
                    label.visibility = if (label.text.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // Slider max and progress are set only when the state is true. When it is
                    // false the slider panel is hidden and keeps whatever values an earlier item
                    // left on it.
                    if (item.state) {
                        slider.max = item.maxProgress
                        slider.progress = item.progress
                        valueHolder.text.text = item.stateTrueText
                        // Outlined style goes with the true state and selected style with the
                        // false state, and the label colours change to match.
                        valueHolder.styleOutlined()

                        // Active label background
                        val labelBg = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.parseColor("#FF62B4FF"))
                            setCornerRadii(FloatArray(8) { res.dpToPx(4.0f) })
                        }
                        label.background = labelBg
                        label.setTextColor(Color.parseColor("#FFFFFFFF"))
                        sliderPanel.visibility = View.VISIBLE
                    } else {
                        valueHolder.text.text = item.stateFalseText
                        valueHolder.styleSelected()

                        // Inactive label background
                        val labelBg = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.parseColor("#FFEEEEEE"))
                            setCornerRadii(FloatArray(8) { res.dpToPx(4.0f) })
                        }
                        label.background = labelBg
                        label.setTextColor(Color.parseColor("#FF999999"))
                        sliderPanel.visibility = View.GONE
                    }

                    (valueHolder.root as View).setOnTouchListener(SeekTouchListener(view, this@ModUiConfigAdapter, item, 0))
                    // Each control gets its own listener. The minus control's listener is built
                    // like the value holder's but with 1, and the plus control uses a different
                    // constructor argument order.
                    minusButton.logo.setOnTouchListener(SeekTouchListener(view, this@ModUiConfigAdapter, item, 1))
                    plusButton.logo.setOnTouchListener(SeekTouchListener(item, this@ModUiConfigAdapter, view))
                    // The slider listener receives the item and the row, so it can update the same
                    // label and item this bind set up.
                    slider.setOnSeekBarChangeListener(SeekBarController(item, this@ModUiConfigAdapter, view))
                }
            }

            is SaveLoadPanel -> {
                val item = getItem(position) as ModUiConfig.GameSaveItem
                with(view) {
                    title.text = item.name
                    saveButton.text.text = item.saveButtonText
                    loadButton.text.text = item.loadButtonText

                    // compact gives both buttons the selected style and otherwise the outlined
                    // style; the same lambda is applied to each so the two always match.
                    val stateApplier: (ActionHolder) -> Unit = if (this@ModUiConfigAdapter.compact) {
                        { it.styleSelected() }
                    } else {
                        { it.styleOutlined() }
                    }

                    stateApplier(loadButton)
                    stateApplier(saveButton)

                    (loadButton.root as View).setOnTouchListener(GameSaveTouchListener(view, this@ModUiConfigAdapter, item, 0))
                    (saveButton.root as View).setOnTouchListener(GameSaveTouchListener(view, this@ModUiConfigAdapter, item, 1))
                }
            }

            is StateLabelHolder -> {
                val item = getItem(position) as ModUiConfig.StateLabelItem
                with(view) {
                    title.text = item.name
                    // State label rows only show text and get no listener.
                    textRow.text.text = item.text
                }
            }

            is SubMenuHolder -> {
                val item = getItem(position) as ModUiConfig.SubMenuItem
                with(view) {
                    title.text = item.name
                    // Sub-menu rows reuse MenuTouchListener with 1, where button rows pass 0.
                    row.text.text = item.text
                    (row.root as View).setOnTouchListener(MenuTouchListener(view, this@ModUiConfigAdapter, item, 1))
                }
            }
        }
    }

    companion object {
        /**
         * Returns whether storage access is already granted; if not, asks for it
         * when the app declares the matching permissions.
         */
        @JvmStatic
        fun requestStoragePermission(activity: Activity): Boolean {
            // From Android R on, only all-files access counts. Below R, both read and write
            // external storage must already be granted.
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                activity.checkPermission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    android.os.Process.myPid(),
                    android.os.Process.myUid()
                ) == PackageManager.PERMISSION_GRANTED &&
                activity.checkPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    android.os.Process.myPid(),
                    android.os.Process.myUid()
                ) == PackageManager.PERMISSION_GRANTED
            }

            // The returned value is the state before any request, so a first call without access
            // returns false even if the user then grants it; callers need to check again later.
            if (!hasPermission) {
                val packageName = activity.packageName
                val pm = activity.packageManager
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and later need the PackageInfoFlags overload, and older versions
                    // use the int flag.
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()))
                } else {
                    pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                }
                // If the manifest declares no permissions, requestedPermissions is null and
                // nothing is requested.
                packageInfo.requestedPermissions?.let { permissions ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The settings screen is opened only when the manifest declares
                        // MANAGE_EXTERNAL_STORAGE, because the system would not let the user grant
                        // it otherwise.
                        if ("android.permission.MANAGE_EXTERNAL_STORAGE" in permissions) {
                            try {
                                val intent = Intent(
                                    "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                                ).apply {
                                    // The package URI opens this app's own all-files-access page.
                                    data = Uri.fromParts("package", activity.packageName, null)
                                }
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                // If the per-app page can't be started, the general
                                // all-files-access list is tried instead, and a failure there is
                                // ignored, leaving the method to return false.
                                try {
                                    activity.startActivity(
                                        Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                                    )
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    } else {
                        // A runtime request is made only if the manifest declares both read and
                        // write; if either is missing, nothing is asked.
                        var hasRead = false
                        var hasWrite = false
                        for (perm in permissions) {
                            if (perm == "android.permission.READ_EXTERNAL_STORAGE") hasRead = true
                            if (perm == "android.permission.WRITE_EXTERNAL_STORAGE") hasWrite = true
                        }
                        if (hasRead && hasWrite) {
                            // Before Android M these permissions are granted at install time, so
                            // no runtime request is made.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionRequester.request(
                                    activity,
                                    arrayOf(
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    )
                                )
                            }
                        }
                    }
                }
            }
            return hasPermission
        }

        /**
         * Text for the first rule whose range contains the progress: its prefix followed by
         * the scaled value, shown without decimals when it is whole. Empty if no rule matches.
         */
        @JvmStatic
        fun formatSeekBarText(item: ModUiConfig.SeekBarItem, progress: Int): String {
            // Rules are checked in list order with inclusive ranges, so when ranges overlap the
            // first matching rule wins.
            for (rule in item.rules) {
                if (progress in rule.rangeStart..rule.rangeEnd) {
                    // For example, with diff 0.5 and initialValue 1, progress 4 gives 3.0, shown
                    // as "3", and progress 5 gives 3.5, shown as "3.5".
                    val value = (progress * rule.diff + rule.initialValue).toDouble()
                    val formattedValue = if (value % 1.0 == 0.0) {
                        value.toInt().toString()
                    } else {
                        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                        // locale is; values keep one decimal, so 1.26 is shown as "1.3".
                        String.format(Locale.ENGLISH, "%.1f", value)
                    }
                    return rule.prefix + formattedValue
                }
            }
            // An empty string means no rule matched, and the bind code hides the label when it
            // gets one.
            return ""
        }
    }
}
