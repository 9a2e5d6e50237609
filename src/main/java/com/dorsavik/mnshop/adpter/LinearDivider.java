/*
 * Item decoration that spaces the items of a linear list. getItemOffsets puts edge before the
 * first item and after the last, divider before every other item, and side on both cross-axis
 * sides. It picks the axes from the LinearLayoutManager orientation and treats any other layout
 * manager as vertical.
 */
package com.dorsavik.mnshop.adpter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的间距：edge 为首尾两端的留白，divider 为相邻两项之间的间距，side 为与滚动方向垂直的两侧留白。
 * 方向取自 LinearLayoutManager（默认竖向）。
 */
public class LinearDivider extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int divider;
    private final int side;

    public LinearDivider(int divider) {
        this(0, divider, 0);
    }

    public LinearDivider(int edge, int divider) {
        this(edge, divider, 0);
    }

    public LinearDivider(int edge, int divider, int side) {
        this.edge = edge;
        this.divider = divider;
        this.side = side;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        // Example, vertical with edge 20, divider 8 and 3 items: item 0 gets top 20, item 1 gets
        // top 8, and item 2 gets top 8 and bottom 20. The gap between two items is therefore the
        // divider alone.
        int start = first ? edge : divider;
        int end = last ? edge : 0;
        if (horizontal) {
            outRect.set(start, side, end, side);
        } else {
            outRect.set(side, start, side, end);
        }
    }
}
