/*
 * Sets RecyclerView item offsets so the first item gets start before it, every item but the last
 * gets between after it, and the last gets end after it. The axis follows a LinearLayoutManager's
 * orientation; any other layout manager is treated as vertical.
 */
package com.zalnelin.quzhua.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的间距：首项前留 start，相邻两项之间留 between，末项后留 end（单位 px）。
 * 横向列表作用于左右，纵向列表作用于上下。
 */
public class LinearDivider extends RecyclerView.ItemDecoration {

    private final int start;
    private final int between;
    private final int end;

    public LinearDivider(int start, int between, int end) {
        this.start = start;
        this.between = between;
        this.end = end;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position are left without offsets, since first and last cannot be
        // told for them.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 ? start : 0;
        // With start 4, between 8, end 16 and count 3, position 0 gets 4 before and 8 after,
        // position 1 gets 0 and 8, and position 2 gets 0 and 16. A single item (count 1) gets both
        // start and end.
        int after = position == count - 1 ? end : between;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
