package com.beldazo;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Views of one span. Integer.MIN_VALUE in startLine or endLine means the value is not computed
 * yet.
 */
public final class StaggeredSpan {

    public final ArrayList views = new ArrayList();
    public int startLine = Integer.MIN_VALUE;
    public int endLine = Integer.MIN_VALUE;
    public int shift = 0;
    public final int spanIndex;
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredSpan(StaggeredGridLayoutManager manager, int spanIndex) {

        layoutManager = manager;
        this.spanIndex = spanIndex;
    }

    public static SpanLayoutParams getSpanLayoutParams(View view) {
        return (SpanLayoutParams) view.getLayoutParams();
    }

    /**
     * Needs at least one view; caches the last one's decorated end. Null layout params
     * throw.
     */
    public final void cacheEndLine() {
        View view = (View) this.views.get(this.views.size() - 1);
        SpanLayoutParams lp = getSpanLayoutParams(view);
        this.endLine = this.layoutManager.mPrimaryOrientation.getDecoratedEnd(view);
        Objects.requireNonNull(lp);
    }

    /**
     * Goes back to the not-computed sentinels, so the next getter call measures again.
     */
    public final void clear() {
        this.views.clear();
        this.startLine = Integer.MIN_VALUE;
        this.endLine = Integer.MIN_VALUE;
        this.shift = 0;
    }

    /**
     * When layoutManager.mReverseLayout is set, the scan runs from the last view backwards.
     */
    public final int findFirstVisibleIndex() {
        return this.layoutManager.mReverseLayout ? findVisibleIndexInRange(this.views.size() - 1, -1) : findVisibleIndexInRange(0, this.views.size());
    }

    public final int findLastVisibleIndex() {
        return this.layoutManager.mReverseLayout ? findVisibleIndexInRange(0, this.views.size()) : findVisibleIndexInRange(this.views.size() - 1, -1);
    }

    /**
     * Walks from `from` toward `to`, with `to` excluded. Returns the position of the first child
     * whose decorated range overlaps the padded range and reaches past one end. Children wholly inside are skipped.
     * Returns -1 if none.
     */
    public final int findVisibleIndexInRange(int from, int to) {
        int result = -1;
        int start = this.layoutManager.mPrimaryOrientation.getStartAfterPadding();
        int end = this.layoutManager.mPrimaryOrientation.getEndAfterPadding();
        int i = from;
        int next = to > from ? 1 : -1;
        while (i != to) {
            View child = (View) this.views.get(i);
            int childStart = this.layoutManager.mPrimaryOrientation.getDecoratedStart(child);
            int childEnd = this.layoutManager.mPrimaryOrientation.getDecoratedEnd(child);
            boolean childStartInBoundary = childStart <= end;
            boolean childEndInBoundary = childEnd >= start;
            if (childStartInBoundary && childEndInBoundary && (childStart < start || childEnd > end)) {
                result = RecyclerUtils.getPosition(child);
                break;
            }
            i += next;
        }
        return result;
    }

    /**
     * An empty span returns fallbackValue uncached, so views added later are still measured.
     */
    public final int getEndLine(int fallbackValue) {
        if (this.endLine != Integer.MIN_VALUE) {
            return this.endLine;
        }
        if (this.views.size() == 0) {
            return fallbackValue;
        }
        cacheEndLine();
        return this.endLine;
    }

    /**
     * focusMaxIndex -1 scans from the front; any other value scans from the back. The scan stops
     * at a non-focusable view or one on the wrong side of fromIndex, which mReverseLayout flips.
     * It returns the last view passed, or null.
     */
    public final View findFocusableView(int fromIndex, int focusMaxIndex) {
        View candidateView = null;
        if (focusMaxIndex == -1) {
            int size = this.views.size();
            for (int i = 0; i < size; i++) {
                View view = (View) this.views.get(i);
                if ((this.layoutManager.mReverseLayout && RecyclerUtils.getPosition(view) <= fromIndex)
                        || (!this.layoutManager.mReverseLayout && RecyclerUtils.getPosition(view) >= fromIndex)
                        || !view.hasFocusable()) {
                    break;
                }
                candidateView = view;
            }
            return candidateView;
        }
        for (int i2 = this.views.size() - 1; i2 >= 0; i2--) {
            View view2 = (View) this.views.get(i2);
            if ((this.layoutManager.mReverseLayout && RecyclerUtils.getPosition(view2) >= fromIndex)
                    || (!this.layoutManager.mReverseLayout && RecyclerUtils.getPosition(view2) <= fromIndex)
                    || !view2.hasFocusable()) {
                break;
            }
            candidateView = view2;
        }
        return candidateView;
    }

    public final int getStartLine(int fallbackValue) {
        if (this.startLine != Integer.MIN_VALUE) {
            return this.startLine;
        }
        if (this.views.size() == 0) {
            return fallbackValue;
        }
        View view = (View) this.views.get(0);
        SpanLayoutParams lp = getSpanLayoutParams(view);
        this.startLine = this.layoutManager.mPrimaryOrientation.getDecoratedStart(view);
        Objects.requireNonNull(lp);
        return this.startLine;
    }
}
