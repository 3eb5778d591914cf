/*
 * Touch handler for a menu row. It dims the row while it is pressed and, on release, passes the
 * row's config item to the adapter's callback. It returns true for every event, so the row
 * consumes the whole gesture and its onTouchEvent, and with it any click listener, is not reached.
 * Both row kinds follow the same steps and differ only in their holder and item types.
 */
package com.beldazo;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldazo.core.config.MenuItem;
import com.beldazo.core.config.ModUiConfig;

/**
 * Shared touch handler for two row kinds. kind picks the holder and item types that target and
 * item are cast to, so they must match or the cast throws ClassCastException.
 */
public final class MenuTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ItemHolder target;
    public final ModUiConfigAdapter owner;
    public final MenuItem item;

    public MenuTouchListener(ItemHolder itemRowView, ModUiConfigAdapter modUiConfigAdapter, MenuItem configItem, int kind) {
        this.kind = kind;
        this.target = itemRowView;
        this.owner = modUiConfigAdapter;
        this.item = configItem;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        ModUiConfigAdapter modUiConfigAdapter = this.owner;
        MenuItem configItem = this.item;
        ItemHolder itemRowView = this.target;
        // 0 is a button row and any other value a submenu row.
        switch (kind) {
            case 0:
                ButtonHolder buttonViewHolder = (ButtonHolder) itemRowView;
                ModUiConfig.ButtonItem buttonItem = (ModUiConfig.ButtonItem) configItem;
                RuntimeSupport.checkNotNullParameter(buttonViewHolder, "$this_apply");
                RuntimeSupport.checkNotNullParameter(modUiConfigAdapter, "this$0");
                RuntimeSupport.checkNotNullParameter(buttonItem, "$itemData");
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN: the row fades to 60% opacity as press feedback. Other
                // actions, such as ACTION_MOVE, change nothing.
                if (action == 0) {
                    ((RelativeLayout) buttonViewHolder.row.root).setAlpha(0.6f);
                } else if (action != 1) {
                    // Action 3 is ACTION_CANCEL, for example when a parent takes over the gesture.
                    // Opacity is restored without firing the callback.
                    if (action == 3) {
                        ((RelativeLayout) buttonViewHolder.row.root).setAlpha(1.0f);
                    }
                } else {
                    ((RelativeLayout) buttonViewHolder.row.root).setAlpha(1.0f);
                    // Action 1 is ACTION_UP: opacity returns to full and the item goes to the
                    // callback, wherever the finger was lifted.
                    modUiConfigAdapter.callback.create(buttonItem);
                }
                return true;
            default:
                SubMenuHolder subMenuViewHolder = (SubMenuHolder) itemRowView;
                ModUiConfig.SubMenuItem subMenuItem = (ModUiConfig.SubMenuItem) configItem;
                RuntimeSupport.checkNotNullParameter(subMenuViewHolder, "$this_apply");
                RuntimeSupport.checkNotNullParameter(modUiConfigAdapter, "this$0");
                RuntimeSupport.checkNotNullParameter(subMenuItem, "$itemData");
                int action2 = motionEvent.getAction();
                if (action2 == 0) {
                    ((RelativeLayout) subMenuViewHolder.row.root).setAlpha(0.6f);
                } else if (action2 != 1) {
                    if (action2 == 3) {
                        ((RelativeLayout) subMenuViewHolder.row.root).setAlpha(1.0f);
                    }
                } else {
                    ((RelativeLayout) subMenuViewHolder.row.root).setAlpha(1.0f);
                    // The same callback receives both button items and submenu items.
                    modUiConfigAdapter.callback.create(subMenuItem);
                }
                return true;
        }
    }
}
