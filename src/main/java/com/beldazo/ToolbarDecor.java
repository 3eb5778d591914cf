/*
 * Wraps an androidx Toolbar and applies action-bar styling to it. The constructor reads the
 * toolbar's current title, subtitle and navigation icon, then overlays values from styled
 * attributes obtained for actionBarStyle. displayOptions is a bit set; setDisplayOptions compares
 * it with the previous value and touches only the parts whose bits changed: 4 for the navigation
 * icon and its description, 1 and 2 for the logo through updateLogo, 8 for title and subtitle, 16
 * for the custom view. The attributes are recycled before the navigation description is settled
 * and a NavigationClickListener is attached.
 */
package com.beldazo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.RtlSpacingHelper;
import androidx.appcompat.widget.Toolbar;

import com.beldazo.main.R;

public final class ToolbarDecor implements Marker {
  public Window.Callback mWindowCallback;
  public final Toolbar toolbar;
  public boolean menuShown;
  public Drawable logo;
  public CharSequence title;
  public CharSequence subtitle;
  public Drawable navigationIcon;
  public Drawable defaultLogo;
  public Drawable defaultIcon;
  public View customView;
  public int displayOptions;
  public boolean titleSet;
  public CharSequence navigationDescription;
  public int upDescriptionRes;
  public ToolbarMenuPresenter menuPresenter;

  public ToolbarDecor(Toolbar toolbar) {
    upDescriptionRes = 0;
    this.toolbar = toolbar;

    title = toolbar.getTitle();
    subtitle = toolbar.getSubtitle();
    // titleSet records whether the toolbar already had a title; a non-empty styled title also sets
    // it.
    titleSet = title != null;
    navigationIcon = toolbar.getNavigationIcon();

    StyledAttributes v = StyledAttributes.obtainStyledAttributes(toolbar.getContext(), null,
                                                                 StyleableAttrs.STYLEABLE,
                                                                 R.attr.actionBarStyle);
    // The styled drawable at index 15 becomes logo, which later serves as the fallback navigation
    // icon.
    logo = v.getDrawable(15);

    CharSequence c = v.getText(27);
    if (!TextUtils.isEmpty(c)) {
      titleSet = true;
      title = c;
      if ((displayOptions & 8) != 0) {
        toolbar.setTitle(c);
        if (titleSet) {
          ViewHelper.setTooltipText(toolbar.getRootView(), c);
        }
      }
    }

    c = v.getText(25);
    if (!TextUtils.isEmpty(c)) {
      subtitle = c;
      if ((displayOptions & 8) != 0) {
        toolbar.setSubtitle(c);
      }
    }

    // Each styled drawable found here calls updateLogo, which chooses between defaultLogo and
    // defaultIcon by bits 1 and 2.
    Drawable drawable = v.getDrawable(20);
    if (drawable != null) {
      defaultLogo = drawable;
      updateLogo();
    }

    drawable = v.getDrawable(17);
    if (drawable != null) {
      defaultIcon = drawable;
      updateLogo();
    }

    // With no navigation icon on the toolbar, logo takes its place; the toolbar shows it only when
    // bit 4 is set.
    if (navigationIcon == null && logo != null) {
      navigationIcon = logo;
      toolbar.setNavigationIcon((displayOptions & 4) == 0 ? null : logo);
    }

    // The previous value is still 0 here, so every set bit counts as changed. Example: styled
    // value 12 gives diff 12, so the navigation-icon (4) and title (8) branches both run.
    setDisplayOptions(v.getInt(10, 0));
    int customNavId = v.getResourceId(9, 0);
    // A custom layout resource replaces any earlier custom view. If bit 16 is already on, the view
    // is added directly and the following call sees no change in 16; if it is off, that call turns
    // 16 on and adds the view, so it is added once either way.
    if (customNavId != 0) {
      View nav = LayoutInflater.from(toolbar.getContext()).inflate(customNavId, toolbar, false);
      View oldCustomView = customView;
      if (oldCustomView != null && (displayOptions & 16) != 0) {
        toolbar.removeView(oldCustomView);
      }
      customView = nav;
      if (nav != null && (displayOptions & 16) != 0) {
        toolbar.addView(nav);
      }
      setDisplayOptions(displayOptions | 16);
    }

    // Only a positive height replaces the toolbar's layout height; 0 and the negative layout
    // constants leave it unchanged.
    int height = ((TypedArray)v.typedArray).getLayoutDimension(13, 0);
    if (height > 0) {
      ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
      layoutParams.height = height;
      toolbar.setLayoutParams(layoutParams);
    }

    // -1 marks an absent inset. If either inset is given, the missing one becomes 0, e.g. start 16
    // with no end gives setRelative(16, 0).
    int start = v.getDimensionPixelSize(7, -1);
    int end = v.getDimensionPixelSize(3, -1);
    if (start >= 0 || end >= 0) {
      start = Math.max(start, 0);
      end = Math.max(end, 0);
      if (toolbar.mContentInsets == null) {
        toolbar.mContentInsets = new RtlSpacingHelper();
      }
      toolbar.mContentInsets.setRelative(start, end);
    }

    int appearance = v.getResourceId(28, 0);
    if (appearance != 0) {
      Context appearanceContext = toolbar.getContext();
      // The appearance id is stored on the toolbar and applied at once only if its title view
      // already exists; the subtitle block below works the same way.
      toolbar.mTitleTextAppearance = appearance;
      TextView titleTextView = toolbar.mTitleTextView;
      if (titleTextView != null) {
        titleTextView.setTextAppearance(appearanceContext, appearance);
      }
    }

    appearance = v.getResourceId(26, 0);
    if (appearance != 0) {
      Context appearanceContext = toolbar.getContext();
      toolbar.mSubtitleTextAppearance = appearance;
      TextView subtitleTextView = toolbar.mSubtitleTextView;
      if (subtitleTextView != null) {
        subtitleTextView.setTextAppearance(appearanceContext, appearance);
      }
    }

    appearance = v.getResourceId(22, 0);
    if (appearance != 0) {
      toolbar.setPopupTheme(appearance);
    }

    // All styled values have been read at this point; v is not used after recycling.
    v.recycle();

    // Adopts the standard up-description string. If the toolbar has no navigation description yet,
    // the string is resolved into navigationDescription and applied when bit 4 is set, falling
    // back to the resource id when it resolves empty.
    if (R.string.abc_action_bar_up_description != upDescriptionRes) {
      upDescriptionRes = R.string.abc_action_bar_up_description;

      if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
        int upDescription = upDescriptionRes;
        navigationDescription =
            upDescription != 0 ? toolbar.getContext().getString(upDescription) : null;
        if ((displayOptions & 4) != 0) {
          if (TextUtils.isEmpty(navigationDescription)) {
            toolbar.setNavigationContentDescription(upDescriptionRes);
          } else {
            toolbar.setNavigationContentDescription(navigationDescription);
          }
        }
      }
    }
    // The description the toolbar ends up with replaces the resolved string as the stored value.
    navigationDescription = toolbar.getNavigationContentDescription();

    toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
  }

  /**
   * XOR of the old and new options gives the changed bits. Example: going from 5 to 6 gives diff
   * 3, so only updateLogo runs.
   */
  public final void setDisplayOptions(int options) {
    int diff = this.displayOptions ^ options;
    this.displayOptions = options;

    if (diff != 0) {
      Toolbar toolbar = this.toolbar;
      if ((diff & 4) != 0) {
        Drawable navIcon;
        // When bit 4 turns on, the description is applied again and navigationIcon is shown,
        // falling back to logo; when bit 4 turns off, the icon is cleared.
        if ((options & 4) != 0) {
          if ((options & 4) != 0) {
            if (TextUtils.isEmpty(navigationDescription)) {
              toolbar.setNavigationContentDescription(upDescriptionRes);
            } else {
              toolbar.setNavigationContentDescription(navigationDescription);
            }
          }
          navIcon = navigationIcon;
          if (navIcon == null) {
            navIcon = logo;
          }

        } else {
          navIcon = null;
        }

        toolbar.setNavigationIcon(navIcon);
      }
      if ((diff & 3) != 0) {
        updateLogo();
      }
      if ((diff & 8) != 0) {
        CharSequence title;
        // Turning bit 8 off clears both title and subtitle on the toolbar; turning it on shows the
        // stored ones again.
        if ((options & 8) != 0) {
          toolbar.setTitle(this.title);
          title = this.subtitle;
        } else {
          toolbar.setTitle(null);
          title = null;
        }
        toolbar.setSubtitle(title);
      }
      // The custom view is added or removed only when bit 16 changes, and only if one exists.
      if ((diff & 16) != 0 && customView != null) {
        if ((options & 16) != 0) {
          toolbar.addView(customView);
        } else {
          toolbar.removeView(customView);
        }
      }
    }
  }

  /**
   * Bit 2 decides whether any logo is shown, and bit 1 picks defaultLogo over defaultIcon.
   * Example: 2 shows defaultIcon, 3 shows defaultLogo or defaultIcon if that is null, and 1 shows
   * none.
   */
  public final void updateLogo() {
    Drawable logo;
    if ((displayOptions & 2) != 0) {
      logo = (displayOptions & 1) != 0 ? defaultLogo : defaultIcon;
      if (logo == null) {
        logo = defaultIcon;
      }
    } else {
      logo = null;
    }
    toolbar.setLogo(logo);
  }
}
