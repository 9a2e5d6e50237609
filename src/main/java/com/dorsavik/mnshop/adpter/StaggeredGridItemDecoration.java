/*
 * Spaces the non-full-span items of a staggered grid, using one value for both the outer margin
 * and the column gap. Fixed top and bottom offsets can be set later.
 */
package com.dorsavik.mnshop.adpter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;
    private int top = 0;
    private int bottom = 0;

    public StaggeredGridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.isFullSpan()) {
            return;
        }
        int position = layoutParams.getSpanIndex();
        // Zero means unset: bottom is then left untouched, and top falls back to spacing.
        if (bottom != 0) {
            outRect.bottom = bottom;
        }
        if (top != 0) {
            outRect.top = top;
        } else {
            outRect.top = spacing;
        }
        // With spacing 12, column 0 gets 12 left and 6 right and other columns get 6 left and 12
        // right, so two columns meet with a 12 gap.
        if (position == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing;
        }
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
