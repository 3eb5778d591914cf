package com.beldazo

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldazo.core.db.AppDatabase
import com.beldazo.stubs.GameHost
import com.beldazo.stubs.GameLoop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manage-mods dialog: the records that the DAO reads and observes, each row's download state, the search by name. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordDialogTest {
    private fun record(id: String, name: String, completedTime: Long) =
        DownloadRecord(id, name, "c1", "武器", "1.0", "https://mods.invalid/$id", "md5", false, 1, 100, 5, completedTime)

    private fun rows(list: RecyclerView): Map<String, String> {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).associate {
            val row = (list.getChildViewHolder(list.getChildAt(it)) as DownloadRecordAdapter.RowHolder).row
            row.titleView.text.toString() to row.progressBar.text
        }
    }

    @Test
    fun dialogListsRecordsWithTheirStateAndSearchesByName() {
        val activity = GameHost.launchGame()
        val database = (AppDatabase::class.java.getField("Companion").get(null) as AppDatabase.Companion).instance
        runBlocking(Dispatchers.IO) {
            database.clearAllTables()
            database.downloadRecordDao().upsert(record("a", "火焰枪", 0))
            database.downloadRecordDao().upsert(record("b", "冰霜剑", 99))
            database.downloadRecordDao().upsert(record("c", "雷电锤", 0))
        }
        FlowDefaults.source.value = mapOf("c" to DownloadProgress("c", 30, 120))
        val dialog = DownloadRecordDialog(activity, ResourceContext(activity))
        dialog.show()
        val header = dialog.getContentLayout() as ArchiveHeaderView
        assertTrue(GameLoop.waitFor({ header.list.adapter!!.itemCount == 3 }, 5000))
        assertEquals(mapOf("火焰枪" to "等待", "冰霜剑" to "已下载", "雷电锤" to "25%"), rows(header.list))

        // The keyboard shows the search key, not Enter.
        val editorInfo = EditorInfo()
        header.searchInput.onCreateInputConnection(editorInfo)
        assertEquals(0, editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        assertEquals(EditorInfo.IME_ACTION_SEARCH, editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION)
        header.searchInput.setText(" 冰 ")
        header.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(GameLoop.waitFor({ header.list.adapter!!.itemCount == 1 }, 5000))
        assertEquals(mapOf("冰霜剑" to "已下载"), rows(header.list))

        // A change of the table reaches the list.
        runBlocking(Dispatchers.IO) { database.downloadRecordDao().delete(record("b", "冰霜剑", 99)) }
        assertTrue(GameLoop.waitFor({ header.list.adapter!!.itemCount == 0 }, 5000))
        assertEquals(android.view.View.VISIBLE, header.listContainer.visibility)
        assertEquals("暂无模组", header.emptyView.text.toString())

        header.searchInput.setText("")
        header.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(GameLoop.waitFor({ header.list.adapter!!.itemCount == 2 }, 5000))
        assertEquals(android.view.View.GONE, header.listContainer.visibility)

        header.backIcon.performClick()
        assertFalse(dialog.isShowing)
        FlowDefaults.source.value = emptyMap()
    }
}
