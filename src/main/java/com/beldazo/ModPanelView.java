/*
 * Builds a panel in code: a 52dp title bar holding a back icon, a title, a minimize icon and a
 * bottom divider, above a list view that fills the rest. All of it sits in the base class's
 * centered layout, which gets a white rounded background and is added to the full layout;
 * getContainer exposes that layout. Views are placed with RelativeLayout rules that refer to
 * generated ids, so each anchor gets its id before a sibling's rule uses it.
 */
package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldazo.main.R;

public final class ModPanelView extends OverlayLayoutBase
{
    public final ImageView backButton;
    public final TextView titleView;
    public final ImageView minimizeButton;
    public final ListView listView;
    public final RelativeLayout container;

    @Override
    public final RelativeLayout getContainer()
    {
        return container;
    }

    public ModPanelView(Activity activity, ResourceContext res)
    {
        super(activity, res);
        // The null checks run only after the base constructor has already received both arguments.
        BridgeUtilsKt.checkNotNullParameter(activity, "activity");
        BridgeUtilsKt.checkNotNullParameter(res, "res");
        ImageView backIcon = new ImageView(activity);
        backIcon.setId(generateId());
        ThreadLocal threadlocal = ColorStateListCache.typedValueCache;
        Resources resources = res.resources;
        backIcon.setImageDrawable(DrawableLoader.load(resources, R.mipmap.icon_back, null));
        int size = dpToPx(24.0F);
        // The back icon is a 24dp square, vertically centered at the start edge with a 16dp
        // margin.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backParams.setMarginStart(dpToPx(16.0F));
        backIcon.setLayoutParams(backParams);
        backButton = backIcon;

        TextView textview = new TextView(activity);
        textview.setId(generateId());
        // -2 is WRAP_CONTENT, so the title sizes to its text.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // END_OF places the title after the back icon, which is why the back icon had to get its
        // id first.
        titleParams.addRule(RelativeLayout.END_OF, backButton.getId());
        titleParams.setMarginStart(dpToPx(8.0F));
        textview.setLayoutParams(titleParams);
        textview.setTextSize(16.0F);
        textview.setTextColor(Color.parseColor("#FF333333"));
        textview.setText("MOD工具");
        titleView = textview;

        View divider = new View(activity);
        // -1 is MATCH_PARENT, so the divider spans the full width; its 1dp height comes from
        // res.dpToPx and is truncated by the int cast.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, (int)res.dpToPx(1.0F));
        dividerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        divider.setLayoutParams(dividerParams);

        ImageView minimizeIcon = new ImageView(activity);
        minimizeIcon.setId(generateId());
        // Mirrors the back icon: a 24dp square at the end edge with a 16dp end margin.
        RelativeLayout.LayoutParams minimizeParams = new RelativeLayout.LayoutParams(dpToPx(24.0F), dpToPx(24.0F));
        minimizeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        minimizeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        minimizeParams.setMarginEnd(dpToPx(16.0F));
        minimizeIcon.setLayoutParams(minimizeParams);
        minimizeIcon.setImageDrawable(DrawableLoader.load(resources, R.mipmap.icon_minimize, null));
        minimizeButton = minimizeIcon;

        RelativeLayout titleBar = new RelativeLayout(activity);
        titleBar.setId(generateId());
        // The title bar is full width, 52dp tall and pinned to the top; the list below it is
        // anchored to its id.
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(-1, dpToPx(52.0F));
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleBar.setLayoutParams(titleBarParams);
        titleBar.addView(backButton);
        titleBar.addView(titleView);
        titleBar.addView(minimizeButton);
        // The divider is added last, so it draws over the other children along the bottom edge.
        titleBar.addView(divider);

        ListView listview = new ListView(activity);
        listview.setId(generateId());
        // MATCH_PARENT in both directions, but the BELOW rule moves the list's top under the title
        // bar, so it fills only the remaining space.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -1);
        listParams.addRule(RelativeLayout.BELOW, titleBar.getId());
        listview.setLayoutParams(listParams);
        // Only the bottom gets padding, 4dp.
        listview.setPadding(0, 0, 0, dpToPx(4.0F));
        listView = listview;

        RelativeLayout layout = centeredLayout;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#FFFFFFFF"));
        float radius = resourceContext.dpToPx(4.0F);
        // Eight values give an x and a y radius for each of the four corners, all 4dp, so every
        // corner is equally rounded.
        drawable.setCornerRadii(new float[] {radius, radius, radius, radius, radius, radius, radius, radius});
        layout.setBackground(drawable);
        container = layout;
        fullLayout.addView(container);
        container.addView(titleBar);
        container.addView(listView);
    }
}
