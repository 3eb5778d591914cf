package com.beldazo;

import android.widget.AbsListView;
import android.widget.PopupWindow;

/**
 * 列表开始触摸滚动时，立即执行弹窗挂起的任务
 */
public final class PopupScrollDismisser implements AbsListView.OnScrollListener {
    public final DropDownPopup popup;

    /**
     * @param popup 弹窗
     */
    public PopupScrollDismisser(DropDownPopup popup) {
        this.popup = popup;
    }

    /**
     * @param view             AbsListView
     * @param scrollState      int
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 触摸滚动开始且弹窗已有内容时，取消排队中的任务并立即执行
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            // This acts only when the popup may use an input method and already has content.
            // Removing the queued callback first makes the task run once, now, instead of again
            // later.
            if (popup.popupWindow.getInputMethodMode() != PopupWindow.INPUT_METHOD_NOT_NEEDED && popup.popupWindow.getContentView() != null) {
                popup.handler.removeCallbacks(popup.pendingTask);
                popup.pendingTask.run();
            }
        }
    }

    /**
     * @param view             AbsListView
     * @param firstVisibleItem int
     * @param visibleItemCount int
     * @param totalItemCount   int
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
