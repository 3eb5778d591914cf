/*
 * Callbacks a menu component implements: attach to a Context and MenuState, apply or reset state,
 * set a listener, and answer item, type and active checks.
 */
package com.beldazo;

import android.content.Context;

public interface MenuCallbacks {
    void attach(Context baseContext, MenuState uiAdapter);
    void reset();
    void applyState(MenuState state, boolean isFirstEntry);
    boolean matches(Item item);
    void setListener(MenuListener uiItemListener);
    boolean canHandle(Item item);
    boolean handles(ItemType itemType);
    boolean isActive();
}
