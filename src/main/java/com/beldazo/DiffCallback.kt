package com.beldazo

import androidx.recyclerview.widget.DiffUtil
import com.beldazo.core.config.MenuItem

/** ModUiConfigAdapter's list diff: a row stands for the item with its id, redrawn when the item changed. */
class DiffCallback : DiffUtil.ItemCallback<MenuItem>() {
    override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem == newItem
}
