/*
 * Builds a panel layout in code: a 52-unit header row holding a back icon, a title reading MOD工具,
 * a minimize icon and a bottom divider, with a RecyclerView filling the space below the header.
 * Sizes are converted through dpToPx or res.toPixels. The inherited centerLayout gets a white
 * rounded-rectangle background, becomes rootLayout, is added to fullLayout and then receives the
 * header row and content list; getContainer returns it.
 */
package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldazo.main.R;

public final class ToolbarHeader extends OverlayLayoutBase {

    public final RelativeLayout rootLayout;

    @Override
    public final RelativeLayout getContainer() {
        return rootLayout;
    }

    public final ImageView backButton;

    public final TextView titleView;

    public final ImageView minimizeButton;

    public final RecyclerView contentView;

    public ToolbarHeader(Activity activity, ResourceContext res) {
        super(activity, res);
        BridgeUtilsKt.checkNotNullParameter(activity, "activity");
        BridgeUtilsKt.checkNotNullParameter(res, "res");

        ImageView back = new ImageView(activity);
        // Views get ids so siblings can point at them in RelativeLayout rules; the title is placed
        // END_OF this icon.
        back.setId(nextViewId());
        ThreadLocal tempValue = ColorStateListCache.typedValueCache;
        Resources resources = res.resources;
        Drawable backDrawable = DrawableLoader.getDrawable(
                resources,
                R.mipmap.icon_back,
                null
        );
        back.setImageDrawable(backDrawable);
        // The back icon is a 24-unit square, centred vertically at the start edge with a 16-unit
        // start margin.
        int backSize = dpToPx(24f);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backParams.setMarginStart(dpToPx(16f));
        back.setLayoutParams(backParams);
        this.backButton = back;

        TextView titleTextView = new TextView(activity);
        titleTextView.setId(nextViewId());
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // backButton is already assigned at this point, so its id is available as the anchor; the
        // title follows it with an 8-unit gap.
        titleParams.addRule(RelativeLayout.END_OF, backButton.getId());
        titleParams.setMarginStart(dpToPx(8f));
        titleTextView.setLayoutParams(titleParams);
        titleTextView.setTextSize(16f);
        // Opaque dark gray text at 16sp.
        titleTextView.setTextColor(Color.parseColor("#FF333333"));
        titleTextView.setText("MOD工具");
        this.titleView = titleTextView;

        View divider = new View(activity);
        // The divider spans the full header width.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) res.toPixels(1f)
        );
        dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The divider is pinned to the header row's bottom edge with a height of one converted
        // unit, and needs no id because no rule refers to it.
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        divider.setLayoutParams(dividerParams);

        // The minimize icon is a 16-unit square at the end edge, with the same 16-unit edge margin
        // as the back icon.
        ImageView min = new ImageView(activity);
        min.setId(nextViewId());
        RelativeLayout.LayoutParams minParams = new RelativeLayout.LayoutParams(
                dpToPx(16f),
                dpToPx(16f)
        );
        minParams.addRule(RelativeLayout.CENTER_VERTICAL);
        minParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        minParams.setMarginEnd(dpToPx(16f));
        min.setLayoutParams(minParams);
        Drawable minDrawable = DrawableLoader.getDrawable(
                resources,
                R.mipmap.icon_minimize,
                null
        );
        min.setImageDrawable(minDrawable);
        this.minimizeButton = min;

        RelativeLayout headerRow = new RelativeLayout(activity);
        // The header row needs an id because the content list is placed BELOW it.
        headerRow.setId(nextViewId());
        RelativeLayout.LayoutParams headerRowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(52f)
        );
        headerRowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerRow.setLayoutParams(headerRowParams);
        headerRow.addView(backButton);
        headerRow.addView(titleView);
        headerRow.addView(minimizeButton);
        // The divider is added last, so it draws above any sibling it overlaps.
        headerRow.addView(divider);

        RecyclerView content = new RecyclerView(activity);
        content.setId(nextViewId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The content fills all the space under the header row, and its 4-unit bottom padding
        // keeps the last item off the edge.
        contentParams.addRule(RelativeLayout.BELOW, headerRow.getId());
        content.setLayoutParams(contentParams);
        content.setPadding(0, 0, 0, dpToPx(4f));
        this.contentView = content;

        RelativeLayout container = this.centerLayout;
        GradientDrawable bg = new GradientDrawable();
        // The eight radii are x/y pairs for the four corners, all equal here.
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(Color.parseColor("#FFFFFFFF"));
        float radius = this.resourceContext.toPixels(4f);
        bg.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        container.setBackground(bg);
        this.rootLayout = container;
        // Attaches the panel to fullLayout, then adds the header row and, below it, the content
        // list.
        fullLayout.addView(rootLayout);
        rootLayout.addView(headerRow);
        rootLayout.addView(contentView);
    }
}
