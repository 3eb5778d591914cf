/*
 * Wraps a view that must implement CollapsibleActionView in a FrameLayout, and forwards expand and
 * collapse calls to that view's onActionViewExpanded and onActionViewCollapsed callbacks.
 */
package com.beldazo;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewWrapper extends FrameLayout implements ActionViewListener {
    public final CollapsibleActionView actionView;

    public ActionViewWrapper(View navigationView) {
        super(navigationView.getContext());
        // The cast throws ClassCastException for a view that is not a CollapsibleActionView,
        // before the view is added as a child.
        this.actionView = (CollapsibleActionView) navigationView;
        addView(navigationView);
    }

    @Override
    public final void expandActionView() {
        this.actionView.onActionViewExpanded();
    }

    @Override
    public final void collapseActionView() {
        this.actionView.onActionViewCollapsed();
    }
}
