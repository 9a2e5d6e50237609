/*
 * Shows one card series as a three-column grid and keeps it in step with the server. onCreate
 * reads seriesInfo from the arguments and registers with EventBus. initView then builds the
 * adapter, picks the background and its aspect ratio by screen shape, positions the list and loads
 * the full list. requestData with -1 replaces all items; any other position refetches the list and
 * swaps in only that entry. EVENT_FLUSH_REFRESH_CARD_ITEM events posted by the adapter trigger
 * this per-position refresh.
 */
package com.talrera.wawaji.card

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.zalnelin.quzhua.databinding.FrCollectCardBinding
import com.zalnelin.quzhua.moudle.base.BaseKotlinFragment
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.GdmV2

import de.greenrobot.event.EventBus

class CollectCardFragment : BaseKotlinFragment<FrCollectCardBinding>() {
    /**
     * Must be set before initView runs; newInstance sets it, and onCreate restores it from the
     * arguments.
     */
    lateinit var seriesInfo: CardSeriesInfo.CardSeriesItemInfo
    lateinit var cardAdapter: CollectCardChildAdapter
    /**
     * Null after onDestroyView clears it, so every use goes through ?.
     */
    val binding: FrCollectCardBinding? get() = getViewBinding()



    override fun initView() {
        cardAdapter = CollectCardChildAdapter(requireContext()).apply {
            bindFragment(this@CollectCardFragment)
        }

        val context = requireContext()
        var constanValue: Float = 0.0f
        // 设置背景图片和宽高比
        val bgImage: String?
        val lp = binding?.ivBg?.layoutParams as? ConstraintLayout.LayoutParams
        // Full-screen phones use bgImg2, a 750:1624 ratio and a list pushed down by 13% of the
        // screen height; other screens use bgImg1, 750:1334 and 8%.
        if (isFullScreenPhone()) {
            bgImage = seriesInfo.bgImg2 // 全面屏背景图
            lp?.dimensionRatio = "750:1624" // 约19.5:9宽高比

            constanValue = 0.13f
        } else {
            bgImage = seriesInfo.bgImg1 // 普通屏背景图
            lp?.dimensionRatio = "750:1334" // 16:9宽高比
            constanValue = 0.08f
        }
        // For example, a 2000 px tall screen gives 260 px on a full-screen phone and 160 px
        // otherwise.
        val h: Int = (screenHeight() * constanValue).toInt()
        // 应用背景图片和尺寸
        binding?.ivBg?.let {
            com.talrera.wawaji.card.loadImage(this, bgImage, it)
        }

        binding?.rvList?.run {
            val flp = layoutParams as? ConstraintLayout.LayoutParams
            flp?.topMargin = h
            layoutManager = GridLayoutManager(context, 3)
            // The count check stops spacing decorations from piling up if this list is set up more
            // than once.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GdmV2(
                        widthByDesign(context, 12f),
                        widthByDesign(context, 1.3333334f),
                        widthByDesign(context, 6.9f),
                        widthByDesign(context, 1.7333333f),
                        widthByDesign(context, 1.7333333f)
                    )
                )
            }
            adapter = cardAdapter
            // With no item animator, notifyItemChanged redraws the cell without the default change
            // animation.
            itemAnimator = null
        }

        // -1 asks for the whole list.
        requestData(-1)
    }

    fun requestData(position: Int) {
        getCardService().reqCardList(seriesInfo.seriesId).enqueue(object : Tcallback<BaseEntity<CardInfo>>() {
            override fun onCallback(t: BaseEntity<CardInfo>?, code: Int) {
                // Failed calls and empty data leave the current items untouched.
                if (code > 0) {
                    t?.data?.let { cardInfo ->
                        val list = cardInfo.list
                        if (position == -1) {
                            cardAdapter.setNewData(list)
                        } else {
                            // 只更新特定位置的数据
                            if (list.size > position && cardAdapter.data.size > position) {
                                // The entry is replaced only when both the fetched list and the
                                // adapter hold that position, so a shorter reply is ignored; the
                                // rest of the fetched list is discarded.
                                cardAdapter.data[position] = list[position]
                                cardAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the argument holds a different type.
        arguments?.getSerializable("seriesInfo")?.let { seriesInfo = it as CardSeriesInfo.CardSeriesItemInfo }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Paired with register in onCreate, so events still arrive between onDestroyView and
        // onDestroy.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        setViewBinding(null)
        super.onDestroyView()
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread.
     */
    fun onEventMainThread(event: MsgEvent) {

        if (event.what == CardEvents.EVENT_FLUSH_REFRESH_CARD_ITEM) {
            // 刷新特定位置的卡片，而不是全部刷新
            requestData(event.arg)
        }
    }

    companion object {
        /**
         * seriesInfo is also kept in the arguments, so onCreate restores it before initView uses
         * it when the system recreates the fragment.
         */
        fun newInstance(cseries: CardSeriesInfo.CardSeriesItemInfo): CollectCardFragment {
            val fragment = CollectCardFragment()
            fragment.arguments = Bundle().apply { putSerializable("seriesInfo", cseries) }
            // Also set directly, so it is available before onCreate runs.
            fragment.seriesInfo = cseries
            return fragment
        }
    }
}
