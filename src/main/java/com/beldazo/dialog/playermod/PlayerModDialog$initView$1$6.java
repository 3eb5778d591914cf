package com.beldazo.dialog.playermod;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldazo.BridgeUtilsKt;
import com.beldazo.ContextPositionScroller;
import com.beldazo.ParentViewGroup;
import com.beldazo.PositionScroller;
import com.beldazo.RecyclerViewState;

public final class PlayerModDialog$initView$1$6 extends LinearLayoutManager {
    public PlayerModDialog$initView$1$6() {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so items are laid out side by side.
        super(0);
    }

    @Override
    public final void smoothScrollToPosition(ParentViewGroup recyclerView, RecyclerViewState state, int position) {
        BridgeUtilsKt.checkNotNullParam(state, "state");
        Context context = recyclerView.getContext();
        BridgeUtilsKt.checkNotNullExpression(context, "recyclerView.context");
        PositionScroller smoothScroller = new ContextPositionScroller(context);
        // The target must be set before startSmoothScroll, which begins moving toward it.
        smoothScroller.targetPosition = position;
        startSmoothScroll(smoothScroller);
    }
}
