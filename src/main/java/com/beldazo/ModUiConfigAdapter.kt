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
import com.beldazo.core.moduiconfig.ModUiConfig
import com.beldazo.core.moduiconfig.ModUiItem
import com.beldazo.main.R
import java.util.Locale

class ModUiConfigAdapter(
    val activity: Activity,
    val res: ResourceContext,
    val compact: Boolean,
    val callback: ItemCallback
) : BaseItemAdapter<ModUiItem, ItemViewHolder>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ModUiConfig.ButtonItem -> 0
            is ModUiConfig.GameSaveItem -> 1
            is ModUiConfig.SeekBarItem -> 2
            is ModUiConfig.StateLabelItem -> 3
            is ModUiConfig.SubMenuItem -> 4
            is ModUiConfig.SubMenuPlayerModItem -> 5
            is ModUiConfig.SwitchItem -> 6
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ParentViewGroup, viewType: Int): ItemViewHolder {
        // Map the view type back to its constant by ordinal
        val networkType = NetworkTypeMapper.values(7).firstOrNull {
            NetworkTypeMapper.ordinal(it) == viewType
        } ?: throw IllegalArgumentException()

        val holder = when (NetworkTypeMapper.ordinal(networkType)) {
            0 -> OwnerHolder(ButtonViewHolder(activity, res))
            1 -> OwnerHolder(SaveLoadPanel(activity, res))
            2 -> OwnerHolder(SliderRowView(activity, res))
            3 -> OwnerHolder(StateLabelViewHolder(activity, res))
            4 -> OwnerHolder(SubMenuViewHolder(activity, res))
            5 -> OwnerHolder(SubMenuPlayerModViewHolder(activity, res))
            6 -> OwnerHolder(SwitchViewHolder(activity, res))
            else -> throw NoWhenBranchMatchedException()
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = (holder as OwnerHolder<*>).owner

        when (view) {
            is ButtonViewHolder -> {
                val item = getItem(position) as ModUiConfig.ButtonItem
                with(view) {
                    titleView.text = item.title

                    val content = item.buttonText
                    if (content.isEmpty()) {
                        button.label.visibility = View.GONE
                        button.icon.visibility = View.VISIBLE
                        button.icon.setImageDrawable(
                            DrawableLoader.getDrawable(
                                res.resources,
                                R.mipmap.icon_add_light,
                                null
                            )
                        )
                    } else {
                        button.label.visibility = View.VISIBLE
                        button.icon.visibility = View.GONE
                        button.label.text = content
                    }

                    button.root.setOnTouchListener(MenuTouchListener(view, this@ModUiConfigAdapter, item, 0))
                }
            }

            is SwitchViewHolder -> {
                val item = getItem(position) as ModUiConfig.SwitchItem
                with(view) {
                    titleView.text = item.title
                    val switchBtn = button

                    // Create circle thumb
                    val thumb = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#FFFFFFFF"))
                        setCornerRadii(FloatArray(8) { res.dpToPx(0.0f) })
                        setSize(res.dpToPx(20.0f).toInt(), res.dpToPx(20.0f).toInt())
                    }

                    // Create track
                    val track = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(Color.parseColor(if (item.checked) "#FF62B4FF" else "#FFEEEEEE"))
                        setCornerRadii(FloatArray(8) { res.dpToPx(20.0f) })
                        setSize(res.dpToPx(48.0f).toInt(), res.dpToPx(28.0f).toInt())
                    }

                    // Create layer drawable
                    val layer = LayerDrawable(arrayOf(track, thumb)).apply {
                        val inset = when {
                            item.checked -> Triple(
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
                    switchBtn.setOnClickListener(SwitchClickListener(this@ModUiConfigAdapter, 1, item))
                }
            }

            is SliderRowView -> {
                val item = getItem(position) as ModUiConfig.SeekBarItem
                with(view) {
                    titleView.text = item.title
                    label.text = formatSeekBarText(item, item.progress)
                    label.visibility = if (label.text.isNullOrEmpty()) View.GONE else View.VISIBLE

                    if (item.enabled) {
                        seekBar.max = item.max
                        seekBar.progress = item.progress
                        toggleButton.label.text = item.enabledLabel
                        toggleButton.styleOutlined()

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
                        toggleButton.label.text = item.disabledLabel
                        toggleButton.styleSelected()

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

                    toggleButton.root.setOnTouchListener(SeekBarTouchListener(view, this@ModUiConfigAdapter, item, 0))
                    decreaseButton.icon.setOnTouchListener(SeekBarTouchListener(view, this@ModUiConfigAdapter, item, 1))
                    increaseButton.icon.setOnTouchListener(SeekBarTouchListener(item, this@ModUiConfigAdapter, view))
                    seekBar.setOnSeekBarChangeListener(SeekBarController(item, this@ModUiConfigAdapter, view))
                }
            }

            is SaveLoadPanel -> {
                val item = getItem(position) as ModUiConfig.GameSaveItem
                with(view) {
                    titleView.text = item.title
                    saveButton.label.text = item.saveLabel
                    loadButton.label.text = item.loadLabel

                    val stateApplier: (ViewHolderBase) -> Unit = if (this@ModUiConfigAdapter.compact) {
                        { it.styleSelected() }
                    } else {
                        { it.styleOutlined() }
                    }

                    stateApplier(loadButton)
                    stateApplier(saveButton)

                    loadButton.root.setOnTouchListener(GameSaveTouchListener(view, this@ModUiConfigAdapter, item, 0))
                    saveButton.root.setOnTouchListener(GameSaveTouchListener(view, this@ModUiConfigAdapter, item, 1))
                }
            }

            is StateLabelViewHolder -> {
                val item = getItem(position) as ModUiConfig.StateLabelItem
                with(view) {
                    titleView.text = item.title
                    state.label.text = item.state
                }
            }

            is SubMenuViewHolder -> {
                val item = getItem(position) as ModUiConfig.SubMenuItem
                with(view) {
                    titleView.text = item.title
                    button.label.text = item.buttonText
                    button.root.setOnTouchListener(MenuTouchListener(view, this@ModUiConfigAdapter, item, 1))
                }
            }

            is SubMenuPlayerModViewHolder -> {
                val item = getItem(position) as ModUiConfig.SubMenuPlayerModItem
                with(view) {
                    titleView.text = item.title
                    submenuLayout.setOnTouchListener(MenuTouchListener(view, this@ModUiConfigAdapter, item, 2))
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
            val hasPermission = if (Build.VERSION.SDK_INT >= 30) {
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

            if (!hasPermission) {
                val packageName = activity.packageName
                val pm = activity.packageManager
                val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                    pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(4096L))
                } else {
                    pm.getPackageInfo(packageName, 4096L.toInt())
                }
                packageInfo.requestedPermissions?.let { permissions ->
                    if (Build.VERSION.SDK_INT >= 30) {
                        if ("android.permission.MANAGE_EXTERNAL_STORAGE" in permissions) {
                            try {
                                val intent = Intent(
                                    "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                                ).apply {
                                    data = Uri.fromParts("package", activity.packageName, null)
                                }
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                try {
                                    activity.startActivity(
                                        Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")
                                    )
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    } else {
                        var hasRead = false
                        var hasWrite = false
                        for (perm in permissions) {
                            if (perm == "android.permission.READ_EXTERNAL_STORAGE") hasRead = true
                            if (perm == "android.permission.WRITE_EXTERNAL_STORAGE") hasWrite = true
                        }
                        if (hasRead && hasWrite) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                PermissionHelper.requestPermissions(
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
            for (rule in item.rules) {
                if (progress in rule.min..rule.max) {
                    val value = (progress * rule.step + rule.offset).toDouble()
                    val formattedValue = if (value % 1.0 == 0.0) {
                        value.toInt().toString()
                    } else {
                        String.format(Locale.ENGLISH, "%.1f", value)
                    }
                    return rule.prefix + formattedValue
                }
            }
            return ""
        }
    }
}
