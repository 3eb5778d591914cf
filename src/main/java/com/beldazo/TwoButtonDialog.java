/*
 * Builds a centred 280 by 216 dp white card with a title at the top, a scrolling message, and two
 * 114 by 40 dp buttons along the bottom. The card is placed on the base class's full-screen
 * layout, which gets a translucent dark backdrop. The constructor's order matters: the left
 * button's id must exist before the right button refers to it, and the title and right button must
 * exist before the message is placed between them. getContainer() returns the card, and
 * getFullLayout() recolours and returns rootLayout on every call.
 */
package com.beldazo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TwoButtonDialog extends OverlayLayoutBase {
    /**
     * Single line, cut with an ellipsis at the end when the text is too long.
     */
    public final TextView titleView;
    public final DialogButton leftButton;
    public final DialogButton rightButton;
    /**
     * Scrolls vertically when its text is taller than the space between the title and the buttons.
     */
    public final TextView messageView;
    /**
     * The card; all four child views are added to it.
     */
    public final RelativeLayout dialogLayout;

    public TwoButtonDialog(Activity activity, ResourceContext resourceContext) {
        super(activity, resourceContext);
        KotlinChecks.checkNotNullParameter(activity, "activity");
        KotlinChecks.checkNotNullParameter(resourceContext, "res");
        TextView textView = new TextView(activity);
        prepareView(textView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(16.0f);
        // The title grey #FF666666 is darker than the message's #FF999999.
        textView.setTextColor(Color.parseColor("#FF666666"));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView = textView;
        DialogButton leftBtn = new DialogButton(activity, resourceContext);
        ((RelativeLayout) leftBtn.root).setId(nextViewId());
        // 114 by 40 dp, the same size as the right button.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int) resourceContext.toPx(114.0f), (int) resourceContext.toPx(40.0f));
        // ALIGN_PARENT_START follows layout direction, so in right-to-left layouts this button
        // sits on the right.
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((RelativeLayout) leftBtn.root).setLayoutParams(leftParams);
        leftBtn.applyLeftStyle();
        this.leftButton = leftBtn;
        DialogButton rightBtn = new DialogButton(activity, resourceContext);
        ((RelativeLayout) rightBtn.root).setId(nextViewId());
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams((int) resourceContext.toPx(114.0f), (int) resourceContext.toPx(40.0f));
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Two 114 dp buttons plus the 12 dp margin give 240 dp, which is the card's 280 dp width
        // minus 20 dp padding on each side.
        rightParams.addRule(RelativeLayout.END_OF, ((RelativeLayout) this.leftButton.root).getId());
        rightParams.setMarginStart(dpToPx(12.0f));
        ((RelativeLayout) rightBtn.root).setLayoutParams(rightParams);
        rightBtn.applyRightStyle();
        this.rightButton = rightBtn;
        TextView textView2 = new TextView(activity);
        prepareView(textView2);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Below the title and above the right button, so the message's height is bounded by both.
        layoutParams2.addRule(RelativeLayout.BELOW, this.titleView.getId());
        layoutParams2.addRule(RelativeLayout.ABOVE, ((RelativeLayout) this.rightButton.root).getId());
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The 16 dp above and below keep the message clear of the title and the buttons.
        layoutParams2.setMargins(0, dpToPx(16.0f), 0, dpToPx(16.0f));
        textView2.setLayoutParams(layoutParams2);
        textView2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView2.setTextSize(14.0f);
        textView2.setTextColor(Color.parseColor("#FF999999"));
        textView2.setVerticalScrollBarEnabled(true);
        // Without this movement method, the enabled scroll bar would not respond to drags.
        textView2.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.messageView = textView2;
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // A fixed 280 by 216 dp card; with 20 dp padding on each side the content area is 240 by
        // 176 dp.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(dpToPx(280.0f), dpToPx(216.0f));
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.setLayoutParams(layoutParams3);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        float radius = resourceContext.toPx(4.0f);
        // Eight values, one x and y radius pair per corner, all equal, giving four rounded
        // corners.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        relativeLayout.setBackground(gradientDrawable);
        int padding = dpToPx(20.0f);
        relativeLayout.setPadding(padding, padding, padding, padding);
        this.dialogLayout = relativeLayout;
        // getFullLayout() also sets the backdrop colour each time it is called.
        getFullLayout().addView(this.dialogLayout);
        // Children are added only after their rules are set; the rules refer to sibling ids, so
        // all four views must share this parent.
        this.dialogLayout.addView(this.titleView);
        this.dialogLayout.addView(this.messageView);
        this.dialogLayout.addView((RelativeLayout) this.leftButton.root);
        this.dialogLayout.addView((RelativeLayout) this.rightButton.root);
    }

    @Override
    public final RelativeLayout getContainer() {
        // Returns the card, not the full-screen root.
        return this.dialogLayout;
    }

    @Override
    public final RelativeLayout getFullLayout() {
        // rootLayout comes from the base class; the backdrop #33000000 is black at alpha 0x33,
        // about 20% opacity.
        RelativeLayout fullLayout = this.rootLayout;
        fullLayout.setBackgroundColor(Color.parseColor("#33000000"));
        return fullLayout;
    }
}
