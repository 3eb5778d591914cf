package com.beldazo;

import android.view.MenuItem;

/**
 * MenuItem 点击包装器，将被点击的 MenuItem 包装后再转交给监听器
 */
public final class MenuItemClickWrapper implements MenuItem.OnMenuItemClickListener {
    /** 菜单包装器 */
    public final MenuWrapper owner;
    /** 点击事件监听器 */
    public final MenuItem.OnMenuItemClickListener listener;

    /**
     * @param delegate 用于包装 MenuItem 的菜单包装器
     * @param listener 点击事件监听器
     */
    public MenuItemClickWrapper(
            MenuWrapper delegate,
            MenuItem.OnMenuItemClickListener listener
    ) {
        this.owner = delegate;
        this.listener = listener;
    }

    /**
     * @param item MenuItem
     * @return 监听器是否已处理点击
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The listener receives the item after the menu wrapper has wrapped it, not the raw one.
        // Its return value is passed through unchanged.
        MenuItem wrapper = this.owner.wrapMenuItem(item);
        return this.listener.onMenuItemClick(wrapper);
    }
}
