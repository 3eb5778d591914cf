package com.beldazo;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A drop-down list popup as PopupScrollDismisser reads it: its window, the handler that queues its
 * work and the task queued there.
 */
public class DropDownPopup {
    public final PopupWindow popupWindow;
    public final Handler handler;
    public final Runnable pendingTask;

    public DropDownPopup(PopupWindow popupWindow, Handler handler, Runnable pendingTask) {
        this.popupWindow = popupWindow;
        this.handler = handler;
        this.pendingTask = pendingTask;
    }
}
