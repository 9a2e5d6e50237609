/*
 * Sets the row widths for a GridLayoutManager. Placeholders, the top view, and the last row while
 * loading or showing the end hint span all mSpanSize columns; every other row takes one column.
 */
package com.dorsavik.mnshop.adpter;

import androidx.recyclerview.widget.GridLayoutManager;

public class SpanSize extends GridLayoutManager.SpanSizeLookup {
    private RecyclerAdapter adapter;

    public SpanSize(RecyclerAdapter adapter, int spanSize) {
        this.adapter = adapter;
        mSpanSize = spanSize;
    }

    private int mSpanSize;

    @Override
    public int getSpanSize(int position) {
        if (!adapter.isNormalState()) {
            return mSpanSize;
        } else if (position < adapter.getTopCount()) {
            return mSpanSize;
        } else if ((adapter.hasMore() || adapter.showEndHint()) && position == adapter.getItemCount() - 1) {
            return mSpanSize;
        } else {
            return 1;
        }
    }
}
