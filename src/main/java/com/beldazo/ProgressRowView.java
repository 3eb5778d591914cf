/*
 * Builds one row in code: a column of single-line text views beside a small determinate progress
 * bar, with a thin divider along the bottom, all inside a ConstraintContainer. The constructor
 * chooses one of two layouts by variant. It gives each view an id before wiring constraints that
 * refer to those ids, then applies the constraint set to the container. applyActiveStyle and
 * applyInactiveStyle swap a bar's track and fill drawables and text color. They use the bar's
 * Integer tag to remember which style is on it, so repeated calls do no work.
 */
package com.beldazo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRowView extends ProgressRowBase {
    /**
     * Holds every child view made in the constructor. Its constraints are applied before it is
     * stored here.
     */
    public final ConstraintContainer container;
    public final TextView titleView;
    public final TextView subtitleView;
    // Variant 1 holds a second progress bar here, every other variant a third text line.
    public final View extraView;
    /**
     * Primary bar, anchored to the container's end in both variants. getProgressBar returns this
     * bar, not the second bar that variant 1 keeps in extraView.
     */
    public final StyledProgressBar progressBar;
    /**
     * Value 1 gives two text lines and two bars, and any other value gives three text lines and
     * one bar. Both style methods also switch on this field, but their case 0 and default paths
     * run the same steps.
     */
    public final int variant;

    /**
     * Applies the idle look to bar: a white rounded track with a 1dp stroke in "#FFEEEEEE" (the
     * divider's color), a fill in "#FF62B4FF" and text in "#FF666666". It does the work only when
     * the bar's tag is not Integer 1, and it stores 1 at the end. Example: a bar just styled
     * active carries tag 0, so 0 != 1 rebuilds it and sets the tag to 1. A second call then sees 1
     * and returns at once.
     */
    public final void applyInactiveStyle(StyledProgressBar bar) {
        int id = 1;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(bar, "<this>");
                Object tag = bar.getTag();
                Integer it = null;
                if (tag instanceof Integer) {
                    it = (Integer) tag;
                }
                // A missing or non-Integer tag counts as -1, which equals neither 0 nor 1, so a
                // bar with no Integer tag is always built by either style method.
                if ((it != null ? it.intValue() : -1) != 1) {
                    // Track layer, placed first in the LayerDrawable so the fill paints over it.
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(0);
                    ResourceContext resources = (ResourceContext) this.resources;
                    // The (int) cast truncates the stroke width. this.resources comes from the
                    // base class and must be a ResourceContext, or this cast throws
                    // ClassCastException.
                    background.setStroke((int) resources.dpToPx(1.0f), Color.parseColor("#FFEEEEEE"));
                    background.setColor(Color.parseColor("#FFFFFFFF"));
                    // A 999dp radius is far larger than the 28dp bar height set in the
                    // constructor, so every corner is as round as the bar allows. All eight values
                    // are equal, so all corners match.
                    float radius = resources.dpToPx(999.0f);
                    background.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    GradientDrawable progress = new GradientDrawable();
                    progress.setShape(0);
                    progress.setColor(Color.parseColor("#FF62B4FF"));
                    float radius2 = resources.dpToPx(999.0f);
                    progress.setCornerRadii(new float[]{radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2});
                    // ClipDrawable wraps the fill so that only part of it is drawn, governed by
                    // the drawable's level. The gravity and orientation arguments are passed as
                    // given.
                    ClipDrawable clipDrawable = new ClipDrawable((Drawable)progress, 8388611, 1);
                    Drawable drawable = clipDrawable;
                    // Index 0 is the track and index 1 the clipped fill. The two setId calls that
                    // follow refer to these indices, so changing the array order changes which
                    // layer gets which id.
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, drawable});
                    layerDrawable.setId(0, 16908288);
                    layerDrawable.setId(1, 16908301);
                    // Each call builds new drawable objects, so no drawable is shared between bars
                    // or between calls.
                    bar.setProgressDrawable((Drawable)layerDrawable);
                    bar.setTextColor(Color.parseColor("#FF666666"));
                    // The tag is written last, after the drawable and text color, so it records
                    // only a style that has been fully applied.
                    bar.setTag(id);
                }
                return;
            }
            // Same steps as case 0, for every variant other than 0.
            default: {
                Intrinsics.checkNotNullParameter(bar, "<this>");
                Object tag = bar.getTag();
                Integer it = null;
                if (tag instanceof Integer) {
                    it = (Integer) tag;
                }
                if ((it != null ? it.intValue() : -1) != 1) {
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(0);
                    ResourceContext resources = (ResourceContext) this.resources;
                    background.setStroke((int) resources.dpToPx(1.0f), Color.parseColor("#FFEEEEEE"));
                    background.setColor(Color.parseColor("#FFFFFFFF"));
                    float radius3 = resources.dpToPx(999.0f);
                    background.setCornerRadii(new float[]{radius3, radius3, radius3, radius3, radius3, radius3, radius3, radius3});
                    GradientDrawable progress = new GradientDrawable();
                    progress.setShape(0);
                    progress.setColor(Color.parseColor("#FF62B4FF"));
                    float radius4 = resources.dpToPx(999.0f);
                    progress.setCornerRadii(new float[]{radius4, radius4, radius4, radius4, radius4, radius4, radius4, radius4});
                    ClipDrawable clipDrawable = new ClipDrawable((Drawable)progress, 8388611, 1);
                    Drawable drawable = clipDrawable;
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, drawable});
                    layerDrawable.setId(0, 16908288);
                    layerDrawable.setId(1, 16908301);
                    bar.setProgressDrawable((Drawable)layerDrawable);
                    bar.setTextColor(Color.parseColor("#FF666666"));
                    bar.setTag(id);
                }
                return;
            }
        }
    }

    /**
     * Applies the active look to bar, the counterpart of applyInactiveStyle: the track's stroke
     * and the text both use "#FF62B4FF", the fill color, so border, fill and text match. It builds
     * only when the tag is not Integer 0, and it stores 0 at the end. The constructor calls it on
     * each new bar. A bar without an Integer tag reads as -1, so it is built and ends with tag 0.
     */
    public final void applyActiveStyle(StyledProgressBar bar) {
        int id = 0;
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(bar, "<this>");
                Object tag = bar.getTag();
                Integer it = null;
                if (tag instanceof Integer) {
                    it = (Integer) tag;
                }
                // Example: a bar carrying tag 1 from applyInactiveStyle gives 1 != 0 and is
                // rebuilt. A bar already at 0 is left alone and keeps its drawables.
                if ((it != null ? it.intValue() : -1) != 0) {
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(0);
                    ResourceContext resources = (ResourceContext) this.resources;
                    // Only the stroke color differs from the inactive track. The white body, 1dp
                    // width and radius are the same.
                    background.setStroke((int) resources.dpToPx(1.0f), Color.parseColor("#FF62B4FF"));
                    background.setColor(Color.parseColor("#FFFFFFFF"));
                    float radius = resources.dpToPx(999.0f);
                    background.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    GradientDrawable progress = new GradientDrawable();
                    progress.setShape(0);
                    progress.setColor(Color.parseColor("#FF62B4FF"));
                    float radius2 = resources.dpToPx(999.0f);
                    progress.setCornerRadii(new float[]{radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2});
                    ClipDrawable clipDrawable = new ClipDrawable((Drawable)progress, 8388611, 1);
                    Drawable drawable = clipDrawable;
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, drawable});
                    layerDrawable.setId(0, 16908288);
                    layerDrawable.setId(1, 16908301);
                    bar.setProgressDrawable((Drawable)layerDrawable);
                    // Same text color the constructor sets before calling here, so switching back
                    // from the inactive gray restores it.
                    bar.setTextColor(Color.parseColor("#FF62B4FF"));
                    bar.setTag(id);
                }
                return;
            }
            // Same steps as case 0, for every variant other than 0.
            default: {
                Intrinsics.checkNotNullParameter(bar, "<this>");
                Object tag = bar.getTag();
                Integer it = null;
                if (tag instanceof Integer) {
                    it = (Integer) tag;
                }
                if ((it != null ? it.intValue() : -1) != 0) {
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(0);
                    ResourceContext resources = (ResourceContext) this.resources;
                    background.setStroke((int) resources.dpToPx(1.0f), Color.parseColor("#FF62B4FF"));
                    background.setColor(Color.parseColor("#FFFFFFFF"));
                    float radius3 = resources.dpToPx(999.0f);
                    background.setCornerRadii(new float[]{radius3, radius3, radius3, radius3, radius3, radius3, radius3, radius3});
                    GradientDrawable progress = new GradientDrawable();
                    progress.setShape(0);
                    progress.setColor(Color.parseColor("#FF62B4FF"));
                    float radius4 = resources.dpToPx(999.0f);
                    progress.setCornerRadii(new float[]{radius4, radius4, radius4, radius4, radius4, radius4, radius4, radius4});
                    ClipDrawable clipDrawable = new ClipDrawable((Drawable)progress, 8388611, 1);
                    Drawable drawable = clipDrawable;
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, drawable});
                    layerDrawable.setId(0, 16908288);
                    layerDrawable.setId(1, 16908301);
                    bar.setProgressDrawable((Drawable)layerDrawable);
                    bar.setTextColor(Color.parseColor("#FF62B4FF"));
                    bar.setTag(id);
                }
                return;
            }
        }
    }

    /**
     * Returns the primary bar only. In variant 1 the second bar is in extraView.
     */
    public final StyledProgressBar getProgressBar() {
        return this.progressBar;
    }

    /**
     * Builds every child view and the whole constraint layout up front. Variant 1 makes a title, a
     * subtitle, a divider and two bars. Any other variant makes a title, a subtitle, a third text
     * line, a divider and one bar. Both branches must assign titleView, subtitleView, extraView,
     * progressBar and container, because all five are final.
     */
    public ProgressRowView(Activity activity, ResourceContext resources, int variant) {
        super(activity, resources);
        // Set before building the children, because applyActiveStyle, called further down,
        // switches on this.variant.
        this.variant = variant;
        // Three-line layout: text stacks down the start side, and the single bar sits at the end.
        if (variant != 1) {
            // Null activity or resources are rejected before any child is built.
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(resources, "res");
            TextView titleView = new TextView(activity);
            // Each view gets its id from generateId() before any constraint is made, since every
            // connect call below names views by getId().
            titleView.setId(generateId());
            // All text views share the same gravity, a single line and end ellipsis, so long text
            // is cut short instead of wrapping.
            titleView.setLayoutParams(new ContainerLayoutParams(0, -2));
            titleView.setGravity(8388627);
            titleView.setMaxLines(1);
            // The title uses "#FF333333" at size 14, and the subtitle and extra line below use
            // "#FF999999" at size 11.
            titleView.setTextColor(Color.parseColor("#FF333333"));
            titleView.setTextSize(14.0f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView = titleView;
            TextView subtitleView = new TextView(activity);
            subtitleView.setId(generateId());
            subtitleView.setLayoutParams(new ContainerLayoutParams(0, -2));
            subtitleView.setGravity(8388627);
            subtitleView.setMaxLines(1);
            subtitleView.setTextColor(Color.parseColor("#FF999999"));
            subtitleView.setTextSize(11.0f);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.subtitleView = subtitleView;
            // Third text line, styled exactly like the subtitle and stored in extraView.
            TextView extraView = new TextView(activity);
            extraView.setId(generateId());
            extraView.setLayoutParams(new ContainerLayoutParams(0, -2));
            extraView.setGravity(8388627);
            extraView.setMaxLines(1);
            extraView.setTextColor(Color.parseColor("#FF999999"));
            extraView.setTextSize(11.0f);
            extraView.setEllipsize(TextUtils.TruncateAt.END);
            this.extraView = extraView;
            // The divider is a plain View in the same color as the inactive track stroke,
            // stretched across the row by its start and end constraints.
            View divider = new View(activity);
            divider.setId(generateId());
            // (int) truncates: a dpToPx(0.5f) result of 1.5 gives a height of 1, and any result
            // under 1 gives 0.
            divider.setLayoutParams(new ContainerLayoutParams(-2, (int) resources.dpToPx(0.5f)));
            divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            // Determinate bar with a range of 0 to 100, starting at 0. Both variants set up their
            // bars with these same calls.
            StyledProgressBar progressBar = new StyledProgressBar(activity);
            progressBar.setId(generateId());
            progressBar.setLayoutParams(new ContainerLayoutParams((int) resources.dpToPx(48.0f), (int) resources.dpToPx(28.0f)));
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setIndeterminateDrawable(null);
            // Text size comes from resources.getBodyTextSize(). The text color set here is set
            // again to the same value by applyActiveStyle.
            progressBar.setTextSize(resources.getBodyTextSize());
            progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
            // Styles the bar before it is stored and leaves its tag at 0, so a later
            // applyActiveStyle call on this bar does nothing.
            applyActiveStyle(progressBar);
            this.progressBar = progressBar;
            // The container gets all its children before any constraint is made.
            ConstraintContainer container = new ConstraintContainer(activity);
            container.setLayoutParams(new ContainerLayoutParams(-1, -2));
            // Children are added in this order: title, subtitle, extra line, divider, bar.
            container.addView(titleView);
            container.addView(subtitleView);
            container.addView(extraView);
            container.addView(divider);
            container.addView(progressBar);
            ConstraintBuilder constraintBuilder = new ConstraintBuilder();
            // cloneFrom receives the container only after all five children are added, and every
            // later connect refers to one of them.
            constraintBuilder.cloneFrom(container);
            // Bar: 16dp from the container's end, with its top and bottom both tied to the
            // container so it sits between them.
            constraintBuilder.connectMargin(progressBar.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) resources.dpToPx(16.0f));
            constraintBuilder.connect(progressBar.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintBuilder.connect(progressBar.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // Each text line spans from 16dp after the container's start to 16dp before the bar's
            // start, so the text ends before the bar.
            constraintBuilder.connectMargin(titleView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(titleView.getId(), ConstraintSet.END, progressBar.getId(), ConstraintSet.START, (int) resources.dpToPx(16.0f));
            // Vertical chain: the title sits 8dp below the top, and the subtitle and extra line
            // each sit 6dp below the view above. The divider comes 6dp lower, with its bottom on
            // the container's bottom. Each link is made in both directions.
            constraintBuilder.connectMargin(titleView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) resources.dpToPx(8.0f));
            constraintBuilder.connect(titleView.getId(), ConstraintSet.BOTTOM, subtitleView.getId(), ConstraintSet.TOP);
            constraintBuilder.connectMargin(subtitleView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(subtitleView.getId(), ConstraintSet.END, progressBar.getId(), ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(subtitleView.getId(), ConstraintSet.TOP, titleView.getId(), ConstraintSet.BOTTOM, (int) resources.dpToPx(6.0f));
            constraintBuilder.connect(subtitleView.getId(), ConstraintSet.BOTTOM, extraView.getId(), ConstraintSet.TOP);
            constraintBuilder.connectMargin(extraView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(extraView.getId(), ConstraintSet.END, progressBar.getId(), ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(extraView.getId(), ConstraintSet.TOP, subtitleView.getId(), ConstraintSet.BOTTOM, (int) resources.dpToPx(6.0f));
            constraintBuilder.connect(extraView.getId(), ConstraintSet.BOTTOM, divider.getId(), ConstraintSet.TOP);
            // The divider spans the container from start to end with no margins.
            constraintBuilder.connect(divider.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintBuilder.connect(divider.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintBuilder.connectMargin(divider.getId(), ConstraintSet.TOP, extraView.getId(), ConstraintSet.BOTTOM, (int) resources.dpToPx(6.0f));
            constraintBuilder.connect(divider.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // After applyTo writes the set into the container, setConstraintSet(null) runs and a
            // layout pass is requested, so the new constraints take effect on the next layout.
            constraintBuilder.applyTo(container);
            container.setConstraintSet(null);
            container.requestLayout();
            this.container = container;
        } else {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(resources, "res");
            TextView titleView = new TextView(activity);
            titleView.setId(generateId());
            titleView.setLayoutParams(new ContainerLayoutParams(0, -2));
            titleView.setGravity(8388627);
            titleView.setMaxLines(1);
            titleView.setTextColor(Color.parseColor("#FF333333"));
            titleView.setTextSize(14.0f);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView = titleView;
            TextView subtitleView = new TextView(activity);
            subtitleView.setId(generateId());
            subtitleView.setLayoutParams(new ContainerLayoutParams(0, -2));
            subtitleView.setGravity(8388627);
            subtitleView.setMaxLines(1);
            subtitleView.setTextColor(Color.parseColor("#FF999999"));
            subtitleView.setTextSize(11.0f);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.subtitleView = subtitleView;
            View divider = new View(activity);
            divider.setId(generateId());
            divider.setLayoutParams(new ContainerLayoutParams(-2, (int) resources.dpToPx(0.5f)));
            divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            // Primary bar, set up exactly as in the other branch.
            StyledProgressBar progressBar = new StyledProgressBar(activity);
            progressBar.setId(generateId());
            progressBar.setLayoutParams(new ContainerLayoutParams((int) resources.dpToPx(48.0f), (int) resources.dpToPx(28.0f)));
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setIndeterminateDrawable(null);
            progressBar.setTextSize(resources.getBodyTextSize());
            progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
            applyActiveStyle(progressBar);
            this.progressBar = progressBar;
            // The second bar repeats every setting of the primary bar, including applyActiveStyle,
            // so both leave construction with tag 0.
            StyledProgressBar secondaryBar = new StyledProgressBar(activity);
            secondaryBar.setId(generateId());
            secondaryBar.setLayoutParams(new ContainerLayoutParams((int) resources.dpToPx(48.0f), (int) resources.dpToPx(28.0f)));
            secondaryBar.setIndeterminate(false);
            secondaryBar.setMax(100);
            secondaryBar.setProgress(0);
            secondaryBar.setIndeterminateDrawable(null);
            secondaryBar.setTextSize(resources.getBodyTextSize());
            secondaryBar.setTextColor(Color.parseColor("#FF62B4FF"));
            applyActiveStyle(secondaryBar);
            // Assigning the bar to the View-typed extraView fills that final field in this branch.
            this.extraView = secondaryBar;
            ConstraintContainer container = new ConstraintContainer(activity);
            container.setLayoutParams(new ContainerLayoutParams(-1, -2));
            // There is no third text line here. Children are added in this order: title, subtitle,
            // divider, primary bar, second bar.
            container.addView(titleView);
            container.addView(subtitleView);
            container.addView(divider);
            container.addView(progressBar);
            container.addView(secondaryBar);
            ConstraintBuilder constraintBuilder = new ConstraintBuilder();
            constraintBuilder.cloneFrom(container);
            // The second bar sits 8dp before the primary bar's start and, like the primary bar,
            // ties its top and bottom to the container.
            constraintBuilder.connectMargin(secondaryBar.getId(), ConstraintSet.END, progressBar.getId(), ConstraintSet.START, (int) resources.dpToPx(8.0f));
            constraintBuilder.connect(secondaryBar.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintBuilder.connect(secondaryBar.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // The primary bar keeps the same 16dp end margin as in the other variant.
            constraintBuilder.connectMargin(progressBar.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) resources.dpToPx(16.0f));
            constraintBuilder.connect(progressBar.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintBuilder.connect(progressBar.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            // Text lines end 8dp before the second bar, instead of 16dp before the primary bar as
            // in the other variant.
            constraintBuilder.connectMargin(titleView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(titleView.getId(), ConstraintSet.END, secondaryBar.getId(), ConstraintSet.START, (int) resources.dpToPx(8.0f));
            constraintBuilder.connectMargin(titleView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) resources.dpToPx(8.0f));
            constraintBuilder.connect(titleView.getId(), ConstraintSet.BOTTOM, subtitleView.getId(), ConstraintSet.TOP);
            constraintBuilder.connectMargin(subtitleView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) resources.dpToPx(16.0f));
            constraintBuilder.connectMargin(subtitleView.getId(), ConstraintSet.END, secondaryBar.getId(), ConstraintSet.START, (int) resources.dpToPx(8.0f));
            constraintBuilder.connectMargin(subtitleView.getId(), ConstraintSet.TOP, titleView.getId(), ConstraintSet.BOTTOM, (int) resources.dpToPx(6.0f));
            // The subtitle links straight to the divider, which sits 8dp below it rather than 6dp.
            constraintBuilder.connect(subtitleView.getId(), ConstraintSet.BOTTOM, divider.getId(), ConstraintSet.TOP);
            constraintBuilder.connect(divider.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintBuilder.connect(divider.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintBuilder.connectMargin(divider.getId(), ConstraintSet.TOP, subtitleView.getId(), ConstraintSet.BOTTOM, (int) resources.dpToPx(8.0f));
            constraintBuilder.connect(divider.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintBuilder.applyTo(container);
            container.setConstraintSet(null);
            container.requestLayout();
            this.container = container;
        }
    }
}
