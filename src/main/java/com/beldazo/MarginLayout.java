/*
 * A view that starts hidden (GONE). It stores a type and forwards margin and gone-widget settings
 * to its BarrierConfig. config is not set here, so it must be assigned before the margin and
 * gone-widget accessors are used.
 */
package com.beldazo;

import android.content.Context;

public final class MarginLayout extends HelperView {
    public int type;
    public BarrierConfig config;
    public int pad;

    public MarginLayout(final Context context) {
        super(context);
        this.setVisibility(GONE);
    }

    public boolean getAllowsGoneWidget() {
        return this.config.allowsGoneWidget;
    }

    public int getMargin() {
        return this.config.margin;
    }

    public int getType() {
        return this.type;
    }

    public void setAllowsGoneWidget(final boolean allowsGoneWidget) {
        this.config.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(final int pad) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        int px = (int) (pad * this.getResources().getDisplayMetrics().density + 0.5f);
        this.config.margin = px;
    }

    public void setMargin(final int pad) {
        this.config.margin = pad;
    }

    public void setType(int type) {
        this.type = type;
    }
}
