/*
 * Dialog for one exchangeable doll, showing its name, its score and a stock marker. When fromName
 * is non-empty it also shows how many of that doll are spent to get this one. As in
 * DollDetailDialog, newInstance stores the doll and name in fields, so a recreated instance finds
 * doll uninitialised and dismisses itself. Detail images load in a coroutine and appear in a
 * horizontal list, and the arrow buttons scroll it one item from the visible edge.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.compose.kt.responseV2
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.MainDolls
import com.dorsavik.mnshop.databinding.DialogExchangeDollDetailBinding
import com.dorsavik.mnshop.moudle.main.DollService
import kotlinx.coroutines.launch

/**
 * 娃娃换娃娃：一件可兑换商品的详情（积分、消耗数量、库存与详情图片，左右箭头翻图）。
 * fromName 为被换掉的娃娃名，为空时表示看的就是当前娃娃本身。
 */
class ExchangeDollDetailDialog : CompatDialogK<DialogExchangeDollDetailBinding>() {

    private lateinit var doll: MainDolls
    private var fromName: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::doll.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            tvDollName.text = doll.name
            tvScoreLabel.text = "可兑积分"
            tvScore.text = "${doll.score}"
            if (fromName.isEmpty()) hideView(tvExchangeTip) else {
                // For example, needNum 3 with fromName "A" reads "消耗3个A可兑换".
                tvExchangeTip.text = "消耗${doll.needNum}个${fromName}可兑换"
                showView(tvExchangeTip)
            }
            // Any positive lackType shows the stock view; zero or a negative value hides it.
            if (doll.lackType > 0) showView(stStock) else hideView(stStock)
            close.setOnClickListener { dismissAllowingStateLoss() }
            // A tap on vOther dismisses the dialog, the same as the close button.
            vOther.setOnClickListener { dismissAllowingStateLoss() }
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvDetailImages.layoutManager = layoutManager
            rvDetailImages.adapter = DollsDetailsAdapter(context, R.layout.item_doll_detail)
            ivLeftArrow.setOnClickListener {
                // Left steps back from the first visible item. With items 2 and 3 visible it
                // scrolls to 1; at position 0, or with nothing visible (-1), nothing happens.
                val pos = layoutManager.findFirstVisibleItemPosition()
                if (pos > 0) rvDetailImages.smoothScrollToPosition(pos - 1)
            }
            ivRightArrow.setOnClickListener {
                // Right targets the item just past the last visible one; for example, with item 3
                // visible it scrolls to 4.
                val pos = layoutManager.findLastVisibleItemPosition()
                rvDetailImages.smoothScrollToPosition(pos + 1)
            }
            lifecycleScope.launch { reqData() }
        }
    }

    private suspend fun reqData() {
        val result = App.retrofit.create(DollService::class.java).reqDollsDetails(doll.dollId).responseV2()
        // Returns without doing anything if the view was destroyed while the request ran.
        val adapter = viewBinding?.rvDetailImages?.adapter as DollsDetailsAdapter? ?: return
        val images = result?.data?.image2
        if (images.isNullOrEmpty()) {
            adapter.onLoadSuccess(null, false)
            return
        }
        adapter.setNewData(images.split(","))
    }

    companion object {
        @JvmStatic
        fun newInstance(doll: MainDolls, fromName: String): ExchangeDollDetailDialog {
            return ExchangeDollDetailDialog().apply {
                arguments = Bundle()
                this.doll = doll
                this.fromName = fromName
            }
        }
    }
}
