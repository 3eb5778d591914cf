/*
 * A FlowCollector that sits between an upstream flow and the next collector and handles each value
 * by mode. Mode 0 takes a ModUiConfig, reorders the items of the main menu and of each sub-menu by
 * itemIndex, and emits the rebuilt copy. Mode 1 takes an ItemChange pair and, depending on the
 * item's type, updates the shared AppGlobals config, sends the item as JSON to the native bridge
 * and enqueues a Notice. Only save items emit downstream. Any other mode forwards non-null values
 * unchanged.
 */
package com.beldazo

import com.beldazo.core.config.MenuItem
import com.beldazo.core.config.ModUiConfig
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ModUiDispatcher(
    val next: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Dispatch by mode
        when (mode) {
            0 -> { // preprocess loaded UI config: sort + rearrange items by itemIndex
                // A value that is not a ModUiConfig throws ClassCastException here, which fails
                // the collection.
                value as ModUiConfig
                // Items with itemIndex -1 keep their relative order as a base list, and every
                // other item is inserted at index itemIndex in ascending itemIndex order. For
                // itemIndex [-1 A, -1 B, 1 C, 5 D, 0 E] the result is [E, C, A, B, D].
                fun sortMenu(items: List<MenuItem>): MutableList<MenuItem> {
                    val fixed = items.filter { it.itemIndex == -1 }.toMutableList()
                    // sortedBy is stable, and each insert goes before whatever already sits at
                    // that index. So for duplicates, the later item ends up first: with base [A,
                    // B] and [1 X, 1 Y], X makes [A, X, B] and Y makes [A, Y, X, B].
                    val sorted = items.filter { it.itemIndex != -1 }.sortedBy { it.itemIndex }
                    fun insert(item: MenuItem) {
                        val idx = item.itemIndex
                        // An itemIndex at or past the current size appends the item, so large
                        // ones never throw.
                        val position = if (idx < fixed.size) idx else fixed.size
                        // Negative itemIndex values other than -1 go to the front.
                        fixed.add(if (position < 0) 0 else position, item)
                    }
                    // Inserting in ascending itemIndex order lets each target index count the
                    // items that were placed earlier.
                    sorted.forEach { insert(it) }
                    return fixed
                }

                val main = value.mainMenu
                // sortMenu builds new lists, so the incoming item lists are not mutated.
                val mainFixed = sortMenu(main.items)
                val mainNew = main.copy(items = mainFixed)

                val subFixed = value.subMenus.map { sub ->
                    sub.copy(items = sortMenu(sub.items))
                }

                // Exactly one rebuilt config is emitted for each incoming config.
                next.emit(value.copy(mainMenu = mainNew, subMenus = subFixed))
                return
            }
            1 -> {
                // item change handling
                val (itemObj, valueObj) = value as ItemChange
                val item = itemObj as MenuItem
                // The second component must be a Number; fractional values are truncated by toInt
                // before reaching updateItem.
                val strategy = (valueObj as Number).toInt()
                when (item) {
                    is ModUiConfig.SwitchItem -> {
                        val updated = AppGlobals.modUiConfig.updateItem(item, strategy)
                        // If updateItem reports false, the change is dropped: nothing is sent to
                        // the bridge and no Notice is logged.
                        if (!updated) return
                        val loader = AppGlobals.nativeBridge
                        loader.sendMessage(PluginDirs.jsonProvider.adapter(ModUiConfig.SwitchItem::class.java).toJson(item))
                        // Chooses one of two fixed texts from item.state as it stands after
                        // updateItem.
                        val content = if (item.state) "\u5f00\u542f" else "\u5173\u95ed"
                        LogClientHelper.enqueueLog(Notice(title = item.name, content = content))
                        return
                    }
                    is ModUiConfig.SubMenuItem -> {
                        // Sub-menu entries only log a Notice; nothing is sent to the bridge and
                        // the config is not updated.
                        val text = item.text
                        LogClientHelper.enqueueLog(Notice(title = item.name, content = text))
                        return
                    }
                    is ModUiConfig.SeekBarItem -> {
                        val updated = AppGlobals.modUiConfig.updateItem(item, strategy)
                        if (!updated) return
                        val loader = AppGlobals.nativeBridge
                        loader.sendMessage(PluginDirs.jsonProvider.adapter(ModUiConfig.SeekBarItem::class.java).toJson(item))
                        // Progress is read after updateItem, so the Notice shows the updated
                        // value.
                        val content = item.progress.toString()
                        LogClientHelper.enqueueLog(Notice(title = item.name, content = content))
                        return
                    }
                    is ModUiConfig.ButtonItem -> {
                        // Buttons skip updateItem, so every press sends the item.
                        val loader = AppGlobals.nativeBridge
                        loader.sendMessage(PluginDirs.jsonProvider.adapter(ModUiConfig.ButtonItem::class.java).toJson(item))
                        // An empty button text is shown as "+".
                        val defaultText = item.text.ifEmpty { "+" }
                        LogClientHelper.enqueueLog(Notice(title = item.name, content = defaultText))
                        return
                    }
                    is ModUiConfig.GameSaveItem -> {
                        // GameSaveStart is emitted before the work begins, so downstream sees the
                        // start even if the save takes time.
                        next.emit(GameSaveStart(item))
                        val start = SystemClock.elapsedRealtime()
                        val title = item.name
                        // actionLoad false runs copyGameSave and true runs detectGameSave, both on
                        // Dispatchers.IO; the returned Boolean becomes the result.
                        val ok: Boolean = if (!item.actionLoad) {
                            LogClientHelper.enqueueLog(Notice(title = title, content = item.saveButtonText))
                            withContext(Dispatchers.IO) { copyGameSave(item) }
                        } else {
                            LogClientHelper.enqueueLog(Notice(title = title, content = item.loadButtonText))
                            withContext(Dispatchers.IO) { detectGameSave(item) }
                        }
                        // make the whole operation take at least 1400 ms
                        val elapsed = SystemClock.elapsedRealtime() - start
                        val min = 1400L
                        // elapsedRealtime is monotonic, so clock changes do not skew this. For
                        // example, 300 ms of work waits another 1100 ms, and 2000 ms of work waits
                        // none.
                        if (elapsed < min) delay(min - elapsed)
                        // Reached only if the work and the delay complete without throwing, so a
                        // start is not always followed by a result.
                        next.emit(GameSaveResult(item, ok))
                        return
                    }
                    else -> return
                }
            }
            else -> {
                // Null values are dropped rather than forwarded.
                if (value != null) next.emit(value)
            }
        }
    }
}
