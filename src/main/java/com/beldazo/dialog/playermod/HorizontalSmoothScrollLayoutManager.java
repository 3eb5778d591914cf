package com.beldazo.dialog.playermod;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldazo.BridgeUtilsKt;
import com.beldazo.ContextPositionScroller;
import com.beldazo.PositionScroller;

public final class HorizontalSmoothScrollLayoutManager extends LinearLayoutManager {
    public HorizontalSmoothScrollLayoutManager() {
        // Items are laid out side by side. LinearLayoutManager reads no context, so none is given.
        super(null, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        BridgeUtilsKt.checkNotNullParam(state, "state");
        Context context = recyclerView.getContext();
        BridgeUtilsKt.checkNotNullExpression(context, "recyclerView.context");
        PositionScroller smoothScroller = new ContextPositionScroller(context);
        // The target must be set before startSmoothScroll, which begins moving toward it.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
