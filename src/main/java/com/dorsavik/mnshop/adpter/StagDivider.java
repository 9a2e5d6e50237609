/*
 * Spaces the non-full-span items of a staggered grid. First-row items get top spacing, the last
 * item gets its own bottom spacing, and each column gets an outer margin on one side and half the
 * gap on the other.
 */
package com.dorsavik.mnshop.adpter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StagDivider extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int horizontalGap;
    private int topSpacing;
    private int bottomSpacing;
    private int lastBottomSpacing;

    public StagDivider(int horizontalSpacing, int horizontalGap, int topSpacing, int bottomSpacing, int lastBottomSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.horizontalGap = horizontalGap;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.lastBottomSpacing = lastBottomSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取每项item的位置
        StaggeredGridLayoutManager layoutManager =
                (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams params =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span rows, such as top views and loading rows, get no offsets.
        if (params.isFullSpan()) {
            return;
        }
        int column = params.getSpanIndex();
        int spanCount = layoutManager.getSpanCount();

        int pos = params.getViewAdapterPosition();
        boolean isLast = pos == layoutManager.getItemCount() - 1;
        // First-row test: with spanCount 2, position 0 in column 0 and position 1 in column 1
        // pass, while position 1 in column 0 fails because 0 is less than 1.
        boolean isFirst = pos < spanCount && column >= pos;

        outRect.top = (isFirst ? topSpacing : 0);
        outRect.bottom = (isLast ? lastBottomSpacing : bottomSpacing);

        // Column 0 takes the outer spacing on its left and other columns on their right. Each side
        // of the gap gets half: a gap of 10 gives 5 and 5, and a gap of 9 gives 4 and 4.
        if (column == 0) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalGap / 2;
        } else {
            outRect.left = horizontalGap / 2;
            outRect.right = horizontalSpacing;
        }
    }
}
