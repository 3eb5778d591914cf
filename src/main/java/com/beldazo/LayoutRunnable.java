/*
 * Runnable bound to a parent view group that does one of two jobs chosen by kind. The layout job
 * acts only after the first layout and when no layout is requested. The animation job starts the
 * default item animator's pending removals at once, then moves and changes after the removal time,
 * then additions after removals plus the longer of the move and change times.
 */
package com.beldazo;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class LayoutRunnable implements Runnable {
  public final int kind;
  public final ParentViewGroup recyclerView;

  public LayoutRunnable(ParentViewGroup recyclerView, int kind) {
    this.kind = kind;
    this.recyclerView = recyclerView;
  }

  // kind 0 applies deferred layout updates, other values start the pending item animations
  @Override
  public final void run() {
    int kind = this.kind;
    ParentViewGroup recyclerView = this.recyclerView;
    switch (kind) {
      case 0:
        // Skipped before the first layout completes or while a layout is already requested.
        if (recyclerView.firstLayoutComplete && !recyclerView.isLayoutRequested()) {
          // A detached group only requests layout, and a suppressed one records that layout was
          // deferred instead of consuming updates.
          if (!recyclerView.attached) {
            recyclerView.requestLayout();
          } else if (recyclerView.layoutSuppressed) {
            recyclerView.layoutDeferred = true;
          } else {
            recyclerView.consumePendingUpdates();
          }
        }
        return;
      default:
        {
          ItemAnimator itemAnimator = recyclerView.itemAnimator;
          if (itemAnimator != null) {
            // The cast assumes the animator is a DefaultItemAnimator. Emptiness of all four
            // pending lists is captured before any of them is cleared.
            DefaultItemAnimator animator = (DefaultItemAnimator) itemAnimator;
            ArrayList removals = animator.pendingRemovals;
            boolean removalsPending = !removals.isEmpty();
            ArrayList moves = animator.pendingMoves;
            boolean movesPending = !moves.isEmpty();
            ArrayList changes = animator.pendingChanges;
            boolean changesPending = !changes.isEmpty();
            ArrayList additions = animator.pendingAdditions;
            boolean additionsPending = !additions.isEmpty();
            if (removalsPending || movesPending || additionsPending || changesPending) {
              Iterator iterator = removals.iterator();
              long removeDuration;

              // removeDuration is read on every pass, including the final one, so after the loop
              // it holds the animator's value for the delays below.
              while (true) {
                boolean hasNext = iterator.hasNext();
                removeDuration = animator.removeDuration;
                if (!hasNext) {
                  break;
                }
                ItemViewHolder holder = (ItemViewHolder) iterator.next();
                View view = holder.itemView;
                ViewPropertyAnimator viewAnimator = view.animate();
                animator.removeAnimations.add(holder);
                // Each removal is recorded in removeAnimations and fades its view to alpha 0 over
                // the remove duration.
                viewAnimator.setDuration(removeDuration).alpha(0.0F).setListener(new RemoveListener(animator, holder, viewAnimator, view)).start();
              }

              removals.clear();
              if (movesPending) {
                // Moves are copied into a new batch registered with the animator before the
                // pending list is cleared, so clearing does not empty the batch.
                ArrayList batch = new ArrayList<>();
                batch.addAll(moves);
                animator.movesList.add(batch);
                moves.clear();
                BatchStarter starter = new BatchStarter(animator, 0, batch);
                // The delayed start is posted on the first moved item's view. With no removals the
                // batch starts right away.
                if (removalsPending) {
                  View view = ((MoveInfo) batch.get(0)).holder.itemView;
                  WeakHashMap viewMap = ViewCompat.viewPropertyMap;
                  ViewAnimationHelper.postOnAnimationDelayed(view, starter, removeDuration);
                } else {
                  starter.run();
                }
              }

              if (changesPending) {
                ArrayList batch = new ArrayList<>();
                batch.addAll(changes);
                animator.changesList.add(batch);
                changes.clear();
                BatchStarter starter = new BatchStarter(animator, 1, batch);
                if (removalsPending) {
                  View view = ((ChangeInfo) batch.get(0)).holder.itemView;
                  WeakHashMap viewMap = ViewCompat.viewPropertyMap;
                  ViewAnimationHelper.postOnAnimationDelayed(view, starter, removeDuration);
                } else {
                  starter.run();
                }
              }

              if (additionsPending) {
                ArrayList batch = new ArrayList<>();
                batch.addAll(additions);
                animator.additionsList.add(batch);
                additions.clear();
                BatchStarter starter = new BatchStarter(animator, 2, batch);
                if (!removalsPending && !movesPending && !changesPending) {
                  starter.run();
                } else {
                  // Example: with removals pending, remove 120, move 250 and change 300, the delay
                  // is 120 + max(250, 300) = 420. With no removals and only moves pending, the
                  // delay is just 250.
                  long removeDelay = !removalsPending ? 0L : removeDuration;
                  long totalDelay = Math.max(movesPending ? animator.moveDuration : 0L, changesPending ? animator.changeDuration : 0L) + removeDelay;
                  View view = ((ItemViewHolder) batch.get(0)).itemView;
                  WeakHashMap viewMap = ViewCompat.viewPropertyMap;
                  ViewAnimationHelper.postOnAnimationDelayed(view, starter, totalDelay);
                }
              }
            }
          }
          // Reset on every path of this branch, including when no animator is set or nothing is
          // pending.
          recyclerView.postedAnimatorRunner = false;
          return;
        }
    }
  }
}
