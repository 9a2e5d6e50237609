/*
 * A RecyclerView that gives grid and staggered grid layouts the row and column data a
 * GridLayoutAnimationController needs. For each child it computes the child's row and column from
 * its index, the total count and the span count. Any other layout manager, or a view without an
 * adapter, falls back to RecyclerView's own parameters.
 */
package com.zalnelin.quzhua.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridRecyclerView extends RecyclerView {

    public StaggeredGridRecyclerView(Context context) {
        super(context);
    }

    public StaggeredGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // Both grid managers supply their span count as the column count; the cast at 640 relies
        // on the instanceof check above.
        if (getAdapter() != null) {
            if (layoutManager instanceof GridLayoutManager ||
                    layoutManager instanceof StaggeredGridLayoutManager) {

                GridLayoutAnimationController.AnimationParameters animationParams =
                        (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;

                if (animationParams == null) {
                    // If there are no animation parameters, create new ones and attach them to
                    // the LayoutParams.
                    animationParams = new GridLayoutAnimationController.AnimationParameters();
                    params.layoutAnimationParameters = animationParams;
                }

                final int columns;
                if (layoutManager instanceof GridLayoutManager) {
                    columns = ((GridLayoutManager) layoutManager).getSpanCount();
                } else {
                    columns = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                }

                animationParams.count = count;
                animationParams.index = index;
                animationParams.columnsCount = columns;
                // Rows are count divided by columns, rounded down.
                animationParams.rowsCount = count / columns;

                // Positions are counted back from the last item, so the last child always lands in
                // the last column of the last row. Example: count 9, columns 3, index 0 gives
                // invertedIndex 8, column 2 - 8%3 = 0 and row 2 - 8/3 = 0; index 8 gives column 2,
                // row 2.
                final int invertedIndex = count - 1 - index;
                animationParams.column = columns - 1 - (invertedIndex % columns);
                animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
                return;
            }
        }
        super.attachLayoutAnimationParameters(child, params, index, count);
    }
}
