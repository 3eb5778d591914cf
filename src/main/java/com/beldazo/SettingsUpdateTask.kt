/*
 * Applies a settings update to a connection by merging the new values over the current ones,
 * storing the result, scheduling a settings callback and writing the settings out. It then shifts
 * each snapshotted stream's window by the change in slot 7, and wakes waiting threads when the
 * window grows.
 */
package com.beldazo

import java.io.IOException

class SettingsUpdateTask(name: String, val connection: Connection, val settings: SlotArray) : NamedTask(name, true) {
    val reuseSettings = false

    override fun execute(): Long {
        val ssl = connection.state
        val result = SettingsHolder()
        var settingsUpdate = settings
        var delta = 0L
        var streams: Array<StreamState>? = null
        // The write stays inside the writer lock, so settings are sent in the same order they are
        // applied.
        synchronized(ssl.writer) {
            synchronized(ssl) {
                val old = ssl.settings
                // Merge the incoming settings over the current ones
                if (!reuseSettings) {
                    val building = SlotArray()
                    building.copyFrom(old)
                    building.copyFrom(settingsUpdate)
                    settingsUpdate = building
                }
                result.value = settingsUpdate
                // For example, an old slot 7 of 100 and a merged value of 150 give a delta of 50;
                // streams are snapshotted only when the delta is non-zero.
                delta = settingsUpdate.getSlot7OrDefault().toLong() - old.getSlot7OrDefault()
                if (delta != 0L) {
                    if (ssl.streams.isNotEmpty()) {
                        streams = ssl.streams.values.toTypedArray()
                    }
                }
                ssl.settings = settingsUpdate
                ssl.executor.schedule(SettingsTask(" onSettings" + ssl.name, ssl, result, 0), 0L)
            }
            try {
                val writer = ssl.writer
                writer.write(settingsUpdate)
            } catch (ex: IOException) {
                ssl.fail(ex)
            }
        }
        // Apply the window size change to every open stream
        streams?.forEach {
            synchronized(it) {
                it.window += delta
                // Only a growing window notifies waiters; a shrinking window leaves them waiting.
                if (delta > 0L) {
                    (it as Object).notifyAll()
                }
            }
        }
        return -1L
    }
}
