/*
 * Builds, in code, a square dialog card that holds a header row (back icon, title, save button), a
 * rounded search field, and a list area with an empty-state label layered over the list. Each
 * child gets a generated id, and its RelativeLayout rules point at the ids of views created
 * earlier, so the order of creation is what lets later rules resolve. The views are stored in
 * public final fields so callers can bind data and listeners to them, and getContainer returns the
 * card.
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

public final class ArchiveHeaderView extends BaseHeader {
    public final RelativeLayout card;
    /**
     * Has the same rules and size as list, and it is added to the card after list, so it is drawn
     * on top of the list and holds only emptyView.
     */
    public final RelativeLayout listContainer;
    public final RecyclerView list;
    public final TextView emptyView;
    public final TextView titleView;
    public final TextView saveButton;
    public final ImageView backIcon;
    public final EditText searchInput;

    @Override
    public final RelativeLayout getContainer() {
        return this.card;
    }

    public ArchiveHeaderView(Activity activity, ResourceContext resources) {
        super(activity, resources);

        // backIcon = ImageView
        ImageView backIconView = new ImageView(activity);
        // Every view that a later rule refers to needs an id before that rule is built, and
        // nextViewId supplies one for each view.
        backIconView.setId(nextViewId());
        ThreadLocal typedValueCache = ColorStateListCache.typedValueCache;
        Resources res1 = resources.resources;
        backIconView.setImageDrawable(DrawableLoader.getDrawable(res1, R.mipmap.icon_back, null));
        // A 24 by 24 dp icon, centred vertically and pinned to the start edge with a 16 dp start
        // margin.
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(dpToPx(24.0F), dpToPx(24.0F));
        iconLp.addRule(RelativeLayout.CENTER_VERTICAL);
        iconLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        iconLp.setMarginStart(dpToPx(16.0F));
        backIconView.setLayoutParams(iconLp);
        this.backIcon = backIconView;

        // titleView = TextView
        TextView titleText = new TextView(activity);
        titleText.setId(nextViewId());
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // END_OF reads backIcon's id, so backIcon must be created and assigned before this line.
        titleLp.addRule(RelativeLayout.END_OF, this.backIcon.getId());
        titleLp.setMarginStart(dpToPx(8.0F));
        titleText.setLayoutParams(titleLp);
        titleText.setTextSize(16.0F);
        titleText.setTextColor(Color.parseColor("#FF333333"));
        this.titleView = titleText;

        // saveButton = TextView
        TextView saveBtn = new TextView(activity);
        saveBtn.setId(nextViewId());
        // A fixed 72 by 28 dp button on the end edge, with the same 16 dp margin the back icon has
        // on the other side.
        RelativeLayout.LayoutParams saveLp = new RelativeLayout.LayoutParams(dpToPx(72.0F), dpToPx(28.0F));
        saveLp.addRule(RelativeLayout.CENTER_VERTICAL);
        saveLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        saveLp.setMarginEnd(dpToPx(16.0F));
        saveBtn.setLayoutParams(saveLp);

        // 创建圆角背景drawable
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(Color.parseColor("#FFFFFFFF")); // 背景色 #FFFFFFFF

        // 设置圆角
        float radius = resources.toPixels(20.0F); // 圆角半径
        // The stroke width is cast to int, so a fractional toPixels result is truncated; for
        // example, 2.75 becomes 2.
        bg.setStroke((int) resources.toPixels(1.0F), Color.parseColor("#FFEEEEEE")); // 边框
        // setCornerRadii takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so eight equal values round all four corners
        // evenly.
        float[] radiusArray = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
        bg.setCornerRadii(radiusArray);
        saveBtn.setBackground(bg);
        saveBtn.setGravity(Gravity.CENTER);
        saveBtn.setTextColor(Color.parseColor("#FF666666"));
        saveBtn.setTextSize(12.0F);
        saveBtn.setText("保存存档");
        this.saveButton = saveBtn;

        // headerLayout = RelativeLayout
        RelativeLayout headerLayout = new RelativeLayout(activity);
        headerLayout.setId(nextViewId());
        // Spans the card's width at a fixed 52 dp height and sits at the top; the search bar and
        // the list below are chained to it with BELOW rules.
        RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(52.0F));
        headerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerLayout.setLayoutParams(headerLp);
        headerLayout.addView(this.backIcon);
        headerLayout.addView(this.titleView);
        headerLayout.addView(this.saveButton);

        // searchIcon = ImageView
        ImageView searchIcon = new ImageView(activity);
        searchIcon.setId(nextViewId());
        RelativeLayout.LayoutParams searchIconLp = new RelativeLayout.LayoutParams(dpToPx(14.0F), dpToPx(14.0F));
        searchIconLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchIconLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // 16 dp of space before the icon and 8 dp between the icon and the text field.
        searchIconLp.setMargins(dpToPx(16.0F), 0, dpToPx(8.0F), 0);
        searchIcon.setLayoutParams(searchIconLp);
        searchIcon.setImageDrawable(DrawableLoader.getDrawable(res1, R.mipmap.icon_search, null));

        // searchInput = EditText
        EditText searchEdit = new EditText(activity);
        searchEdit.setId(nextViewId());
        // MATCH_PARENT on both axes together with END_OF makes the field fill all the space after
        // the icon inside the 32 dp bar.
        RelativeLayout.LayoutParams searchEditLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchEditLp.addRule(RelativeLayout.END_OF, searchIcon.getId());
        searchEditLp.addRule(RelativeLayout.CENTER_VERTICAL);
        searchEdit.setLayoutParams(searchEditLp);
        // Zero padding and a null background remove the EditText's default underline and inset, so
        // the text lines up with the icon in the short bar.
        searchEdit.setPadding(0, 0, 0, 0);
        searchEdit.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        searchEdit.setBackground(null);
        searchEdit.setTextSize(14.0F);
        searchEdit.setHint("搜索存档名称");
        searchEdit.setHintTextColor(Color.parseColor("#FFCCCCCC"));
        // Single-line input lets the keyboard show the search action set below in place of a
        // newline key.
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchInput = searchEdit;

        // searchContainer = RelativeLayout
        RelativeLayout searchContainer = new RelativeLayout(activity);
        searchContainer.setId(nextViewId());

        // A 32 dp high bar directly below the header, inset 16 dp on each side.
        RelativeLayout.LayoutParams containerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(32.0F));
        containerLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        containerLp.addRule(RelativeLayout.BELOW, headerLayout.getId());
        containerLp.setMargins(dpToPx(16.0F), 0, dpToPx(16.0F), 0);
        searchContainer.setLayoutParams(containerLp);

        GradientDrawable containerBg = new GradientDrawable();
        containerBg.setShape(GradientDrawable.RECTANGLE);
        containerBg.setColor(Color.parseColor("#FFF5F5F5"));
        // These radii are given directly in pixels, without toPixels or dpToPx, so unlike the
        // other sizes here they do not scale with density.
        float[] containerRadius = new float[] {40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F};
        containerBg.setCornerRadii(containerRadius);
        searchContainer.setBackground(containerBg);
        searchContainer.addView(searchIcon);
        searchContainer.addView(this.searchInput);

        // list = ScrollContainer
        RecyclerView listView = new RecyclerView(activity);
        listView.setId(nextViewId());
        // Fills the rest of the card below the search bar and keeps 4 dp clear at the bottom.
        RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listLp.addRule(RelativeLayout.BELOW, searchContainer.getId());
        listLp.setMargins(0, 0, 0, dpToPx(4.0F));
        listView.setLayoutParams(listLp);
        this.list = listView;

        // emptyView = TextView
        TextView emptyText = new TextView(activity);
        emptyText.setId(nextViewId());
        RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centred in listContainer, so the empty message appears in the middle of the list area;
        // its text is not set here.
        emptyLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyText.setLayoutParams(emptyLp);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextColor(Color.parseColor("#FF999999"));
        emptyText.setTextSize(14.0F);
        this.emptyView = emptyText;

        // listContainer = RelativeLayout
        RelativeLayout listContainerLayout = new RelativeLayout(activity);
        listContainerLayout.setId(nextViewId());
        RelativeLayout.LayoutParams listContainerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listContainerLp.addRule(RelativeLayout.BELOW, searchContainer.getId());
        listContainerLp.setMargins(0, 0, 0, dpToPx(4.0F));
        listContainerLayout.setLayoutParams(listContainerLp);
        listContainerLayout.addView(this.emptyView);
        this.listContainer = listContainerLayout;

        // card = RelativeLayout
        RelativeLayout card = this.centeredLayout;
        // The card is square, with each side equal to the screen width minus 32 dp; for example,
        // if dpToPx(32.0F) gives 96 on a 1080-pixel-wide screen, each side is 984 pixels.
        int cardSize = AppContext.getScreenWidth() - dpToPx(32.0F);
        RelativeLayout.LayoutParams cardLp = new RelativeLayout.LayoutParams(cardSize, cardSize);
        cardLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        cardLp.setMargins(0, dpToPx(16.0F), 0, dpToPx(16.0F));

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setShape(GradientDrawable.RECTANGLE);
        cardBg.setColor(Color.parseColor("#FFFFFFFF"));

        // The corner radius comes from this.res, the base class's ResourceContext, not from the
        // resources argument.
        float cardRadius = this.res.toPixels(4.0F);
        float[] cardRadiusArray = new float[] {cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius, cardRadius};
        cardBg.setCornerRadii(cardRadiusArray);
        card.setBackground(cardBg);
        card.setLayoutParams(cardLp);
        // Taps on the card stay in it; only the area around it closes the dialog.
        card.setClickable(true);
        this.card = card;

        // 组装视图
        this.fullLayout.addView(this.card);
        this.card.addView(headerLayout);
        this.card.addView(searchContainer);
        this.card.addView(this.list);
        this.card.addView(this.listContainer);
    }
}
