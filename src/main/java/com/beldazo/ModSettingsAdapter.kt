/*
 * Backs a settings list view with a list of menu items, building one holder per row from the
 * item's type and filling it with text, drawables and touch listeners. `updateItems` replaces the
 * list on the main dispatcher and notifies the view. After that, `getCount`, `getItem` and
 * `getView` read the new contents, and `getView` hands every built or reused holder to `bindView`.
 * The `readOnly` flag is read only when binding game save rows. The companion object holds a
 * storage-permission check, which may open a settings screen or request permissions, and the
 * formatter that turns seek bar progress into a label.
 */
package com.beldazo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.beldazo.core.config.MenuItem
import com.beldazo.core.config.ModUiConfig
import com.beldazo.main.R
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModSettingsAdapter(
    val activity: Activity,
    val dimens: ResourceContext,
    val readOnly: Boolean,
    val callbacks: Function2<*, *, *>
) : BaseAdapter() {
    /**
     * Backing list for `getCount`, `getItem` and `getView`. Row positions are indexes into it, and
     * `getItemId` reuses the position as the id.
     */
    val items = ArrayList<MenuItem>()

    /**
     * Switches to the main dispatcher because Android adapter data and `notifyDataSetChanged` must
     * be changed on the UI thread. The caller suspends until the clear, the refill and the
     * notification have all run.
     */
    suspend fun updateItems(list: List<MenuItem>) {
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * A new row gets a holder chosen by the item's class, stored in the root view's tag, then
     * bound. A recycled row is reused only when its holder type fits the item. An item of any
     * other class throws `UnsupportedItemException`.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        val row: View
        if (convertView == null) {
            val view: ItemHolder
            when (item) {
                is ModUiConfig.ButtonItem -> view = ButtonHolder(activity, dimens)
                is ModUiConfig.SwitchItem -> view = SwitchHolder(activity, dimens)
                is ModUiConfig.SubMenuItem -> view = SubMenuHolder(activity, dimens)
                is ModUiConfig.SeekBarItem -> view = SeekBarItemView(activity, dimens)
                is ModUiConfig.GameSaveItem -> view = SaveLoadPanel(activity, dimens)
                is ModUiConfig.StateLabelItem -> view = StateLabelHolder(activity, dimens)
                else -> throw UnsupportedItemException()
            }

            // The tag is how a recycled row finds its holder again later. The cast on reuse
            // depends on every row having been created here.
            view.root.tag = view
            bindView(view, position)
            row = view.root
        } else {
            // This assumes the `convertView` came from this adapter, so its tag holds an
            // `ItemHolder`.
            val holder = convertView.tag as ItemHolder
            // Seek bar and game save rows are always built anew.
            val sameType: Boolean
            // Seek bar and game save items fall to `else`, so their old rows are never reused.
            when (item) {
                is ModUiConfig.SwitchItem -> sameType = holder is SwitchHolder
                is ModUiConfig.SubMenuItem -> sameType = holder is SubMenuHolder
                is ModUiConfig.ButtonItem -> sameType = holder is ButtonHolder
                is ModUiConfig.StateLabelItem -> sameType = holder is StateLabelHolder
                else -> sameType = false
            }
            if (sameType) {

                bindView(convertView.tag as ItemHolder, position)
                row = convertView
            } else {

                // The recursive call passes a null `convertView`, so it always takes the build
                // branch and recurses only one level.
                row = getView(position, null, parent)
            }
        }
        return row
    }

    override fun getItem(position: Int): MenuItem {
        // An out-of-range position throws an index exception from the list.
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Branches on the holder's type and casts the item to the matching subclass. A mismatched
     * holder and item fail with a `ClassCastException`, which `getView` avoids by pairing them.
     * Each branch sets the title from the item's name.
     */
    fun bindView(view: ItemHolder, position: Int) {
        val title = view.title
        var item = getItem(position)
        if (view is ButtonHolder) {
            item = item as ModUiConfig.ButtonItem

            val name = item.name
            title.text = name

            var text = item.text
            val row = view.row
            // With empty text, the row hides its label and shows the add icon instead.
            if (text.isEmpty()) {
                row.text.visibility = View.GONE
                (row.icon as ImageView).visibility = View.VISIBLE
                (row.icon as ImageView).setImageDrawable(ResourcesCompat.getDrawable(view.scaler.resources, R.mipmap.icon_add_light, null))
            } else {
                row.text.visibility = View.VISIBLE
                (row.icon as ImageView).visibility = View.GONE
                row.text.text = text

            }


            (row.root as RelativeLayout).setOnTouchListener(ButtonTouchListener(view, this, item, position, 0))
        } else {
            if (view is SwitchHolder) {

                val switchItem = item as ModUiConfig.SwitchItem
                var name = switchItem.name
                title.text = name


                // Track colour when on. When off, the track uses the light grey given at the
                // `setColor` call below.
                val onColor: String = "#FF62B4FF"
                val knobColor = "#FFFFFFFF"
                val switch_button = view.toggle
                val dimens2 = view.scaler
                val circleShape = GradientDrawable()
                circleShape.shape = GradientDrawable.OVAL
                circleShape.setColor(Color.parseColor(knobColor))

                // On an `OVAL` `GradientDrawable`, corner radii have no effect, so the knob stays
                // round.
                circleShape.setCornerRadii(
                    floatArrayOf(
                        dimens2 scale 0f,
                        dimens2 scale 0f,
                        dimens2 scale 0f,
                        dimens2 scale 0f,
                        dimens2 scale 0f,
                        dimens2 scale 0f,
                        dimens2 scale 0f,
                        dimens2 scale 0f
                    )
                )
                // Knob of 20 by 20 scaled units, sized to fit inside the 48 by 28 track given its
                // 4-unit top and bottom insets: 28 - 4 - 4 = 20.
                circleShape.setSize(( dimens2 scale 20f).toInt(), ( dimens2 scale 20f).toInt())
                val stateDrawable = GradientDrawable()
                stateDrawable.shape = GradientDrawable.RECTANGLE

                stateDrawable.setColor(Color.parseColor(if (switchItem.state) onColor else "#FFEEEEEE"))


                stateDrawable.setCornerRadii(
                    floatArrayOf(
                        dimens2 scale 20f,
                        dimens2 scale 20f,
                        dimens2 scale 20f,
                        dimens2 scale 20f,
                        dimens2 scale 20f,
                        dimens2 scale 20f,
                        dimens2 scale 20f,
                        dimens2 scale 20f
                    )
                )
                stateDrawable.setSize(( dimens2 scale 48f).toInt(), ( dimens2 scale 28f).toInt())

                // The track is layer 0 and the knob layer 1, so the knob is drawn on top. Index 1
                // in `setLayerInset` targets the knob.
                val layerDrawable = LayerDrawable(arrayOf<Drawable>(stateDrawable, circleShape))
                val topInset =   dimens2 scale 4f
                var leftInset = topInset
                var rightInset = topInset
                var bottomInset =   dimens2 scale 4f
                // The knob sits on the right when the switch is on.
                if (switchItem.state) {
                    leftInset = dimens2 scale 24f
                } else {
                    rightInset = dimens2 scale 24f
                }
                layerDrawable.setLayerInset(
                    1,
                    leftInset.toInt(),
                    topInset.toInt(),
                    rightInset.toInt(),
                    bottomInset.toInt()
                )
                // The background is rebuilt on every bind, so a state change shows only after the
                // row is bound again.
                switch_button.background = layerDrawable
                switch_button.setOnClickListener(
                    SwitchClickListener(
                        this,
                        switchItem,
                        position
                    )
                )
            } else {
                if (view is SeekBarItemView) {

                    item = item as ModUiConfig.SeekBarItem
                    var name = item.name
                    title.text = name

                    var text_view = view.label
                    var progress = item.progress
                    // Returns an empty string when no rule covers the progress, and the visibility
                    // check below then hides the label.
                    var text = formatProgressText(item, progress)


                    text_view.text =  text


                    val seekbar_layout =view.seekBarLayout
                    val dimens2 = view.scaler

                    val value_view = view.valueRow
                    val seek_bar = view.seekBar


                    text_view.visibility = if (text_view.text.isEmpty()) View.GONE  else View.VISIBLE
                    // Only the enabled state updates the seek bar's max and progress and shows its
                    // layout. When disabled, the bar keeps whatever values it last had and is
                    // hidden.
                    if (item.state) {

                        seek_bar.max = item.maxProgress
                        seek_bar.progress = progress
                        value_view.text.setText(item.stateTrueText)
                        value_view.select()

                        val textColor = "#FFFFFFFF"
                        val badgeColor = "#FF62B4FF"
                        val circleShape = GradientDrawable()
                        circleShape.shape = GradientDrawable.RECTANGLE

                        circleShape.setColor(Color.parseColor(badgeColor))
                        circleShape.setCornerRadii(
                            floatArrayOf(
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f
                            )
                        )
                        // The label becomes a badge with 4-unit rounded corners: blue with white
                        // text when enabled, light grey with grey text when disabled.
                        text_view.background = circleShape
                        text_view.setTextColor(Color.parseColor(textColor))

                        seekbar_layout.visibility = View.VISIBLE
                    } else {

                        value_view.text.text = item.stateFalseText
                        value_view.deselect()
                        val textColor = "#FF999999"
                        val badgeColor = "#FFEEEEEE"
                        val circleShape = GradientDrawable()
                        circleShape.shape = GradientDrawable.RECTANGLE
                        circleShape.setColor(Color.parseColor(badgeColor))
                        circleShape.setCornerRadii(
                            floatArrayOf(
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f,
                                dimens2 scale 4f
                            )
                        )
                        text_view.background = circleShape
                        text_view.setTextColor(Color.parseColor(textColor))

                        seekbar_layout.visibility = View.GONE
                    }

                    (value_view.root as RelativeLayout).setOnTouchListener(
                        SeekTouchListener(
                            view,
                            this,
                            item,
                            position,
                            0
                        )
                    )
                    (view.reduceButton.logo).setOnTouchListener(
                        SeekTouchListener(
                            view,
                            this,
                            item,
                            position,
                            1
                        )
                    )
                    // The value row and the reduce button share one `SeekTouchListener`
                    // constructor, told apart by trailing codes 0 and 1. The add button uses a
                    // different constructor taking position, item, holder and adapter in that
                    // order.
                    view.addButton.logo.setOnTouchListener(SeekTouchListener(position, item, view, this))
                    // The change listener gets the same position, item and holder, so dragging can
                    // refer back to this row.
                    seek_bar.setOnSeekBarChangeListener(
                        SeekChangeListener(
                            position,
                            item,
                            view,
                            this
                        )
                    )

                } else {

                    if (view is SaveLoadPanel) {


                        item = item as ModUiConfig.GameSaveItem


                        var title2 = item.name
                        title.text = title2

                        val game_save_load = view.loadButton
                        val game_save_load_view = game_save_load.text
                        var loadButtonText = item.loadButtonText
                        game_save_load_view.text = loadButtonText
                        val game_save_save = view.saveButton
                        val game_save_save_view = game_save_save.text
                        var text = item.saveButtonText
                        game_save_save_view.text = text
                        // In read-only mode both buttons are shown deselected. Their touch
                        // listeners are still attached below, with code 0 for load and 1 for save.
                        if (readOnly) {
                            game_save_load.deselect()
                            game_save_save.deselect()
                        } else {
                            game_save_load.select()
                            game_save_save.select()
                        }

                        (game_save_load.root as RelativeLayout).setOnTouchListener(
                            GameSaveTouchListener(
                                view,
                                this,
                                item,
                                position,
                                0
                            )
                        )
                        (game_save_save.root as RelativeLayout).setOnTouchListener(
                            GameSaveTouchListener(
                                view,
                                this,
                                item,
                                position,
                                1
                            )
                        )
                    } else {
                        // State label rows get only a title and text, with no listener attached.
                        if (view is StateLabelHolder) {
                            item = item as ModUiConfig.StateLabelItem


                            var title2 = item.name
                            title.text = title2


                            var text = item.text

                            view.textRow.text.text = text

                        } else {
                            // Submenu rows reuse `ButtonTouchListener` with code 1, while plain
                            // button rows pass 0.
                            if (view is SubMenuHolder) {

                                item = item as ModUiConfig.SubMenuItem

                                var name = item.name
                                title.text = name

                                var text = item.text
                                val row = view.row
                                row.text.text = text

                                (row.root as RelativeLayout).setOnTouchListener(
                                    ButtonTouchListener(
                                        view,
                                        this,
                                        item,
                                        position,
                                        1
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns whether access is held at the moment of the call. When it is not, it may open
         * the all-files settings screen or start a permission request, but still returns false, so
         * callers must check again after the user acts.
         */
        fun ensureStorageAccess(activity: Activity): Boolean {
            val sdk = Build.VERSION.SDK_INT
            // From API 30 the check is all-files access. Below that, both read and write
            // permissions must be granted.
            val hasAccess = if (sdk >= 30) {
                // From API 30 the check is all-files access alone; below that, read and write must
                // both be granted.
                Environment.isExternalStorageManager()
            } else {
                activity.checkPermission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    Process.myPid(),
                    Process.myUid()
                ) == PackageManager.PERMISSION_GRANTED && activity.checkPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    Process.myPid(),
                    Process.myUid()
                ) == PackageManager.PERMISSION_GRANTED
            }
            if (!hasAccess) {
                val packageName = activity.packageName
                val pm = activity.packageManager
                // From API 33 `getPackageInfo` takes a `PackageInfoFlags` object; older releases
                // use the int-flag overload.
                val info = if (Build.VERSION.SDK_INT >= 33) {
                    pm.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                    )
                } else {
                    pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                }
                // Lists the permissions the app declares in its manifest, or null when it declares
                // none, in which case nothing is requested.
                val requestedPermissions = info.requestedPermissions
                if (requestedPermissions != null) {
                    if (sdk >= 30) {
                        var found = false
                        // The settings screen is opened only when the manifest declares
                        // `MANAGE_EXTERNAL_STORAGE`.
                        for (permission in requestedPermissions) {
                            if (permission == "android.permission.MANAGE_EXTERNAL_STORAGE") {
                                found = true
                                break
                            }
                        }
                        if (found) {
                            try {
                                // First tries the app-specific all-files screen, addressed by a
                                // `package:` URI. If that launch throws, it falls back to the
                                // general all-files list, and a failure there is silently ignored.
                                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                                intent.data = Uri.fromParts("package", activity.packageName, null)
                                activity.startActivity(intent)
                            } catch (err: Exception) {
                                try {
                                    activity.startActivity(Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"))
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    } else {
                        var readPermission = false
                        var writePermission = false
                        for (permission2 in requestedPermissions) {
                            if (permission2 == "android.permission.READ_EXTERNAL_STORAGE") {
                                readPermission = true
                            }
                            if (permission2 == "android.permission.WRITE_EXTERNAL_STORAGE") {
                                writePermission = true
                            }
                        }
                        // Runtime requests exist from API 23, and both storage permissions must be
                        // declared before they are asked for together.
                        if (readPermission && writePermission && Build.VERSION.SDK_INT >= 23) {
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
            return hasAccess
        }

        // Label of the first rule whose range holds the progress; whole values print without decimals.
        fun formatProgressText(item: ModUiConfig.SeekBarItem, progress: Int): String {
            // Rules are checked in list order and the first whose inclusive range holds the
            // progress wins. Overlapping ranges therefore resolve to the earlier rule.
            for (rule in item.rules) {
                if (progress in rule.rangeStart..rule.rangeEnd) {
                    // Example: progress 5 with diff 0.5 and initial value 1.0 gives 3.5, shown as
                    // prefix plus "3.5". Progress 4 gives 3.0, which has no fractional part and
                    // prints as "3".
                    val value = (progress * rule.diff) + rule.initialValue
                    if (value.mod(1.0) == 0.0) {
                        return rule.prefix + value.toInt()
                    }
                    // `Locale.ENGLISH` keeps a dot as the decimal separator whatever the device
                    // locale. `%.1f` keeps one decimal place, so 3.14 prints as "3.1".
                    return rule.prefix + String.format(Locale.ENGLISH, "%.1f", value)
                }
            }
            return ""
        }
    }
}
