/*
 * Each item's view is measured at a fixed cell width inside a Grid child, and rows are stacked by
 * their tallest cell, unlike the support library's RecyclerView, which hands measuring and
 * positioning to its layout manager.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: a vertically scrolling view that creates and
 * binds a holder for every item (without recycling) and lays them out in rows of the layout
 * manager's span count, each cell the view's width divided by that count, with the decorations'
 * offsets.
 */
public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;

    private final Grid grid;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        grid = new Grid(context);
        addView(grid);
    }

    /** Only a hint for the real RecyclerView; every item is laid out here anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        layout.recyclerView = this;
        if (isAttachedToWindow()) {
            layout.onAttachedToWindow(this);
        }
        grid.requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        grid.requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        grid.removeAllViews();
        if (adapter != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Every holder is created with view type 0, whereas the real RecyclerView passes
                // the adapter's getItemViewType for the position.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                adapter.onBindViewHolder(holder, position);
                holder.position = position;
                holders.add(holder);
                grid.addView(holder.itemView);
            }
        }
    }

    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        // The removeAndRecycleExistingViews flag is ignored here, while the real method uses it to
        // choose between dropping the old views and keeping them for reuse.
        setAdapter(adapter);
    }

    void relayout() {
        grid.requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutManager != null) {
            layoutManager.onAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutManager != null) {
            // A new, empty Recycler is passed on each detach, where the real view passes its own
            // recycler.
            layoutManager.onDetachedFromWindow(this, new Recycler());
        }
    }

    /** The rows of cells, the one child of the scrolling view. */
    private final class Grid extends ViewGroup {

        Grid(Context context) {
            super(context);
        }

        private int spans() {
            return layoutManager instanceof GridLayoutManager
                    ? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
        }

        private Rect offsets(View child) {
            Rect offsets = new Rect();
            Rect itemOffsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                itemOffsets.setEmpty();
                decoration.getItemOffsets(itemOffsets, child, RecyclerView.this);
                offsets.left += itemOffsets.left;
                offsets.top += itemOffsets.top;
                offsets.right += itemOffsets.right;
                offsets.bottom += itemOffsets.bottom;
            }
            return offsets;
        }

        /** Measures the cells when measure is true, lays them out otherwise; returns the height. */
        private int arrange(int width, boolean measure) {
            int spans = spans();
            int cellWidth = width / spans;
            int top = 0;
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Rect offsets = offsets(child);
                int left = (i % spans) * cellWidth;
                if (measure) {
                    int childWidth = Math.max(0, cellWidth - offsets.left - offsets.right);
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                    0, child.getLayoutParams().height));
                } else {
                    child.layout(left + offsets.left, top + offsets.top,
                            left + offsets.left + child.getMeasuredWidth(),
                            top + offsets.top + child.getMeasuredHeight());
                }
                rowHeight = Math.max(rowHeight, offsets.top + child.getMeasuredHeight() + offsets.bottom);
                if (i % spans == spans - 1 || i == getChildCount() - 1) {
                    top += rowHeight;
                    rowHeight = 0;
                }
            }
            return top;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, arrange(width, true));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            arrange(r - l, false);
        }
    }

    public abstract static class Adapter {

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position the holder is bound to, or NO_POSITION once it is no longer bound. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }
    }

    /** Holds nothing here, since no view is recycled. */
    public static final class Recycler {
    }

    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }
}
