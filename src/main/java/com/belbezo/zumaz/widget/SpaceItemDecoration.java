/*
 * Sets item offsets so the cells of a spanCount-column grid get equal gaps. It works on each
 * item's index after the first headerCount adapter positions, and its column is the index modulo
 * spanCount. Each side is split between neighbouring cells so every cell loses the same width.
 * setHeaderCount must be called before layout to take effect.
 */
package com.belbezo.zumaz.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid of spanCount columns. Header rows (the first headerCount
 * adapter positions) get none; with includeEdge the outer edges get the gaps too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean includeEdge;
    private int headerCount;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, spacing, spacing, includeEdge);
    }

    public SpaceItemDecoration(int spanCount, int left, int top, int right, int bottom, boolean includeEdge) {
        this.spanCount = spanCount;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.includeEdge = includeEdge;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header positions, and RecyclerView.NO_POSITION (-1) for a view being removed, both give
        // a negative index and get no space.
        int index = parent.getChildAdapterPosition(view) - headerCount;
        if (index < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = index % spanCount;
        if (includeEdge) {
            // With 3 columns and a spacing of 30: column 0 gets left 30 and right 10, column 1
            // gets 20 and 20, column 2 gets 10 and 30. Every cell loses 40, and neighbours add up
            // to 30.
            outRect.left = left - column * left / spanCount;
            outRect.right = (column + 1) * right / spanCount;
            // Only the first row gets the top gap, because every row already has a bottom gap
            // below it.
            outRect.top = index < spanCount ? top : 0;
            outRect.bottom = bottom;
        } else {
            // With 3 columns and a spacing of 30: column 0 gets left 0 and right 20, column 1 gets
            // 10 and 10, column 2 gets 20 and 0. Every cell loses 20, and neighbours add up to 30.
            outRect.left = column * left / spanCount;
            outRect.right = right - (column + 1) * right / spanCount;
            // Rows after the first get the top gap, so none appears above the grid.
            outRect.top = index >= spanCount ? top : 0;
        }
    }
}
