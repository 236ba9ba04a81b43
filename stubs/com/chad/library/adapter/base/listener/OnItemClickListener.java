// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (not served by
// any registry here): a touch listener added to a RecyclerView that reports a tap on a data row
// of a BaseQuickAdapter with the row's data position (the header row is left out).
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return tap(event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    private boolean tap(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return false;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int viewType = holder.getItemViewType();
        int position = holder.getLayoutPosition();
        // Only header and loading rows are skipped here, and only single taps are reported; the
        // library's SimpleClickListener also skips footer and empty views and reports long
        // presses, which this stub does not.
        if (viewType == BaseQuickAdapter.HEADER_VIEW || viewType == BaseQuickAdapter.LOADING_VIEW
                || position == RecyclerView.NO_POSITION) {
            return false;
        }
        onSimpleItemClick(adapter, child, position - adapter.getHeaderLayoutCount());
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
