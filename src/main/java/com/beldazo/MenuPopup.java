/*
 * Shared base for menu popups. It gives a helper that measures how wide a menu's items need to be,
 * a check for whether any visible item has an icon, and an item-click handler that passes the
 * selected item back to the menu that owns the adapter. Presenter hooks for init and submenus are
 * no-ops here, and positioning setters are left to subclasses.
 */
package com.beldazo;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ShowableMenu, MenuPresenterApi, AdapterView.OnItemClickListener {
    public Rect bounds;

    public static int measureContentWidth(MenuItemAdapter adapter, Context context, int maxAllowedWidth) {
        // makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode, so each item is measured at its
        // natural width.
        int childMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int childMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        FrameLayout frameLayout = null;
        int itemType = 0;
        int maxWidth = 0;
        View view = null;
        for (int i = 0; i < count; i++) {
            int itemViewType = adapter.getItemViewType(i);
            // The convert view is reused only between items of the same view type; a change of
            // type drops it so the adapter builds a fresh view.
            if (itemViewType != itemType) {
                itemType = itemViewType;
                view = null;
            }
            // One FrameLayout is made lazily as the parent for getView, so an empty adapter
            // creates no view and returns 0.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = adapter.getView(i, view, frameLayout);
            view.measure(childMeasureSpec, childMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            // Stops at the cap; for example, with widths 120 and 300 and a cap of 250, the second
            // item returns 250 at once.
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Returns true at the first item that is both visible and has an icon; an empty menu gives
     * false.
     */
    public static boolean hasVisibleIcon(MenuModel menu) {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuModel menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setOverlapAnchor(boolean z);

    public abstract void setVerticalOffset(int i);

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
    }

    @Override
    public final boolean onOpenSubMenu(MenuItemModel menuItem) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        boolean cascading;
        MenuItemAdapter menuAdapter;
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // A list with header views wraps the real adapter, so the MenuItemAdapter is unwrapped to
        // reach its menu.
        if (listAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
            cascading = true;
            menuAdapter = (MenuItemAdapter) headerViewListAdapter.getWrappedAdapter();
        } else {
            cascading = true;
            menuAdapter = (MenuItemAdapter) listAdapter;
        }
        // The item is read from the outer adapter at the clicked position, so the wrapper accounts
        // for header offsets.
        MenuItem menuItem = (MenuItem) listAdapter.getItem(i);
        // The flag ends up true only for a CascadingPopup, which chooses 4 rather than 0 for
        // performItemAction.
        if (!(this instanceof CascadingPopup)) {
            cascading = false;
        }
        menuAdapter.adapterMenu.performItemAction(menuItem, this, cascading ? 4 : 0);
    }

    @Override
    public final boolean onSubMenuSelected(MenuItemModel menuItem) {
        return false;
    }
}
