/*
 * Builds a floating tool panel on top of the base overlay layout. The panel has a white header and
 * a light grey list filling the space beneath it. The header holds a back icon at the start, a
 * title after it, a minimize icon at the end and a 1-pixel divider along its bottom. The header
 * and list go into centerLayout, which is itself attached to fullLayout, so the list's rows must
 * be supplied by a later adapter. The back button, minimize button and list are exposed as fields
 * so callers can attach click handlers and content.
 */
package com.beldazo;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldazo.main.R;

public final class ModToolbar extends OverlayLayoutBase {
   public final ImageView backButton;
   public final TextView titleView;
   public final ImageView minimizeButton;
   public final ListView listView;

   public ModToolbar(Activity activity, ResourceContext res) {
      super(activity, res);
      KotlinChecks.checkNotNullParameter(activity, "activity");
      KotlinChecks.checkNotNullParameter(res, "res");
      ImageView backView = new ImageView(activity);
      // Relative rules refer to sibling ids, so each view that is referenced gets an id before the
      // rules are added.
      this.assignViewId(backView);
      ThreadLocal cache = ColorStateListCache.typedValueCache;
      Resources resources = res.resources;
      backView.setImageDrawable(DrawableLoader.getDrawable(resources, R.mipmap.icon_back, null));
      // The back icon is a 24dp square, vertically centred, with a 16dp inset from the start edge.
      int width = this.dpToPx(24F);
      RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(width, width);
      imageLp.addRule(RelativeLayout.CENTER_VERTICAL);
      imageLp.addRule(RelativeLayout.ALIGN_PARENT_START);
      imageLp.setMarginStart(this.dpToPx(16F));
      backView.setLayoutParams(imageLp);
      this.backButton = backView;
      TextView titleText = new TextView(activity);
      this.assignViewId(titleText);
      // -2 is WRAP_CONTENT for both width and height.
      RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(-2, -2);
      textLp.addRule(RelativeLayout.CENTER_VERTICAL);
      // END_OF places the title after the back button, so that button needs its id first.
      textLp.addRule(RelativeLayout.END_OF, this.backButton.getId());
      textLp.setMarginStart(this.dpToPx(8F));
      titleText.setLayoutParams(textLp);
      titleText.setTextSize(16F);
      titleText.setTextColor(Color.parseColor("#FF333333"));
      titleText.setText("MOD工具");
      this.titleView = titleText;
      View divider = new View(activity);
      // Full width (-1 is MATCH_PARENT) and one density-scaled pixel tall, pinned to the header's
      // bottom edge.
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, (int) res.toPx(1F));
      lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
      lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
      divider.setLayoutParams(lp);
      ImageView minimizeView = new ImageView(activity);
      this.assignViewId(minimizeView);
      // The minimize icon is a 16dp square with a 16dp inset from the end edge, mirroring the back
      // icon.
      RelativeLayout.LayoutParams minimizeLp = new RelativeLayout.LayoutParams(this.dpToPx(16F), this.dpToPx(16F));
      minimizeLp.addRule(RelativeLayout.CENTER_VERTICAL);
      minimizeLp.addRule(RelativeLayout.ALIGN_PARENT_END);
      minimizeLp.setMarginEnd(this.dpToPx(16F));
      minimizeView.setLayoutParams(minimizeLp);
      minimizeView.setImageDrawable(DrawableLoader.getDrawable(resources, R.mipmap.icon_minimize, null));
      this.minimizeButton = minimizeView;
      RelativeLayout header = new RelativeLayout(activity);
      this.assignViewId(header);
      // The header spans the full width at a fixed 52dp height, and the list's BELOW rule depends
      // on its id.
      RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(-1, this.dpToPx(52F));
      headerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      header.setLayoutParams(headerLp);
      GradientDrawable headerBg = new GradientDrawable();
      headerBg.setShape(GradientDrawable.RECTANGLE);
      headerBg.setColor(Color.parseColor("#FFFFFFFF"));
      // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
      // top corners are rounded. The 8 is in raw pixels, not dp.
      headerBg.setCornerRadii(new float[]{8F, 8F, 8F, 8F, 0F, 0F, 0F, 0F});
      header.setBackground(headerBg);
      header.addView(this.backButton);
      header.addView(this.titleView);
      header.addView(this.minimizeButton);
      // The divider is added last, so it draws above the other header children where they overlap.
      header.addView(divider);
      ListView listView = new ListView(activity);
      this.assignViewId(listView);
      RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(-1, -1);
      // The list fills the space under the header.
      listLp.addRule(RelativeLayout.BELOW, header.getId());
      listView.setLayoutParams(listLp);
      GradientDrawable bg = new GradientDrawable();
      bg.setShape(GradientDrawable.RECTANGLE);
      bg.setColor(Color.parseColor("#FFF5F6F7"));
      // The bottom corners are rounded here to complement the header, so the two together form one
      // rounded card.
      bg.setCornerRadii(new float[]{0F, 0F, 0F, 0F, 8F, 8F, 8F, 8F});
      listView.setBackground(bg);
      // The 4dp bottom padding keeps the last row clear of the rounded corners.
      listView.setPadding(0, 0, 0, this.dpToPx(4F));
      this.listView = listView;
      // centerLayout and fullLayout come from the base class. Children are added to centerLayout
      // after centerLayout is attached to fullLayout.
      this.fullLayout.addView(this.centerLayout);
      ViewGroup center = this.centerLayout;
      center.addView(header);
      center.addView(this.listView);
   }
}
