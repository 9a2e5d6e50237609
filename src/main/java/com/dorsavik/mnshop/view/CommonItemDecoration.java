/*
 * Sets the offsets around each RecyclerView item so the list gets outer margins at its edges and
 * fixed gaps between items. getItemOffsets chooses a case from the layout manager type, its
 * orientation and its span count. For grids it first skips a header at position 0 and shifts later
 * positions down by one. It then hands the position to one of four private setters, which write
 * the left, top, right and bottom insets into outRect.
 */
package com.dorsavik.mnshop.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorsavik.mnshop.adpter.RecyclerAdapter;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap between neighbouring columns in a vertical grid, or between neighbouring items in the
     * horizontal layouts; the horizontal setters put half of it on each inner side.
     */
    private int horizontalSpacing;
    /**
     * Vertical gap between items: the vertical list puts it above every item after the first, and
     * the vertical grid puts it below every row except the last.
     */
    private int topSpacing;

    /**
     * Outer insets that are applied only on the edge of the list or grid that they name.
     */
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;


    /**
     * All four outer margins are zero, so only the spacing between items is applied.
     */
    public CommonItemDecoration(int horizontalSpacing, int topSpacing) {
        this(horizontalSpacing, topSpacing, 0, 0, 0, 0);
    }

    /**
     * The same outer margin is used on all four sides.
     */
    public CommonItemDecoration(int horizontalSpacing, int topSpacing, int margin) {
        this(horizontalSpacing, topSpacing, margin, margin, margin, margin);
    }

    public CommonItemDecoration(int horizontalSpacing, int topSpacing, int leftMargin,
                                int topMargin, int rightMargin, int bottomMargin) {
        this.horizontalSpacing = horizontalSpacing;
        this.topSpacing = topSpacing;

        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is the raw adapter position; it still counts a header, if there is one.
        final int position = parent.getChildAdapterPosition(view);
        final int itemCount = parent.getAdapter().getItemCount();
        int adapterPosition;
        // GridLayoutManager is a subclass of LinearLayoutManager, so this test must come before
        // the linear one or grids would be laid out as plain lists.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            final int spanCount = layoutManager.getSpanCount();

            // a header occupies position 0: it gets no offsets and the items after it shift by one
            if (parent.getAdapter() instanceof BaseQuickAdapter) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
                if (adapter.getHeaderLayout() != null) {
                    if (position == 0) {
                        return;
                    }
                    adapterPosition = position - 1;
                } else {
                    adapterPosition = position;
                }
            } else if (parent.getAdapter() instanceof RecyclerAdapter) {
                RecyclerAdapter adapter = (RecyclerAdapter) parent.getAdapter();
                // Only position 0 is skipped, whatever the top count is.
                if (adapter.getTopCount() > 0) {
                    if (position == 0) {
                        return;
                    }
                    adapterPosition = position - 1;
                } else {
                    adapterPosition = position;
                }
            } else {
                adapterPosition = position;
            }


            // Orientation 1 is VERTICAL and 0 is HORIZONTAL in RecyclerView's constants.
            if (1 == layoutManager.getOrientation()) {
                // A grid with a single span is laid out like a list, which also keeps the division
                // by spanCount - 1 in the grid setter away from zero.
                if (spanCount == 1) {
                    setVerticalListOffsets(outRect, adapterPosition, itemCount);
                } else {
                    setVerticalGridOffsets(outRect, adapterPosition, itemCount, spanCount);
                }
            } else if (layoutManager.getOrientation() == 0) {
                if (spanCount == 1) {
                    setHorizontalListOffsets(outRect, adapterPosition, itemCount);
                } else {
                    setHorizontalGridOffsets(outRect, adapterPosition, itemCount, spanCount);
                }
            }

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Plain linear lists take the raw position, with no header shift.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (1 == layoutManager.getOrientation()) {
                setVerticalListOffsets(outRect, position, itemCount);
            } else if (layoutManager.getOrientation() == 0) {
                setHorizontalListOffsets(outRect, position, itemCount);
            }
        } else {
            if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

            }
        }

    }

    private void setVerticalGridOffsets(@NonNull Rect outRect, int position, int itemCount, int spanCount) {
        // every column gets the same total horizontal inset, split between its left and right side
        int totalSpace = (leftMargin + rightMargin + horizontalSpacing * (spanCount - 1));
        // This is each column's share of the total horizontal inset, not the item width. Example:
        // 3 spans, margins 16 and 16, spacing 8 gives totalSpace 48 and a share of 16.
        int itemWidth = totalSpace / spanCount;
        // Number of rows, rounded up: 7 items in 3 spans give 2 + 1 = 3 rows.
        int snum = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        // sp is the 1-based row and itemIndex is the 1-based column.
        int sp = position / spanCount + 1;
        int itemIndex = position % spanCount + 1;

        // Continuing the example: step = (16 - 32) / 2 = -8, so the columns get left/right of
        // 16/0, 8/8 and 0/16. Adjacent sides add up to 8, and the outer edges keep 16.
        int left = leftMargin + (itemIndex - 1) * ((totalSpace / spanCount - leftMargin - rightMargin) / (spanCount - 1));
        int right = itemWidth - left;
        // The first-row case is tested first, so a grid with a single row gets topSpacing below it
        // rather than bottomMargin.
        if (sp == 1) {
            outRect.set(left, topMargin, right, topSpacing);
        } else if (sp == snum) {
            outRect.set(left, 0, right, bottomMargin);
        } else {
            outRect.set(left, 0, right, topSpacing);
        }

    }
    private void setVerticalListOffsets(@NonNull Rect outRect, int position, int itemCount) {
        // A single item matches this branch, so it gets no bottomMargin.
        if (position == 0) {
            outRect.set(leftMargin, topMargin, rightMargin, 0);
        } else if (position == itemCount - 1) {
            outRect.set(leftMargin, topSpacing, rightMargin, bottomMargin);
        } else {
            outRect.set(leftMargin, topSpacing, rightMargin, 0);
        }
    }

    private void setHorizontalGridOffsets(@NonNull Rect outRect, int position, int itemCount, int spanCount) {
        // Here the spans are rows stacked vertically, so snum is the number of columns and sp is
        // the 0-based column.
        int snum = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);
        int sp = position / spanCount;
        // This is 1 for the top row of a column and 0 for the bottom row. With 3 spans, positions
        // 0, 1 and 2 map to 1, 2 and 0.
        int itemIndex = (position + 1) % spanCount;

        if (itemIndex == 1) {
            // The first column gets leftMargin and the last column gets rightMargin; inner sides
            // get half the spacing, so two adjacent columns add up to the full gap.
            outRect.set(sp == 0 ? leftMargin : (horizontalSpacing / 2), topMargin, sp == snum - 1 ? rightMargin : (horizontalSpacing / 2), 0);
        } else if (itemIndex == 0) {
            outRect.set(sp == 0 ? leftMargin : (horizontalSpacing / 2), topSpacing, sp == snum - 1 ? rightMargin : (horizontalSpacing / 2), bottomMargin);
        } else {
            outRect.set(sp == 0 ? leftMargin : (horizontalSpacing / 2), topSpacing, sp == snum - 1 ? rightMargin : (horizontalSpacing / 2), 0);
        }
    }

    private void setHorizontalListOffsets(@NonNull Rect outRect, int position, int itemCount) {
        // A single item matches this branch, so its right side gets half the spacing rather than
        // rightMargin.
        if (position == 0) {
            outRect.set(leftMargin, topMargin, horizontalSpacing / 2, bottomMargin);
        } else if (position == itemCount - 1) {
            outRect.set(horizontalSpacing / 2, topMargin, rightMargin, bottomMargin);
        } else {
            outRect.set(horizontalSpacing / 2, topMargin, horizontalSpacing / 2, bottomMargin);
        }
    }
}
