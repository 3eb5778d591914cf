/*
 * One global-layout listener class serves five kinds of owner, and the kind chosen at construction
 * decides how target is cast. The popup cases keep an open popup aligned after each layout pass:
 * they dismiss it when its anchor is gone or hidden, and otherwise call show again to reposition
 * it. The spinner case and the default case remove the listener after their first run, so their
 * work happens once.
 */
package com.beldazo;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // kind tells which type of owner target holds
        switch (this.kind) {
            case 0: {
                CascadingPopup target = (CascadingPopup) this.target;
                // Nothing is done while closed, while no menu is open, or while the first menu's
                // window is modal.
                if (!target.isShowing() || target.showingMenus.size() <= 0 || ((CascadingMenuInfo) target.showingMenus.get(0)).window.modal) {
                    return;
                }
                View anchor = target.shownAnchorView;
                if (anchor == null || !anchor.isShown()) {
                    target.dismiss();
                    return;
                }
                ArrayList<CascadingMenuInfo> menuList = target.showingMenus;
                int size = menuList.size();
                // Calling show on every open cascading window moves each one to match where its
                // anchor now is.
                for (int i = 0; i < size; i++) {
                    ListPopup popup = menuList.get(i).window;
                    popup.show();
                }
                return;
            }
            case 1: {
                StandardPopup target = (StandardPopup) this.target;
                // Same checks as the cascading case, applied to the single popup.
                if (!target.isShowing() || target.popup.modal) {
                    return;
                }
                View anchor = target.shownAnchorView;
                if (anchor == null || !anchor.isShown()) {
                    target.dismiss();
                    return;
                } else {
                    target.popup.show();
                    return;
                }
            }
            case 2: {
                DropdownSpinner target = (DropdownSpinner) this.target;
                // The dropdown opens, with the spinner's text direction and alignment, only if it
                // is not already showing.
                if (!target.getInternalPopup().isShowing()) {
                    target.popup.show(SpinnerCompat.getTextDirection(target), SpinnerCompat.getTextAlignment(target));
                }
                ViewTreeObserver treeObserver = target.getViewTreeObserver();
                // If the observer is null the listener is not removed, and it will run again on
                // the next layout.
                if (treeObserver == null) return;
                ObserverCompat.removeListener(treeObserver, this);
                return;
            }
            case 3: {
                SpinnerDropdownPopup target = (SpinnerDropdownPopup) this.target;
                View anchor = target.spinner;
                WeakHashMap tagMap = ViewStateRegistry.viewMap;
                boolean b = ViewAttachCompat.isAttachedToWindow(anchor);
                // getGlobalVisibleRect fills target.visibleRect and returns false when the spinner
                // is off screen, so the dropdown closes unless its spinner is attached and
                // visible.
                boolean conditon = b && anchor.getGlobalVisibleRect(target.visibleRect);
                if (!conditon) {
                    target.dismiss();
                } else {
                    target.computeContentWidth();
                    target.show();
                }
                return;
            }
            default: {
                ViewController target = (ViewController) this.target;
                View anchor = target.rootView;
                Utils.checkNotNull(anchor);
                // Removed before the coroutine is launched, so later layout passes do not launch
                // it again; checkNotNull throws if rootView is null.
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                OnLayoutTask conObj = new OnLayoutTask(target, null);
                Utils.launch(target.scope, null, 0, conObj, 3);
            }
        }
    }
}
