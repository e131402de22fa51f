/*
 * A grid layout manager that, once attached to a laid-out RecyclerView, may raise its column count
 * so each cell's width comes close to a target width from DisplayUtils. Attaching stores a weak
 * reference to the view and recomputes from the constructor's count. If the view has no width yet,
 * a one-shot layout listener repeats the computation after layout. Detaching clears the reference,
 * so later computations return their input unchanged.
 */
package com.mivorio.dev623844.app941685;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {

    /**
     * This mirrors the last value passed to setSpanCount.
     */
    protected int spanCount;
    /**
     * The count given at construction. Recomputation always starts from it, so attaching again
     * gives the same count.
     */
    private final int baseSpanCount;
    /**
     * Weak, so the manager does not keep a detached view alive; it is empty while not attached.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spans) {
        super(context, spans);
        baseSpanCount = spans;
    }

    /**
     * Returns updateSpanCount as is when there is no view, no width yet or no adjustment wanted.
     * Otherwise it searches for a count at or above it.
     */
    protected final int computeSpanCount(int updateSpanCount) {
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView == null) {
            return updateSpanCount;
        } else if (recyclerView.getWidth() == 0) {
            // not laid out yet; recompute once the width is known
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            return updateSpanCount;
        } else {
            Context context = recyclerView.getContext();
            if (DisplayUtils.shouldAdjustColumns(context)) {
                int width = recyclerView.getWidth();
                // The per-cell target assumes the target grid is split into updateSpanCount
                // columns.
                int desiredWidth = DisplayUtils.getTargetGridWidth(context) / updateSpanCount;

                int cellWidth;
                int difference;
                int bestNewSpanCount = updateSpanCount;
                int leastDifference = Integer.MAX_VALUE;
                int lastDifference = Integer.MAX_VALUE;
                // Tries up to nine counts upward. For example, width 2000, a desired width of 400
                // and a start of 3 give cells of 666, 500, 400 and 333, with differences 266, 100,
                // 0 and 67, so the result is 5.
                for (int i = 0; i < 9; i++) {
                    int newSpanCount = updateSpanCount + i;
                    cellWidth = width / newSpanCount;
                    difference = Math.abs(cellWidth - desiredWidth);
                    if (difference < leastDifference) {
                        bestNewSpanCount = newSpanCount;
                        leastDifference = difference;
                    } else if (difference > lastDifference) {
                        break;
                    }
                    lastDifference = difference;
                }
                return bestNewSpanCount;
            } else {
                return updateSpanCount;
            }
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerViewRef = new WeakReference<RecyclerView>(view);
        setSpanCount(computeSpanCount(baseSpanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        @Override
        public final void onGlobalLayout() {
            // Removed first so it runs once; if the width is still 0, computeSpanCount registers a
            // fresh listener for the next layout.
            ViewTreeObserver vto = recyclerView.getViewTreeObserver();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                vto.removeGlobalOnLayoutListener(this);
            } else {
                vto.removeOnGlobalLayoutListener(this);
            }
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(computeSpanCount(baseSpanCount));
        }
    }
}
