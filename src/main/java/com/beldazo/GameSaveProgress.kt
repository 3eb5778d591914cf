package com.beldazo

import android.app.Activity
import android.widget.ListView
import com.beldazo.core.config.ModUiConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows a game-save row's work as ModUiDispatcher reports it: while it runs, both buttons are
 * drawn off and the pressed one reads "…"; then the pressed one reads the result. A load that
 * succeeded is stored as pending and the game restarts to apply it.
 */
class GameSaveProgress(private val listView: ListView) : FlowCollector<Any?> {
    constructor(view: ModToolbarView) : this(view.listView)

    override suspend fun emit(value: Any?) {
        when (value) {
            is GameSaveStart -> row(value.item)?.let { row ->
                row.loadButton.deselect()
                row.saveButton.deselect()
                pressed(row, value.item).text.text = "\u2026"
            }
            is GameSaveResult -> {
                row(value.item)?.let { row ->
                    row.loadButton.select()
                    row.saveButton.select()
                    pressed(row, value.item).text.text = if (value.ok) "成功" else "失败"
                }
                if (value.item.actionLoad && value.ok) {
                    loadGameSaveOnRestart(listView.context as Activity, value.item)
                }
            }
        }
    }

    private fun pressed(row: SaveLoadPanel, item: ModUiConfig.GameSaveItem) =
        if (item.actionLoad) row.loadButton else row.saveButton

    private fun row(item: ModUiConfig.GameSaveItem): SaveLoadPanel? {
        val adapter = listView.adapter as? ModSettingsAdapter ?: return null
        val position = adapter.items.indexOfFirst { it.id == item.id }
        return listView.getChildAt(position - listView.firstVisiblePosition)?.tag as? SaveLoadPanel
    }
}
