package com.beldazo

import androidx.recyclerview.widget.DiffUtil
import com.beldazo.core.config.MenuItem2

/** ModUiConfigAdapter's list diff: a row stands for the item with its id, redrawn when the item changed. */
class DiffCallback : DiffUtil.ItemCallback<MenuItem2>() {
    override fun areItemsTheSame(oldItem: MenuItem2, newItem: MenuItem2) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MenuItem2, newItem: MenuItem2) = oldItem == newItem
}
