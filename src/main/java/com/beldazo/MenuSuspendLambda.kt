/*
 * Turns each value a flow emits into a result chosen by an integer mode, then passes it to a
 * downstream collector. Some modes reshape or filter values, mode 3 reorders menu items by
 * position, and mode 4 merges registrations into a shared cache. Mode 5 acts on each menu item
 * type: it sends serialized items to AppGlobals.native and logs them. Game save items go to
 * handleGameSave, which emits a started marker, runs a backup or restore, and then emits a
 * finished marker.
 */
package com.beldazo

import android.os.SystemClock
import com.beldazo.core.moduiconfig.MenuItem
import com.beldazo.core.moduiconfig.ModUiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Transforms each collected value according to [mode] and passes the result on to [downstream].
 */
class MenuFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val mode: Int
) : FlowCollector<Any?> {

    /**
     * Each branch casts value to the type its mode expects, so a value of another type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val update = value as CombinedUpdate
                val result = UpdateResult(update.second.content as UpdateContent, update.first.value)
                downstream.emit(result)
            }

            1 -> {
                // A holder with a null value emits nothing.
                val inner = (value as NullableHolder).value ?: return
                downstream.emit(inner)
            }

            2 -> {
                val config = value as ModUiConfig
                // A config whose main menu has no items is dropped.
                if (config.mainMenu.items.isNotEmpty()) {
                    downstream.emit(config)
                }
            }

            3 -> {
                // Items without a position (-1) keep their order; positioned items are inserted at their index.
                val mt = value as ModUiConfig
                val menu = mt.mainMenu
                val cItems = menu.items
                // Example: items A(-1), B(-1), C(1), D(5) give cEx=[A,B] and cPr=[C,D]. C is
                // inserted at 1, giving [A,C,B]. D's position is 5, which is past the size of 3,
                // so it is appended: [A,C,B,D].
                val cEx = cItems.filter { it.position() == -1 }.toMutableList()
                val cPr = cItems.filter { it.position() != -1 }.sortedBy { it.position() }
                for (k in cPr) {
                    val position = k.position()
                    // cPr is sorted in ascending order, so each item lands at its own index in the
                    // growing list. A position past the end appends the item.
                    val index = if (position < cEx.size) position else cEx.lastIndex + 1
                    // Negative positions other than -1 are moved to the front.
                    cEx.add(if (index < 0) 0 else index, k)
                }
                val newMenu = menu.copy(items = cEx)

                // Each submenu is reordered with the same rule as the main menu.
                val newSub = mt.subMenus.map { sm ->
                    val sItems = sm.items
                    val sEx = sItems.filter { it.position() == -1 }.toMutableList()
                    val sPr = sItems.filter { it.position() != -1 }.sortedBy { it.position() }
                    for (k in sPr) {
                        val position = k.position()
                        val index = if (position < sEx.size) position else sEx.lastIndex + 1
                        sEx.add(if (index < 0) 0 else index, k)
                    }
                    sm.copy(items = sEx)
                }
                downstream.emit(
                    mt.copy(
                        mainMenu = newMenu,
                        subMenus = newSub
                    )
                )
            }

            4 -> {
                val registration = value as Registration
                val map = RegistrationCache.entries
                // The shared cache is changed in place, and a later registration with the same key
                // replaces the earlier one. toMap emits a copy, so later changes to the cache do
                // not alter what was emitted.
                map[registration.key()] = registration
                val result = map.toMap()
                downstream.emit(result)
            }

            5 -> {
                val item = value as MenuItem
                when (item) {
                    is ModUiConfig.SwitchItem -> {
                        val uiConfig = AppGlobals.getModUiConfig()
                        // The item is sent and logged only when update reports true.
                        val updated = uiConfig.update(item)
                        if (updated) {
                            val loaderx = AppGlobals.native
                            val eventx = JsonProvider.get().adapter(ModUiConfig.SwitchItem::class.java).toJson(item)
                            loaderx.send(eventx)
                            val state = if (item.checked) "开启" else "关闭"
                            LogSender.sendLog(LogEntry(item.title, state))
                        }
                    }

                    is ModUiConfig.ButtonItem -> {
                        val loaderx = AppGlobals.native
                        val eventx = JsonProvider.get().adapter(ModUiConfig.ButtonItem::class.java).toJson(item)
                        loaderx.send(eventx)
                        // An empty button text is logged as "+".
                        val text = if (item.text.isEmpty()) "+" else item.text
                        LogSender.sendLog(LogEntry(item.title, text))
                    }

                    is ModUiConfig.SeekBarItem -> {
                        val uiConfig = AppGlobals.getModUiConfig()
                        val updated = uiConfig.update(item)
                        if (updated) {
                            val loaderx = AppGlobals.native
                            val eventx = JsonProvider.get().adapter(ModUiConfig.SeekBarItem::class.java).toJson(item)
                            loaderx.send(eventx)
                            val progress = item.progress.toString()
                            LogSender.sendLog(LogEntry(item.title, progress))
                        }
                    }

                    is ModUiConfig.GameSaveItem -> {
                        handleGameSave(item, downstream)
                    }

                    is ModUiConfig.SubMenuItem -> {
                        LogSender.sendLog(LogEntry(item.title, item.text))
                    }
                }
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = value as List<ModEntry>
                // When ids repeat, the last entry with that id is kept.
                downstream.emit(entries.associateBy { it.id })
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val entries = value as List<ModEntry>
                // Entries whose state is 3 are removed.
                downstream.emit(entries.filter { it.state != 3 })
            }

            else -> {
                // Any other mode passes non-null values through unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}

/**
 * Emits GameSaveStarted, logs the action, and runs a restore or backup on the IO dispatcher. It
 * then emits GameSaveFinished with the value that call returned.
 */
private suspend fun handleGameSave(item: ModUiConfig.GameSaveItem, flow: FlowCollector<Any?>) {
    flow.emit(GameSaveStarted(item))
    val start = SystemClock.elapsedRealtime()
    val success = when {
        item.isRestore -> {
            val text = item.restoreText
            val message = LogEntry(item.title, text)
            LogSender.sendLog(message)
            withContext(Dispatchers.IO) { GameSaveStore.restore(item) }
        }

        else -> {
            val text = item.text
            val message = LogEntry(item.title, text)
            LogSender.sendLog(message)
            withContext(Dispatchers.IO) { GameSaveStore.backup(item) }
        }
    }
    val end = SystemClock.elapsedRealtime()
    // elapsedRealtime is monotonic. Example: an operation that takes 300 ms is followed by a delay
    // of 1100 ms before the finish is emitted.
    val elapsed = end - start
    // Keep the progress state visible for at least 1.4 seconds.
    if (elapsed < 1400) {
        delay(1400 - elapsed)
    }
    val result = GameSaveFinished(item, success)
    flow.emit(result)
}
