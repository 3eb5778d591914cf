package com.beldazo

import com.beldazo.core.db.AppDatabase
import com.beldazo.stubs.GameHost
import com.beldazo.stubs.GameLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manage-mods list state (ActionHolder's StoreScope constructor): the records of the DAO, the search, each record's state. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordListTest {
    private fun record(id: String, name: String, completedTime: Long) =
        DownloadRecord(id, name, "c1", "武器", "1.0", "https://mods.invalid/$id", "md5", false, 1, 100, 5, completedTime)

    @Test
    fun listFollowsTheTableTheSearchAndTheDownloadEvents() {
        GameHost.launchGame()
        val database = (AppDatabase::class.java.getField("Companion").get(null) as AppDatabase.Companion).instance
        runBlocking(Dispatchers.IO) {
            database.clearAllTables()
            database.downloadRecordDao().upsert(record("a", "火焰枪", 0))
            database.downloadRecordDao().upsert(record("b", "冰霜剑", 99))
        }
        val scope = CoroutineScope(Dispatchers.Main)
        val holder = ActionHolder(scope)
        var items: List<ItemData> = emptyList()
        @Suppress("UNCHECKED_CAST")
        scope.launch { (holder.label as Flow<List<ItemData>>).collect { items = it } }
        assertTrue(GameLoop.waitFor({ items.size == 2 }, 5000))
        // A record still to download is pending; a finished one has no state.
        assertEquals(DownloadPending("a"), items.first { it.downloadRecord.id == "a" }.downloadEvent)
        assertNull(items.first { it.downloadRecord.id == "b" }.downloadEvent)

        (holder.resources as MutableValue).value = "冰"
        assertTrue(GameLoop.waitFor({ items.map { it.downloadRecord.id } == listOf("b") }, 5000))

        // A download event of the record replaces the pending state.
        (holder.resources as MutableValue).value = ""
        FlowDefaults.source.value = mapOf("a" to DownloadProgress("a", 50, 100))
        assertTrue(GameLoop.waitFor({ items.any { it.downloadEvent == DownloadProgress("a", 50, 100) } }, 5000))

        // A change of the table reaches the list.
        runBlocking(Dispatchers.IO) { database.downloadRecordDao().delete(record("b", "冰霜剑", 99)) }
        assertTrue(GameLoop.waitFor({ items.map { it.downloadRecord.id } == listOf("a") }, 5000))
        FlowDefaults.source.value = emptyMap()
        scope.cancel()
    }
}
