/*
 * Computes per-item offsets for a grid RecyclerView so that outer edges and gaps between columns
 * come out even. Items that fill a whole row are left untouched. Row and column come from the
 * decoration's own span lookup, and only the span count is read from the layout manager.
 */
package com.talrera.compose.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

class GdmV2(
    val sideEdge: Int,
    val topEdge: Int,
    val horizontalSpacing: Int,
    val verticalSpacing: Int,
    val bottomEdge: Int,
    val spanSizeLookup: SpanSizeLookup? = null,
) : ItemDecoration() {

    // 即使传入了 null，也要确保有一个有效的 SpanSizeLookup
    private val actualSpanLookup: SpanSizeLookup = spanSizeLookup ?: object : SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    init {
        // 启用缓存
        actualSpanLookup.setSpanIndexCacheEnabled(true)
    }

    private fun getGridLayoutManager(parent: RecyclerView): GridLayoutManager? {
        val layoutManager = parent.layoutManager
        return if (layoutManager is GridLayoutManager) layoutManager else {
            error("Only GridLayoutManager is supported")
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = getGridLayoutManager(parent)!!
        val spanCount = manager.spanCount
        val viewPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets from this method.
        if (viewPosition == RecyclerView.NO_POSITION) return
        // 使用传入的 SpanSizeLookup（可能是用户自定义的或我们的默认实现）
        val spanSize = actualSpanLookup.getSpanSize(viewPosition)
        // 计算当前 spanIndex 及所在行、最后一行
        val spanIndex = actualSpanLookup.getSpanIndex(viewPosition, spanCount)
        val currentItemRow = actualSpanLookup.getSpanGroupIndex(viewPosition, spanCount)
        // The last row is the span group of the adapter's final item, and only that row receives
        // bottomEdge below it.
        val lastRow = actualSpanLookup.getSpanGroupIndex((parent.adapter?.itemCount ?: 0) - 1, spanCount)

        // 非全行的 Item 才应用 GridLayout 效果
        if (spanSize != spanCount) {
            // item 上下内边距
            outRect.top = if (currentItemRow == 0) topEdge else verticalSpacing
            outRect.bottom = if (currentItemRow == lastRow) bottomEdge else 0
            // item 左右内边距：每列平均占用 (两侧边距 + 列间距总和) / spanCount
            val maxLeftPadding = this.sideEdge
            val maxRightPadding = maxLeftPadding
            val maxSpacingPadding = (spanCount - 1) * this.horizontalSpacing
            val totalPadding = maxLeftPadding + maxRightPadding + maxSpacingPadding
            // Integer division truncates, so when totalPadding is not a multiple of spanCount the
            // per-column share is rounded down.
            val averageTotalEachColumn = totalPadding / spanCount
            // Example: spanCount 3, sideEdge 12 and horizontalSpacing 6 give totalPadding 36, a
            // share of 12 per column and a step of (12 - 24) / 2 = -6. The lefts are then 12, 6, 0
            // and the rights 0, 6, 12, which gives outer edges of 12 and gaps of 6.
            val spacingInEachColumn = (averageTotalEachColumn - maxLeftPadding - maxRightPadding) / (spanCount - 1)

            outRect.left = spanIndex * spacingInEachColumn + this.sideEdge
            // Each column's left and right insets add up to the same share, so all columns get
            // equal content width.
            outRect.right = averageTotalEachColumn - outRect.left
        }
    }
}
