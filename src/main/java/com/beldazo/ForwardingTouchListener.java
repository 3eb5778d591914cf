/*
 * Lets a touch that starts on a view be handed over to a popup list once the finger drags out of
 * the view. onTouch runs in one of two modes, chosen by touchActive. While inactive it tracks the
 * gesture and posts two delayed tasks on down. If the pointer then leaves the view's bounds plus
 * touch slop and canShowPopup() agrees, it sends the view a synthetic cancel and becomes active.
 * While active it forwards each event to the popup's DropDownListView until the list stops
 * handling them. Subclasses supply getPopup() and canShowPopup().
 */
package com.beldazo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.DropDownListView;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id taken on ACTION_DOWN and passed along with every forwarded event; reset to -1 on
     * detach.
     */
    public int activePointerId;
    /**
     * Reused by both getLocationOnScreen calls in onTouch, so no array is allocated per event.
     */
    public final int[] locationBuffer = new int[2];
    /**
     * Midpoint of the system long-press and tap timeouts; for example, 500 ms and 100 ms give 300
     * ms.
     */
    public final int longPressTimeout;
    /**
     * Posted with a delay of tapTimeout on ACTION_DOWN; created once on first use and reused
     * afterwards.
     */
    public vs longPressTask;
    /**
     * Extra margin in pixels that the pointer may move past the view's edges before it counts as
     * having left.
     */
    public final float touchSlop;
    public final int tapTimeout;
    /**
     * Posted with a delay of longPressTimeout on ACTION_DOWN; also created once and reused.
     */
    public vs tapTask;
    /**
     * True while events are being forwarded to the popup; its old value decides which branch
     * onTouch takes.
     */
    public boolean touchActive;
    public final View view;

    /**
     * Makes the view long-clickable and registers for attach-state changes so pending work can be
     * dropped on detach.
     */
    public ForwardingTouchListener(View view2) {
        this.view = view2;
        view2.setLongClickable(true);
        view2.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view2.getContext()).getScaledTouchSlop();
        int tapTimeout2 = ViewConfiguration.getTapTimeout();
        this.tapTimeout = tapTimeout2;
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout2) / 2;
    }

    /**
     * Removes both delayed tasks from the view's queue; called on up, on cancel and when the
     * pointer leaves the view.
     */
    public final void cancelPendingTasks() {
        vs vsVar = this.tapTask;
        View view2 = this.view;
        if (vsVar != null) {
            view2.removeCallbacks(vsVar);
        }
        vs vsVar2 = this.longPressTask;
        if (vsVar2 != null) {
            view2.removeCallbacks(vsVar2);
        }
    }

    /**
     * Dismisses the popup if it is showing and returns true in every case, so onTouch ends
     * forwarding after any unhandled event.
     */
    public boolean dismissPopup() {
        ShowableListMenu popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View view2, MotionEvent motionEvent) {
        boolean z;
        // Snapshot of the previous state; the return value is true if either the old or the new
        // state is active.
        boolean z2 = this.touchActive;
        View view3 = this.view;
        boolean z3 = false;
        if (z2) {
            ShowableListMenu popup = getPopup();
            boolean z4 = false;
            if (popup != null && popup.isShowing()) {
                DropDownListView listView = (DropDownListView) popup.getListView();
                if (listView != null && listView.isShown()) {
                    // Copy without history, shifted from the view's screen position to the list's
                    // so its coordinates are relative to the list. Example: with the view at (100,
                    // 200) and the list at (80, 500), the point (10, 10) becomes (30, -290).
                    MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                    int[] iArr = this.locationBuffer;
                    view3.getLocationOnScreen(iArr);
                    obtainNoHistory.offsetLocation((float) iArr[0], (float) iArr[1]);
                    listView.getLocationOnScreen(iArr);
                    obtainNoHistory.offsetLocation((float) (-iArr[0]), (float) (-iArr[1]));
                    int actionMasked = motionEvent.getActionMasked();
                    boolean handled = listView.onForwardedEvent(obtainNoHistory, this.activePointerId);
                    obtainNoHistory.recycle();
                    // An up (1) or cancel (3) ends forwarding even when the list handled it.
                    if (handled && !(actionMasked == 1 || actionMasked == 3)) {
                        z4 = true;
                    }
                }
            }
            // Forwarding stops once the event is no longer handled by the popup list and the popup was dismissed.
            if (z4 || !dismissPopup()) {
                z = true;
            } else {
                z = false;
            }
        } else {
            boolean z5 = false;
            if (view3.isEnabled()) {
                int actionMasked2 = motionEvent.getActionMasked();
                // Action codes used below: 0 down, 1 up, 2 move, 3 cancel.
                if (actionMasked2 != 0) {
                    if (actionMasked2 != 1) {
                        if (actionMasked2 != 2) {
                            if (actionMasked2 == 3) {
                                cancelPendingTasks();
                            }
                        } else {
                            // Only the pointer taken on ACTION_DOWN is tested; if this event no
                            // longer contains it, nothing changes.
                            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                            if (findPointerIndex >= 0) {
                                float x = motionEvent.getX(findPointerIndex);
                                float y = motionEvent.getY(findPointerIndex);
                                float f = this.touchSlop;
                                // The pointer left the view (plus slop): take over the gesture.
                                if (x < (-f) || y < (-f) || x >= ((float) (view3.getRight() - view3.getLeft())) + f || y >= ((float) (view3.getBottom() - view3.getTop())) + f) {
                                    cancelPendingTasks();
                                    // Keeps the parent and its ancestors from intercepting the
                                    // rest of the gesture.
                                    view3.getParent().requestDisallowInterceptTouchEvent(true);
                                    z5 = true;
                                }
                            }
                        }
                    } else {
                        cancelPendingTasks();
                    }
                } else {
                    // On down, remember the first pointer and schedule both tasks, allocating each
                    // task object only the first time.
                    this.activePointerId = motionEvent.getPointerId(0);
                    if (this.longPressTask == null) {
                        this.longPressTask = new vs(this, 0);
                    }
                    view3.postDelayed(this.longPressTask, (long) this.tapTimeout);
                    if (this.tapTask == null) {
                        this.tapTask = new vs(this, 1);
                    }
                    view3.postDelayed(this.tapTask, (long) this.longPressTimeout);
                }
            }
            // Takeover happens only when the pointer left the view and the subclass allows a
            // popup.
            if (!z5 || !canShowPopup()) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL (3) at (0, 0), so the view drops its own pressed state
                // before forwarding begins.
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                view3.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.touchActive = z;
        if (z || z2) {
            z3 = true;
        }
        return z3;
    }

    @Override
    public final void onViewAttachedToWindow(View view2) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view2) {
        // Detaching ends forwarding, forgets the pointer and removes longPressTask from the queue.
        this.touchActive = false;
        this.activePointerId = -1;
        vs vsVar = this.longPressTask;
        if (vsVar != null) {
            this.view.removeCallbacks(vsVar);
        }
    }

    /**
     * Popup whose list receives forwarded events; null is treated by onTouch as nothing to forward
     * to.
     */
    public abstract ShowableListMenu getPopup();

    /**
     * Asked once the pointer leaves the view; true lets onTouch switch to forwarding.
     */
    public abstract boolean canShowPopup();
}
