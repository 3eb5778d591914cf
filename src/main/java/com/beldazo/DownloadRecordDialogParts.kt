package com.beldazo

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/** Builds the manage-mods card of a DownloadRecordDialog on first use (kind 3, the one kind a built file asks for). */
class DialogViewFactory(private val activity: Activity, private val kind: Int, private val dialog: OverlayDialogBase) :
    ValueInitializer {
    override fun get(): Any = ArchiveHeaderView(activity, dialog.res)
}

/** Closes the dialog that shows the header: a tap around its card (kind 0) or on its back icon (kind 1). */
class HeaderClickListener(private val header: OverlayLayoutBase, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        AppGlobals.getDialogManager().dialogsFor(header.activity)
            .filterIsInstance<OverlayDialogBase>()
            .firstOrNull { it.getContentLayout() === header }
            ?.dismiss()
    }
}

/** Takes every touch of its view, so that none reaches the views behind it. */
class ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent) = true
}

/** The search key of the header's field sets the dialog's query, which filters the records by name. */
class SearchActionListener(
    private val header: ArchiveHeaderView,
    private val dialog: DownloadRecordDialog,
    private val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        (dialog.downloadRecordHolder.resources as MutableValue).value = header.searchInput.text.toString().trim()
        val keyboard = header.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.hideSoftInputFromWindow(view.windowToken, 0)
        return true
    }
}

/** Shows the header's empty text in place of the list when the list has no record. */
class RecordListCallback(private val header: ArchiveHeaderView) {
    fun onListChanged(count: Int) {
        header.emptyView.text = "暂无模组"
        header.listContainer.visibility = if (count == 0) View.VISIBLE else View.GONE
    }
}

/** Puts each list of the dialog's records, with their states, into its adapter. */
class LoadRecordsTask(
    private val dialog: DownloadRecordDialog,
    private val header: ArchiveHeaderView,
    continuation: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        (dialog.downloadRecordHolder.label as Flow<List<ItemData>>).collect { dialog.downloadRecordAdapter.submitList(it) }
}

/** The manage-mods list: one ProgressRowView per record, whose bar shows the record's download state. */
class DownloadRecordAdapter(
    private val activity: Activity,
    private val res: ResourceContext,
    private val callback: RecordListCallback
) : RecyclerView.Adapter<DownloadRecordAdapter.RowHolder>() {
    private var items: List<ItemData> = emptyList()

    /** A row of the list. */
    class RowHolder(@JvmField val row: ProgressRowView) : RecyclerView.ViewHolder(row.container)

    fun submitList(list: List<ItemData>) {
        items = list
        notifyDataSetChanged()
        callback.onListChanged(list.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(ProgressRowView(activity, res, 0))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        val item = items[position]
        row.titleView.text = item.downloadRecord.name
        row.subtitleView.text = item.downloadRecord.categoryName
        (row.extraView as TextView).text = item.downloadRecord.gameVersion
        val bar = row.progressBar
        when (val state = item.downloadEvent) {
            is DownloadProgress -> {
                val percent = if (state.totalBytes > 0) (state.receivedBytes * 100 / state.totalBytes).toInt() else 0
                bar.progress = percent
                bar.text = "$percent%"
                row.applyActiveStyle(bar)
            }
            is DownloadPending -> {
                bar.progress = 0
                bar.text = "等待"
                row.applyInactiveStyle(bar)
            }
            else -> {
                bar.progress = 100
                bar.text = "已下载"
                row.applyActiveStyle(bar)
            }
        }
    }
}
