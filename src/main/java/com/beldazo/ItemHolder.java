package com.beldazo;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The base of a mod menu row: a title at the start (titleView, which later views sit after), a 1dp
 * divider at the bottom and the row's container. The other versions name it BaseRow.
 * Row ids count from 1001 in each row.
 */
public abstract class ItemHolder {
    public final Activity activity;
    public final ResourceContext scaler;
    public int nextViewId = 1000;
    public final TextView titleView;
    public final View divider;
    public final RelativeLayout container;

    public ItemHolder(Activity activity, ResourceContext res) {
        this.activity = activity;
        this.scaler = res;
        TextView title = new TextView(activity);
        title.setId(nextViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        lp.setMarginStart((int) res.dp(16f));
        title.setLayoutParams(lp);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#FF333333"));
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView = title;
        View line = new View(activity);
        line.setId(nextViewId());
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) res.dp(1f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(lp);
        line.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        this.divider = line;
        RelativeLayout row = new RelativeLayout(activity);
        row.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) res.dp(49f)));
        row.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        // Taps on a row end here instead of reaching the views behind it.
        row.setOnClickListener(new NoopClickListener(0));
        this.container = row;
    }

    public final int nextViewId() {
        return ++nextViewId;
    }

    /** Gives a view of the row its id, so that rules of the row's layout can name it. */
    public final void addToRoot(View view) {
        view.setId(nextViewId());
    }

    /** The row's view, which the list shows. */
    public abstract RelativeLayout getRoot();

    public TextView getTitle() {
        return titleView;
    }
}
