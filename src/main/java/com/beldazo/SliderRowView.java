package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beldazo.main.R;

/**
 * A settings row: a header with title, grey label and outlined value button, and below it a slider
 * panel (minus button, SeekBar, plus button) that starts hidden.
 */
public final class SliderRowView extends ItemRowView {

    public final RelativeLayout root;
    public final RelativeLayout sliderPanel;
    public final ActionHolder valueHolder;
    public final TextView label;
    public final LogoBanner minusButton;
    public final LogoBanner plusButton;
    public final SeekBar slider;

    public SliderRowView(Activity activity, ResourceContext res) {

        super(activity, res);

        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT. The label sits just after titleView, so this
        // rule relies on titleView's id.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                -2, -2);
        lp.addRule(15/*center_vertical*/);
        lp.addRule(17/*end_of*/, titleView.getId());
        lp.setMarginStart((int) res.dp(4f));

        TextView tv = new TextView(activity);
        tv.setPadding((int) res.dp(4f),
                (int) res.dp(2f),
                (int) res.dp(4f),
                (int) res.dp(2f)
        );
        tv.setLayoutParams(lp);
        int id2 = nextViewId();
        tv.setId(id2);
        tv.setTextSize(10);
        tv.setTextColor(Color.parseColor("#FF999999"));
        // One line only; overlong text is cut with an ellipsis at the end.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        label = tv;

        ActionHolder avh = new ActionHolder(activity, res);

        // Value button is pinned to the header's end: 28dp tall, 16dp from the edge.
        lp = new RelativeLayout.LayoutParams(-2,
                (int) res.dp(28f));
        {
            lp.addRule(15/*center_vertical*/);
            lp.addRule(21/*align_parent_end*/);
            lp.setMarginEnd((int) res.dp(16f));
            ((View) avh.root).setLayoutParams(lp);

            ((View) avh.root).setPadding((int) res.dp(12f), /*top*/0, (int) res.dp(12f), /*bottom*/0);
            avh.styleOutlined();
        }

        valueHolder = avh;

        RelativeLayout rl = new RelativeLayout(activity);
        // Header strip: full width, fixed 48dp, at the top. The slider panel's below rule needs
        // its id.
        lp = new RelativeLayout.LayoutParams(-1, (int) res.dp(48f));
        lp.addRule(10/*align_parent_top*/);
        rl.setLayoutParams(lp);
        rl.setId(nextViewId());

        rl.addView((View) valueHolder.root);
        rl.addView(label);
        rl.addView(titleView);

        // Minus button: 28dp square at the panel start. Its id must be set before the SeekBar's
        // end_of rule is built.
        LogoBanner ck = new LogoBanner(activity, res, 0);
        View vm = ck.container;
        id2 = nextViewId();
        vm.setId(id2);

        lp = new RelativeLayout.LayoutParams((int) res.dp(28f), (int) res.dp(28f));
        lp.addRule(15/*center_vertical*/);
        lp.addRule(20/*align_parent_start*/);
        vm.setLayoutParams(lp);

        ck.setup();
        ThreadLocal cache = ColorStateListCache.typedValueCache;
        Resources resources = res.resources;
        ck.logo.setImageDrawable(DrawableLoader.load(
                resources,
                R.mipmap.icon_reduce_default,
                null
        ));
        minusButton = ck;

        // Plus button: 28dp square at the panel end. The SeekBar's start_of rule needs its id.
        LogoBanner cl = new LogoBanner(activity, res, 0);
        View pm = cl.container;
        pm.setId(nextViewId());

        lp = new RelativeLayout.LayoutParams((int) res.dp(28f), (int) res.dp(28f));
        lp.addRule(15/*center_vertical*/);
        lp.addRule(21/*align_parent_end*/);
        pm.setLayoutParams(lp);

        cl.setup();
        cl.logo.setImageDrawable(DrawableLoader.load(
                resources,
                R.mipmap.icon_add_default,
                null
        ));
        plusButton = cl;

        SeekBar vp = new SeekBar(activity);
        // The SeekBar fills the space between the two buttons, with a 16dp gap on each side.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(-1, -2);
        lp2.addRule(15/*center_vertical*/);
        lp2.addRule(17/*end_of*/, vm.getId());
        lp2.addRule(16/*start_of*/, pm.getId());
        int displayMargin = (int) res.dp(16f);
        lp2.setMargins(
                displayMargin,
                0 /*top*/,
                displayMargin,
                0 /*bottom*/
        );
        vp.setLayoutParams(lp2);
        vp.setSplitTrack(false);
        vp.setIndeterminate(false);
        // Range 0..10 in steps of one, starting at the midpoint.
        vp.setMax(10);
        vp.setProgress(5);

        {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(Color.parseColor("#FFADD8FF"));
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
            sp.setSize((int) res.dp(240f),
                    (int) res.dp(4f));

            // Gravity.START with HORIZONTAL reveals the fill from the start edge in proportion to
            // the level the SeekBar sets from progress. At 5 of 10, half the track shows.
            ClipDrawable spClip = new ClipDrawable(
                    sp,
                    8388611/*start*/,
                    1 /*horizontal*/
            );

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
                    8388611/*start*/,
                    1 /*horizontal*/
            );

            // Layers draw in array order, so the primary fill is painted over the secondary one
            // and the background.
            LayerDrawable ld = new LayerDrawable(
                    new Drawable[]{
                            bg,
                            spClip,
                            pClip,
                    }
            );
            // The SeekBar finds its layers by these ids to set their levels. Without them the fill
            // would not follow the progress.
            ld.setId(0, android.R.id.background);
            ld.setId(1, android.R.id.secondaryProgress);
            ld.setId(2, android.R.id.progress);

            // A 6dp inset above and below the 4dp bar gives 16dp, matching the thumb height, so
            // the track stays a thin band in the middle.
            int heightOfProgress = 6;
            ld.setLayerInset(0, 0, (int) res.dp(heightOfProgress), 0, (int) res.dp(heightOfProgress));
            ld.setLayerInset(1, 0, (int) res.dp(heightOfProgress), 0, (int) res.dp(heightOfProgress));
            ld.setLayerInset(2, 0, (int) res.dp(heightOfProgress), 0, (int) res.dp(heightOfProgress));

            vp.setProgressDrawable(ld);
        }

        // Thumb: a 16dp white circle with a 4dp blue ring.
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

        vp.setThumb(thumb);

        int offset = (int) res.dp(-0f);

        // setThumb resets the offset to half the thumb width, so this call has to come after it to
        // take effect.
        vp.setThumbOffset(offset);

        // Drops the SeekBar's default background.
        vp.setBackground(null);
        slider = vp;

        {
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                    -1,
                    -2
            );

            RelativeLayout rl2 = new RelativeLayout(activity);
            rl2.setId(nextViewId());
            // The panel is placed between the header and the divider, and both rules need their
            // ids.
            panelParams.addRule(3/*below*/, rl.getId());
            panelParams.addRule(2/*above*/, divider.getId());
            int sm = (int) res.dp(16f);
            panelParams.setMargins(sm, (int) res.dp(6f), sm, sm);

            rl2.setLayoutParams(panelParams);

            // Starts hidden, so the row shows only the header until the panel is made visible.
            rl2.setVisibility(View.GONE);

            rl2.addView(
                    vm
            );
            rl2.addView(
                    pm
            );
            rl2.addView(
                    vp
            );

            sliderPanel = rl2;
        }

        {
            RelativeLayout r = container;

            r.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            -1,
                            -2));

            // RelativeLayout places children by rules, not by add order, so the panel still
            // appears below the header.
            r.addView(
                    sliderPanel
            );

            r.addView(
                    rl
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
