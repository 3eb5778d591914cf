/*
 * Builds a centered logo image inside a RelativeLayout and can paint that container with a rounded
 * background. When variant is 1 the result is a full-width, 44 dp tall, clickable bar holding a 58
 * by 12 dp text logo that is loaded by resource name. Any other variant gives a bare container
 * holding a 12 by 12 dp image with no drawable set. applyWhiteBackground and applyGrayBackground
 * each replace the container's background, so whichever runs last wins.
 */
package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class LogoBanner {
    public final ResourceContext res;
    public final ImageView logo;
    public final RelativeLayout container;

    public LogoBanner(final Activity activity, final ResourceContext res, final int variant) {
        // Each branch assigns all three final fields and returns, as final fields require.
        if (variant != 1) {
            RuntimeSupport.checkNotNullParameter(activity, "activity");
            RuntimeSupport.checkNotNullParameter(res, "res");
            this.res = res;
            final ImageView imageView = new ImageView(activity);
            // dpToPx returns a float, and the cast to int drops any fraction.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) res.dpToPx(12.0f), (int) res.dpToPx(12.0f));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams);
            this.logo = imageView;
            final RelativeLayout relativeLayout = new RelativeLayout(activity);
            relativeLayout.addView(imageView);
            this.container = relativeLayout;
            return;
        }
        RuntimeSupport.checkNotNullParameter(activity, "activity");
        RuntimeSupport.checkNotNullParameter(res, "res");
        this.res = res;
        final ImageView imageView = new ImageView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) res.dpToPx(58.0f), (int) res.dpToPx(12.0f));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        Resources resources = res.resources;
        // Looked up by name in package com.beldazo.main. getIdentifier returns 0 when no such
        // resource exists.
        int identifier = resources.getIdentifier("img_textlogo", "mipmap", "com.beldazo.main");
        ThreadLocal tempValue = ColorStateListCache.typedValueCache;
        // The drawable comes from the Resources that the ResourceContext wraps.
        imageView.setImageDrawable(DrawableLoader.load(resources, identifier, null));
        this.logo = imageView;
        final RelativeLayout relativeLayout = new RelativeLayout(activity);
        // -1 is MATCH_PARENT, so the bar spans its parent's full width.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) res.dpToPx(44.0f)));
        // Setting a click listener also makes the bar clickable, so it takes taps.
        relativeLayout.setOnClickListener(new NoopClickListener(1));
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.addView(imageView);
        this.container = relativeLayout;
    }

    /** Gives the icon button its look: the white, outlined round background. */
    public final void setup() {
        applyWhiteBackground();
    }

    public final void applyWhiteBackground() {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#FFFFFFFF"));
        // All eight radii, an x and a y value for each of the four corners, are 20 dp.
        final float radius = this.res.dpToPx(20.0f);
        // Draws a 1 dp light gray outline; the gray background draws no outline.
        drawable.setStroke((int) this.res.dpToPx(1.0f), Color.parseColor("#FFEEEEEE"));
        drawable.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
        this.container.setBackground(drawable);
    }

    /**
     * Same shape and radius as the white background, filled with the light gray of the white one's
     * outline, with no stroke.
     */
    public final void applyGrayBackground() {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor("#FFEEEEEE"));
        final float radius = this.res.dpToPx(20.0f);
        drawable.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius, radius });
        this.container.setBackground(drawable);
    }
}
