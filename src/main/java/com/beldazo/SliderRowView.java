/*
 * Builds a list row in code. The header is 48dp tall and holds the inherited title, a grey
 * one-line label after it and an outlined value button at the end. Below it sits a hidden panel
 * with minus and plus icon buttons on either side of a SeekBar. The constructor gives each view an
 * id from nextViewId before any RelativeLayout rule names that id. It then adds the panel, header
 * and divider to the inherited container and exposes that container as root. Callers reach each
 * part through the public final fields.
 */
package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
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

public final class SliderRowView extends ItemRowView {

    public final RelativeLayout root;
    /**
     * Starts GONE, so a new row shows only header and divider until a caller makes it visible.
     */
    public final RelativeLayout sliderPanel;
    public final ActionHolder valueHolder;
    public final TextView label;
    public final LogoBanner minusButton;
    public final LogoBanner plusButton;
    public final SeekBar slider;

    public SliderRowView(Activity activity, ResourceContext res) {

        super(activity, res);

        // Both -2 values are WRAP_CONTENT; END_OF resolves by id, so the label still follows
        // titleView even though header adds the label first.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                -2, -2);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.END_OF, titleView.getId());
        lp.setMarginStart((int) res.dp(4f));

        TextView labelView = new TextView(activity);
        labelView.setPadding((int) res.dp(4f),
                (int) res.dp(2f),
                (int) res.dp(4f),
                (int) res.dp(2f)
        );
        labelView.setLayoutParams(lp);
        // Ids come from nextViewId so that sibling rules such as END_OF, START_OF, BELOW and ABOVE
        // can name these views.
        int viewId = nextViewId();
        labelView.setId(viewId);
        labelView.setTextSize(10);
        labelView.setTextColor(Color.parseColor("#FF999999"));
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        label = labelView;

        ActionHolder valueButton = new ActionHolder(activity, res);

        // Fixed 28dp height with wrap-content width; the 12dp side padding set below widens the
        // outlined button around its content.
        lp = new RelativeLayout.LayoutParams(-2,
                (int) res.dp(28f));
        {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.setMarginEnd((int) res.dp(16f));
            ((View) valueButton.root).setLayoutParams(lp);

            ((View) valueButton.root).setPadding((int) res.dp(12f), /*top*/0, (int) res.dp(12f), /*bottom*/0);
            valueButton.styleOutlined();
        }

        valueHolder = valueButton;

        RelativeLayout header = new RelativeLayout(activity);
        // -1 is MATCH_PARENT, so the header spans the row at a fixed 48dp; the panel is later
        // placed BELOW this header's id.
        lp = new RelativeLayout.LayoutParams(-1, (int) res.dp(48f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header.setLayoutParams(lp);
        header.setId(nextViewId());

        // Value button, label and title are all children of header, so their CENTER_VERTICAL and
        // alignment rules are measured within its 48dp.
        header.addView((View) valueHolder.root);
        header.addView(label);
        header.addView(titleView);

        LogoBanner minus = new LogoBanner(activity, res, 0);
        View minusView = minus.container;
        viewId = nextViewId();
        minusView.setId(viewId);

        // A fixed 28dp square pinned to the panel's start; the seek bar is later placed END_OF
        // this view's id, and plus mirrors it at the end.
        lp = new RelativeLayout.LayoutParams((int) res.dp(28f), (int) res.dp(28f));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        minusView.setLayoutParams(lp);

        minus.setup();
        ThreadLocal cache = ColorStateListCache.typedValueCache;
        Resources resources = res.resources;
        minus.logo.setImageDrawable(DrawableLoader.load(
                resources,
                R.mipmap.icon_reduce_default,
                null
        ));
        minusButton = minus;

        LogoBanner plus = new LogoBanner(activity, res, 0);
        View plusView = plus.container;
        plusView.setId(nextViewId());

        lp = new RelativeLayout.LayoutParams((int) res.dp(28f), (int) res.dp(28f));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        plusView.setLayoutParams(lp);

        plus.setup();
        plus.logo.setImageDrawable(DrawableLoader.load(
                resources,
                R.mipmap.icon_add_default,
                null
        ));
        plusButton = plus;

        SeekBar seekBar = new SeekBar(activity);
        RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        seekBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The MATCH_PARENT width shrinks to the gap between the minus and plus buttons, and the
        // 16dp side margins keep it clear of each.
        seekBarParams.addRule(RelativeLayout.END_OF, minusView.getId());
        seekBarParams.addRule(RelativeLayout.START_OF, plusView.getId());
        int displayMargin = (int) res.dp(16f);
        seekBarParams.setMargins(
                displayMargin,
                0 /*top*/,
                displayMargin,
                0 /*bottom*/
        );
        seekBar.setLayoutParams(seekBarParams);
        // Draws the track unbroken under the thumb instead of cutting a gap around it.
        seekBar.setSplitTrack(false);
        seekBar.setIndeterminate(false);
        // Max 10 gives eleven positions, 0 through 10, and progress 5 starts the thumb in the
        // middle.
        seekBar.setMax(10);
        seekBar.setProgress(5);

        {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(Color.parseColor("#FFADD8FF"));
            // The eight radii are x and y pairs for the four corners, so every corner is rounded
            // by 4dp.
            bg.setCornerRadii(new float[]{
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f)
            });

            GradientDrawable sp = new GradientDrawable();
            sp.setShape(GradientDrawable.RECTANGLE);
            sp.setColor(Color.parseColor("#FFADD8FF"));
            sp.setCornerRadii(new float[]{
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f)
            });
            // Intrinsic size only; the drawn bounds come from the SeekBar and the layer insets
            // below.
            sp.setSize((int) res.dp(240f),
                    (int) res.dp(4f));

            // ClipDrawable draws a START-anchored horizontal share of sp in proportion to its
            // level, 0 to 10000, which ProgressBar derives from progress; at 5 of 10 the level is
            // 5000, so half of the bar shows.
            ClipDrawable spClip = new ClipDrawable(
                    sp,
                    Gravity.START,
                    ClipDrawable.HORIZONTAL
            );

            // Reassigning sp builds a new drawable, so spClip keeps the one made above and the two
            // clips do not share state.
            sp = new GradientDrawable();
            sp.setShape(GradientDrawable.RECTANGLE);
            sp.setColor(Color.parseColor("#FF7FBCF5"));
            sp.setCornerRadii(new float[]{
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f),
                    res.dp(4f)
            });
            sp.setSize((int) res.dp(240f),
                    (int) res.dp(4f));

            ClipDrawable pClip = new ClipDrawable(
                    sp,
                    Gravity.START,
                    ClipDrawable.HORIZONTAL
            );

            LayerDrawable ld = new LayerDrawable(
                    new Drawable[]{
                            bg,
                            spClip,
                            pClip,
                    }
            );
            // ProgressBar finds the layers it drives by these ids: progress sets the level of
            // layer 2 and secondary progress sets that of layer 1.
            ld.setId(0, android.R.id.background);
            ld.setId(1, android.R.id.secondaryProgress);
            ld.setId(2, android.R.id.progress);

            int heightOfProgress = 6;
            // Each layer is inset 6dp at top and bottom, so the visible track is 12dp shorter than
            // the SeekBar's progress area.
            ld.setLayerInset(0, 0, (int) res.dp(heightOfProgress), 0, (int) res.dp(heightOfProgress));
            ld.setLayerInset(1, 0, (int) res.dp(heightOfProgress), 0, (int) res.dp(heightOfProgress));
            ld.setLayerInset(2, 0, (int) res.dp(heightOfProgress), 0, (int) res.dp(heightOfProgress));

            seekBar.setProgressDrawable(ld);
        }

        // Thumb: a 16dp white oval with a 4dp coloured ring.
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setCornerRadii(new float[]{
                res.dp(0f),
                res.dp(0f),
                res.dp(0f),
                res.dp(0f),
                res.dp(0f),
                res.dp(0f),
                res.dp(0f),
                res.dp(0f)
        });
        thumb.setStroke((int) res.dp(4f),
                Color.parseColor("#FF62B4FF"));
        thumb.setColor(
                Color.parseColor("#FFFFFFFF")
        );
        thumb.setSize((int) res.dp(16f),
                (int) res.dp(16f));

        seekBar.setThumb(thumb);

        int offset = (int) res.dp(-0f);

        // Must follow setThumb, which resets the offset to half the thumb's intrinsic width (8dp
        // here); an offset of 0 keeps the thumb within the track's ends.
        seekBar.setThumbOffset(offset);

        // Removes the SeekBar's default background, so only the layered track and thumb are drawn.
        seekBar.setBackground(null);
        slider = seekBar;

        {
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                    -1,
                    -2
            );

            RelativeLayout panel = new RelativeLayout(activity);
            panel.setId(nextViewId());
            // BELOW and ABOVE resolve only against siblings; header and divider are both added to
            // the same container further down.
            panelParams.addRule(RelativeLayout.BELOW, header.getId());
            panelParams.addRule(RelativeLayout.ABOVE, divider.getId());
            int sm = (int) res.dp(16f);
            panelParams.setMargins(sm, (int) res.dp(6f), sm, sm);

            panel.setLayoutParams(panelParams);

            // GONE also frees the panel's space, so a hidden row's height comes only from header
            // and divider.
            panel.setVisibility(View.GONE);

            panel.addView(
                    minusView
            );
            panel.addView(
                    plusView
            );
            panel.addView(
                    seekBar
            );

            sliderPanel = panel;
        }

        {
            // The row reuses the inherited container rather than creating a layout, so root and
            // getContainer return the same object.
            RelativeLayout r = container;

            r.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            -1,
                            -2));

            // The children are added in the order panel, header, divider, and where views overlap,
            // later children draw on top.
            r.addView(
                    sliderPanel
            );

            r.addView(
                    header
            );

            r.addView(
                    divider
            );

            root = r;
        }
    }

    @Override
    public final RelativeLayout getContainer(){ return root; }

}
