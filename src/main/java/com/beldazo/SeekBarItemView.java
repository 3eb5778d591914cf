/*
 * Builds a list-item view for a stepped value. A 48dp top row holds the title, a small grey label
 * and an outlined value box at the end. Below it sits a panel with reduce and add buttons on
 * either side of a SeekBar ranging 0 to 10. The panel starts GONE, so only the row shows until its
 * visibility is changed elsewhere. The titleView, divider, container and nextViewId come from
 * ItemHolder, and getRoot returns that container with the panel, row and divider added.
 */
package com.beldazo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldazo.main.R;

public final class SeekBarItemView extends ItemHolder {
    /**
     * Small grey single-line text placed after the title.
     */
    public final TextView label;
    /**
     * Outlined 28dp-high box pinned to the row's end.
     */
    public final ActionHolder valueRow;
    public final LogoBanner addButton;
    public final LogoBanner reduceButton;
    /**
     * Same object as the inherited container, assigned at the end of the constructor.
     */
    public final RelativeLayout root;
    /**
     * Panel holding both buttons and the slider, hidden at first.
     */
    public final RelativeLayout seekBarLayout;
    public final SeekBar seekBar;

    public SeekBarItemView(Activity activity, ResourceContext res) {
        super(activity, res);
        KotlinChecks.checkParameter(activity, "activity");
        KotlinChecks.checkParameter(res, "res");
        TextView labelView = new TextView(activity);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // titleView needs its id set before this rule can place the label after it.
        labelParams.addRule(RelativeLayout.END_OF, this.titleView.getId());
        // A 4dp start margin plus 4dp start padding puts the label's text 8dp past the title's end
        // edge.
        labelParams.setMarginStart((int) res.dp(4.0f));
        labelView.setPadding((int) res.dp(4.0f), (int) res.dp(2.0f), (int) res.dp(4.0f), (int) res.dp(2.0f));
        labelView.setLayoutParams(labelParams);
        this.addToRoot(labelView);
        // 10sp grey text on one line. A longer label is cut with an ellipsis at its end.
        labelView.setTextSize(10f);
        labelView.setTextColor(Color.parseColor("#FF999999"));
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        this.label = labelView;
        ActionHolder binding = new ActionHolder(activity, res);
        // -2 is WRAP_CONTENT, so the width follows the content while the height is fixed at 28dp.
        RelativeLayout.LayoutParams valueRowParams = new RelativeLayout.LayoutParams(-2, (int) res.dp(28.0f));
        valueRowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_END pins the value row to the end edge with a 16dp margin.
        valueRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        valueRowParams.setMarginEnd((int) res.dp(16.0f));
        ((RelativeLayout) binding.root).setLayoutParams(valueRowParams);
        ((RelativeLayout) binding.root).setPadding((int) res.dp(12.0f), 0, (int) res.dp(12.0f), 0);
        binding.styleOutlined();
        this.valueRow = binding;
        RelativeLayout row = new RelativeLayout(activity);
        // -1 is MATCH_PARENT: the row spans the full width at 48dp high and is aligned to the top.
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(-1, (int) res.dp(48.0f));
        rowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        row.setLayoutParams(rowParams);
        this.addToRoot(row);
        // The value box, label and title all go into the row, where their RelativeLayout rules
        // position them against each other.
        row.addView((RelativeLayout) this.valueRow.root);
        row.addView(this.label);
        row.addView(this.titleView);
        LogoBanner reduceButton = new LogoBanner(activity, res, 0);
        View reduceView = reduceButton.container;
        // Ids come from incrementing the inherited nextViewId counter. The slider's END_OF and
        // START_OF rules below depend on these two ids.
        reduceView.setId(++this.nextViewId);
        RelativeLayout.LayoutParams reduceLp = new RelativeLayout.LayoutParams((int) res.dp(28.0f), (int) res.dp(28.0f));
        reduceLp.addRule(RelativeLayout.CENTER_VERTICAL);
        reduceLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        reduceView.setLayoutParams(reduceLp);
        reduceButton.setup();
        // Each button shows a mipmap icon loaded through res.resources with no theme.
        reduceButton.logo.setImageDrawable(DrawableLoader.load(res.resources, R.mipmap.icon_reduce_default, null));
        this.reduceButton = reduceButton;
        LogoBanner addButton = new LogoBanner(activity, res, 0);
        View addButtonView = addButton.container;
        addButtonView.setId(++this.nextViewId);
        RelativeLayout.LayoutParams addLp = new RelativeLayout.LayoutParams((int) res.dp(28.0f), (int) res.dp(28.0f));
        addLp.addRule(RelativeLayout.CENTER_VERTICAL);
        addLp.addRule(RelativeLayout.ALIGN_PARENT_END);
        addButtonView.setLayoutParams(addLp);
        addButton.setup();
        addButton.logo.setImageDrawable(DrawableLoader.load(res.resources, R.mipmap.icon_add_default, null));
        this.addButton = addButton;
        SeekBar bar = new SeekBar(activity);
        RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sliderParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The slider fills the space between the two 28dp buttons: it ends where reduce ends and
        // stops where add starts.
        sliderParams.addRule(RelativeLayout.END_OF, reduceView.getId());
        sliderParams.addRule(RelativeLayout.START_OF, addButtonView.getId());
        bar.setLayoutParams(sliderParams);
        bar.setSplitTrack(false);
        bar.setIndeterminate(false);
        // The range is 0 to 10, starting at the midpoint 5.
        bar.setMax(10);
        bar.setProgress(5);
        // Track background: a light blue rectangle with 4dp rounded corners.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.parseColor("#FFADD8FF"));
        float backgroundRadius = res.dp(4.0f);
        background.setCornerRadii(new float[]{backgroundRadius, backgroundRadius, backgroundRadius, backgroundRadius, backgroundRadius, backgroundRadius, backgroundRadius, backgroundRadius});
        // The secondary progress layer uses the same color and radius as the track, sized 240dp by
        // 4dp.
        GradientDrawable secondary = new GradientDrawable();
        secondary.setShape(GradientDrawable.RECTANGLE);
        secondary.setColor(Color.parseColor("#FFADD8FF"));
        float secondaryRadius = res.dp(4.0f);
        secondary.setCornerRadii(new float[]{secondaryRadius, secondaryRadius, secondaryRadius, secondaryRadius, secondaryRadius, secondaryRadius, secondaryRadius, secondaryRadius});
        secondary.setSize((int) res.dp(240.0f), (int) res.dp(4.0f));
        // ClipDrawable shows a share of its width set by its level, which the SeekBar sets from
        // progress. At 5 of 10, the left half shows.
        ClipDrawable secondaryClip = new ClipDrawable(secondary, Gravity.START, ClipDrawable.HORIZONTAL);
        GradientDrawable progress = new GradientDrawable();
        progress.setShape(GradientDrawable.RECTANGLE);
        // The progress fill is a darker blue than the track, so the filled part stands out.
        progress.setColor(Color.parseColor("#FF7FBCF5"));
        float progressRadius = res.dp(4.0f);
        progress.setCornerRadii(new float[]{progressRadius, progressRadius, progressRadius, progressRadius, progressRadius, progressRadius, progressRadius, progressRadius});
        progress.setSize((int) res.dp(240.0f), (int) res.dp(4.0f));
        ClipDrawable progressClip = new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
            background,
            secondaryClip,
            progressClip
        });
        // These ids are how the SeekBar finds its background, secondary progress and progress
        // layers.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        // Each layer is inset 6dp at top and bottom. In a 16dp-high drawable area, this leaves a
        // 4dp track (16 - 6 - 6).
        layers.setLayerInset(0, 0, (int) res.dp(6.0f), 0, (int) res.dp(6.0f));
        layers.setLayerInset(1, 0, (int) res.dp(6.0f), 0, (int) res.dp(6.0f));
        layers.setLayerInset(2, 0, (int) res.dp(6.0f), 0, (int) res.dp(6.0f));
        bar.setProgressDrawable(layers);
        GradientDrawable thumb = new GradientDrawable();
        // Corner radii have no effect on an oval. The thumb is 16dp across with a 4dp ring.
        thumb.setShape(GradientDrawable.OVAL);
        float thumbRadius = res.dp(0.0f);
        thumb.setCornerRadii(new float[]{thumbRadius, thumbRadius, thumbRadius, thumbRadius, thumbRadius, thumbRadius, thumbRadius, thumbRadius});
        thumb.setStroke((int) res.dp(4.0f), Color.parseColor("#FF62B4FF"));
        // A white fill inside the blue ring.
        thumb.setColor(Color.parseColor("#FFFFFFFF"));
        thumb.setSize((int) res.dp(16.0f), (int) res.dp(16.0f));
        bar.setThumb(thumb);
        // With the view background removed, only the layered track and the thumb are drawn.
        bar.setBackground(null);
        this.seekBar = bar;
        RelativeLayout seekbarLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams wrapLp = new RelativeLayout.LayoutParams(-1, -2);
        this.addToRoot(seekbarLayout);
        // The panel sits below the row and above the inherited divider.
        wrapLp.addRule(RelativeLayout.BELOW, row.getId());
        wrapLp.addRule(RelativeLayout.ABOVE, this.divider.getId());
        // Margins are 16dp at start, end and bottom, and 6dp at top.
        int outerMargin = (int) res.dp(16.0f);
        int topMargin = (int) res.dp(6.0f);
        int endMargin = (int) res.dp(16.0f);
        int bottomMargin = (int) res.dp(16.0f);
        wrapLp.setMargins(outerMargin, topMargin, endMargin, bottomMargin);
        seekbarLayout.setLayoutParams(wrapLp);
        // Hidden at first. Nothing in this constructor makes it visible.
        seekbarLayout.setVisibility(View.GONE);
        seekbarLayout.addView(reduceView);
        seekbarLayout.addView(addButtonView);
        seekbarLayout.addView(this.seekBar);
        this.seekBarLayout = seekbarLayout;
        // The inherited container gets full width and wrap-content height.
        RelativeLayout root = this.container;
        root.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        // Children are added as panel, row, then divider. Their RelativeLayout rules set where
        // each sits, while order only decides drawing on top.
        root.addView(this.seekBarLayout);
        root.addView(row);
        root.addView(this.divider);
        this.root = root;
    }

    /**
     * Returns the container assigned at the end of the constructor.
     */
    @Override
    public final RelativeLayout getRoot() {
        return this.root;
    }
}
