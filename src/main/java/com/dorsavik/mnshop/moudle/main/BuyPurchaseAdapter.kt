/*
 * Binds purchase options for a payment picker. `itemCount` 2 selects the two-column layout, and
 * any other value selects the three-column one. Each row shows the price, an optional
 * struck-through original price, and the coin amount, and selected rows use black text. Tapping an
 * unselected row marks it through `setSelectItem`, redraws all rows, then calls the selection
 * listener.
 */
package com.dorsavik.mnshop.moudle.main

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.bean.other.PurchaseInfo
import com.dorsavik.mnshop.view.CoinTextView

class BuyPurchaseAdapter(context: Context, private val itemCount: Int) :
    RecyclerAdapter<PurchaseInfo>(
        context, if (itemCount == 2) R.layout.item_buy_purchase_two else R.layout.item_buy_purchase_three
    ) {

    /**
     * Invoked only after the selection actually changes.
     */
    private var onItemSelectedListener: (() -> Unit)? = null

    fun setOnItemSelectedListener(listener: () -> Unit) {
        this.onItemSelectedListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: PurchaseInfo) {
        helper.setComposeText(R.id.tv_price, item.rmb.toString())
        // The original price shows only when it is non-empty and greater than `rmb`. With original
        // "30" and rmb 25 it reads "原价：¥30" struck through; with original "25" it is hidden.
        // `original` must parse as a float and `rmb` must be non-null here.
        if (item.original.isNullOrEmpty()
                .not() && !(item.original?.toFloat()!! <= item.rmb?.toFloat()!!)
        ) {
            helper.setVisible(R.id.tv_original_price, true)
            helper.setText(R.id.tv_original_price, "原价：¥${item.original}")
            val tvOriginalPrice = helper.getView<TextView>(R.id.tv_original_price)
            if (tvOriginalPrice != null) {
                // The strike flag is OR-ed in so the text view's other paint flags are kept.
                tvOriginalPrice.paintFlags =
                    tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Only the three-column layout lifts the original price by the `s3` dimension.
                if (itemCount == 3) {
                    tvOriginalPrice.translationY =
                        -tvOriginalPrice.context.resources.getDimension(R.dimen.s3)
                }
            }
        } else {
            helper.setVisible(R.id.tv_original_price, false)
        }
        helper.setSelected(R.id.iv_bg, item.isSelected)

        helper.setComposeTextColor(
            R.id.tv_price,
            if (item.isSelected) Color.BLACK else Color.parseColor("#5B5B5D")
        )

        // The two layouts hold the coin amount in different views: composed text in
        // `tv_coin_amount`, or a `CoinTextView` in `ctv_coin_amount`.
        if (itemCount == 2) {
            helper.setComposeLeftText(R.id.tv_coin_amount, item.totalAmount.toString())
            helper.setComposeTextColor(
                R.id.tv_coin_amount,
                if (item.isSelected.not()) Color.parseColor("#5B5B5D") else Color.BLACK
            )
        } else {
            helper.getView<CoinTextView>(R.id.ctv_coin_amount)
                .setNumber(item.totalAmount.toString())
        }

        helper.setOnItemClickListener {
            // Tapping the already-selected row does nothing, so the listener never fires for an
            // unchanged choice.
            if (item.isSelected.not()) {
                setSelectItem(item)
                // The whole list is redrawn because the previously selected row must also lose its
                // highlight.
                notifyDataSetChanged()
                onItemSelectedListener?.invoke()
            }
        }
    }
}
