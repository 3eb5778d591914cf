/*
 * Builds a dialog card entirely in code inside the constructor. The card holds a top bar with an
 * icon, a title and a rounded pill label, then a rounded search bar with an icon and a single-line
 * search field, then a list, a second list and an empty-state text. Everything is stacked with
 * RelativeLayout rules inside a square centered card. Each view gets a fresh id before any rule
 * refers to it, because END_OF and BELOW rules find their anchor by id. The card is the inherited
 * centeredLayout and is added to fullLayout. The finished views are exposed as final fields for
 * callers to fill and wire up.
 */
package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldazo.main.R;

public final class ArchiveListHeader extends BaseHeader {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView groupView;
    public final EditText searchField;
    public final RecyclerView archiveList;
    public final RecyclerView emptyListView;
    public final TextView emptyTextView;
    public final RelativeLayout emptyContainer;
    public final RelativeLayout rootContainer;

    @Override
    public final RelativeLayout getContainer() {
        return rootContainer;
    }

    /** A new id for a view of the card (OverlayLayoutBase's counter). */
    private int generateViewId() {
        return nextViewId();
    }

    public ArchiveListHeader(Activity activity, ResourceContext res) {
        super(activity, res);
        // These null checks run only after super has already received both arguments.
        RuntimeChecks.checkNotNullParameter(activity, "activity");
        RuntimeChecks.checkNotNullParameter(res, "res");
        ImageView backView = new ImageView(activity);
        backView.setId(generateViewId());
        ThreadLocal typedValueCache = ColorStateListCache.typedValueCache;
        Resources resources = res.resources;
        backView.setImageDrawable(DrawableLoader.getDrawable(resources, R.mipmap.icon_back, null));
        // dpToPx yields whole pixels for int layout sizes, while res.toPx yields floats used for
        // radii and strokes.
        int iconSize = dpToPx(24.0F);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backParams.setMarginStart(dpToPx(16.0F));
        backView.setLayoutParams(backParams);
        this.iconView = backView;

        TextView title = new TextView(activity);
        title.setId(generateViewId());
        // In these LayoutParams, -2 is WRAP_CONTENT and -1 is MATCH_PARENT.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title hangs off the icon's id, so the icon must get its id before this rule is
        // built.
        titleParams.addRule(RelativeLayout.END_OF, this.iconView.getId());
        titleParams.setMarginStart(dpToPx(8.0F));
        title.setLayoutParams(titleParams);
        title.setTextSize(16.0F);
        title.setTextColor(Color.parseColor("#FF333333"));
        this.titleView = title;

        TextView group = new TextView(activity);
        group.setId(generateViewId());
        // A fixed 72 x 28 dp pill pinned to the parent's end, 16 dp from the edge, and centered
        // vertically in the 52 dp bar.
        RelativeLayout.LayoutParams groupParams = new RelativeLayout.LayoutParams(dpToPx(72.0F), dpToPx(28.0F));
        groupParams.addRule(RelativeLayout.CENTER_VERTICAL);
        groupParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        groupParams.setMarginEnd(dpToPx(16.0F));
        group.setLayoutParams(groupParams);
        GradientDrawable groupBackground = new GradientDrawable();
        groupBackground.setShape(GradientDrawable.RECTANGLE);
        groupBackground.setColor(Color.parseColor("#FFFFFFFF"));
        float groupRadius = res.toPx(20.0F);
        // The stroke width is cast to int, so if toPx returns 1.5 px the stroke is drawn 1 px
        // wide.
        groupBackground.setStroke((int) res.toPx(1.0F), Color.parseColor("#FFEEEEEE"));
        // setCornerRadii takes an x and a y radius for each of the four corners, from top-left
        // clockwise, hence eight equal values.
        groupBackground.setCornerRadii(new float[]{groupRadius, groupRadius, groupRadius, groupRadius, groupRadius, groupRadius, groupRadius, groupRadius});
        group.setBackground(groupBackground);
        group.setGravity(Gravity.CENTER);
        group.setTextColor(Color.parseColor("#FF666666"));
        group.setTextSize(12.0F);
        group.setText("\u7ba1\u7406\u6a21\u7ec4");
        this.groupView = group;

        RelativeLayout topBar = new RelativeLayout(activity);
        topBar.setId(generateViewId());
        // A full-width 52 dp bar at the top of the card; the search bar is placed BELOW it by id.
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(-1, dpToPx(52.0F));
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBar.setLayoutParams(topBarParams);
        topBar.addView(this.iconView);
        topBar.addView(this.titleView);
        topBar.addView(this.groupView);

        ImageView searchIcon = new ImageView(activity);
        searchIcon.setId(generateViewId());
        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(dpToPx(14.0F), dpToPx(14.0F));
        searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The icon gets 16 dp before it and 8 dp after it. The field starts at the icon's end, so
        // that 8 dp is the gap between them.
        searchIconParams.setMargins(dpToPx(16.0F), 0, dpToPx(8.0F), 0);
        searchIcon.setLayoutParams(searchIconParams);
        searchIcon.setImageDrawable(DrawableLoader.getDrawable(resources, R.mipmap.icon_search, null));

        EditText search = new EditText(activity);
        search.setId(generateViewId());
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(-1, -1);
        searchParams.addRule(RelativeLayout.END_OF, searchIcon.getId());
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        search.setLayoutParams(searchParams);
        search.setPadding(0, 0, 0, 0);
        search.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // With a null background the field draws nothing of its own, and only the search bar's
        // grey rounded shape shows behind it.
        search.setBackground(null);
        search.setTextSize(14.0F);
        search.setHint("\u641c\u7d22\u5b58\u6863\u540d\u79f0");
        search.setHintTextColor(Color.parseColor("#FFCCCCCC"));
        search.setSingleLine(true);
        search.setMaxLines(1);
        // IME_ACTION_SEARCH is OR-ed into the existing options. Together with single-line mode,
        // the keyboard offers a search action instead of a newline.
        search.setImeOptions(search.getImeOptions() | EditorInfo.IME_ACTION_SEARCH);
        this.searchField = search;

        RelativeLayout searchBar = new RelativeLayout(activity);
        searchBar.setId(generateViewId());
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(-1, dpToPx(32.0F));
        searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchBarParams.addRule(RelativeLayout.BELOW, topBar.getId());
        // Margins of 16 dp on both sides make the bar narrower than the card by 32 dp.
        searchBarParams.setMargins(dpToPx(16.0F), 0, dpToPx(16.0F), 0);
        searchBar.setLayoutParams(searchBarParams);
        GradientDrawable searchBackground = new GradientDrawable();
        searchBackground.setShape(GradientDrawable.RECTANGLE);
        searchBackground.setColor(Color.parseColor("#FFF5F5F5"));
        // These radii are fixed pixel values, not converted from dp like the other sizes in this
        // card.
        searchBackground.setCornerRadii(new float[]{40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F});
        searchBar.setBackground(searchBackground);
        searchBar.addView(searchIcon);
        searchBar.addView(this.searchField);

        RecyclerView list = new RecyclerView(activity);
        list.setId(generateViewId());
        // Full width with 8 dp side margins but only 40 dp tall. Both later views are placed below
        // it.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, dpToPx(40.0F));
        listParams.addRule(RelativeLayout.BELOW, searchBar.getId());
        listParams.setMargins(dpToPx(8.0F), 0, dpToPx(8.0F), 0);
        list.setLayoutParams(listParams);
        this.archiveList = list;

        RecyclerView emptyList = new RecyclerView(activity);
        emptyList.setId(generateViewId());
        RelativeLayout.LayoutParams emptyListParams = new RelativeLayout.LayoutParams(-1, -1);
        // This list and the empty-state layout both sit BELOW the first list and fill the rest of
        // the card, so they occupy the same area.
        emptyListParams.addRule(RelativeLayout.BELOW, this.archiveList.getId());
        emptyListParams.setMargins(0, 0, 0, dpToPx(4.0F));
        emptyList.setLayoutParams(emptyListParams);
        this.emptyListView = emptyList;

        TextView emptyText = new TextView(activity);
        emptyText.setId(generateViewId());
        RelativeLayout.LayoutParams emptyTextParams = new RelativeLayout.LayoutParams(-2, -2);
        // The text is centered within the empty-state layout, not within the card.
        emptyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setLayoutParams(emptyTextParams);
        emptyText.setTextColor(Color.parseColor("#FF999999"));
        emptyText.setTextSize(14.0F);
        this.emptyTextView = emptyText;

        RelativeLayout emptyLayout = new RelativeLayout(activity);
        emptyLayout.setId(generateViewId());
        RelativeLayout.LayoutParams emptyLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // This uses the same BELOW anchor as emptyListView and is added after it, so it is drawn
        // on top of that list where they overlap.
        emptyLayoutParams.addRule(RelativeLayout.BELOW, this.archiveList.getId());
        emptyLayout.setLayoutParams(emptyLayoutParams);
        emptyLayout.addView(this.emptyTextView);
        this.emptyContainer = emptyLayout;

        RelativeLayout root = this.centeredLayout;
        // The card is square, with both sides equal to screen width minus 32 dp. For example, a
        // 1080 px screen at density 3 gives 1080 - 96 = 984 px per side.
        int size = AppContext.getScreenWidth() - dpToPx(32.0F);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(size, size);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Only the top and bottom get margins. Horizontally, the 32 dp left over from the screen
        // width becomes the side gaps once the card is centered.
        rootParams.setMargins(0, dpToPx(16.0F), 0, dpToPx(16.0F));
        GradientDrawable rootBackground = new GradientDrawable();
        rootBackground.setShape(GradientDrawable.RECTANGLE);
        rootBackground.setColor(Color.parseColor("#FFFFFFFF"));
        // The corner radius comes from the inherited res field, not the res parameter.
        float rootRadius = this.res.toPx(4.0F);
        rootBackground.setCornerRadii(new float[]{rootRadius, rootRadius, rootRadius, rootRadius, rootRadius, rootRadius, rootRadius, rootRadius});
        root.setBackground(rootBackground);
        root.setLayoutParams(rootParams);
        this.rootContainer = root;
        // Add order sets only the drawing order, with later children drawn on top; placement comes
        // from the rules, which are resolved at layout time.
        this.fullLayout.addView(this.rootContainer);
        this.rootContainer.addView(topBar);
        this.rootContainer.addView(searchBar);
        this.rootContainer.addView(this.archiveList);
        this.rootContainer.addView(this.emptyListView);
        this.rootContainer.addView(this.emptyContainer);
    }

}
