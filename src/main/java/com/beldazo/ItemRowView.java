/*
 * Base row for item lists. The constructor builds a single-line title, a bottom divider and a
 * white container with a fixed height, but attaches neither the title nor the divider to that
 * container. Subclasses supply the root through getContainer, and getRoot returns it.
 */
package com.beldazo;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemRowView extends ItemHolder {
    public final RelativeLayout container;
    public final TextView titleView;

    public ItemRowView(Activity activity, ResourceContext res) {
        super(activity, res);

        // title TextView
        TextView title = new TextView(activity);
        title.setId(nextViewId());
        // -2 is WRAP_CONTENT, for both width and height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        lp.setMarginStart((int) res.toPixels(16.0F));
        title.setLayoutParams(lp);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#FF333333"));
        // One line with an ellipsis at the end stops long titles from wrapping inside the row's
        // fixed height.
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);

        titleView = title;

        // divider line
        View line = new View(activity);
        // The divider has no id and is placed only by its parent-relative rules, along the full
        // width of the bottom edge.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) res.toPixels(1.0F));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(lp);
        line.setBackgroundColor(Color.parseColor("#FFEEEEEE"));

        divider = line;

        RelativeLayout container = new RelativeLayout(activity);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) res.toPixels(49.0F));
        container.setLayoutParams(lp);
        container.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        // Setting any click listener also makes the container clickable, so the row itself
        // consumes taps.
        container.setOnClickListener(new NoopClickListener(0));

        this.container = container;
    }

    public abstract RelativeLayout getContainer();

    @Override
    public RelativeLayout getRoot() {
        return getContainer();
    }

    @Override
    public TextView getTitle() {
        return titleView;
    }

    /**
     * Although it is declared last, this final field must be assigned exactly once in the
     * constructor, which it is.
     */
    public final View divider;
}
