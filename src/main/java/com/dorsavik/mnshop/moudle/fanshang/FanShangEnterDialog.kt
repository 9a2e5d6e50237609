/*
 * Deprecated dialog that lists the prizes of a ShangChiBean pool in two grids. The first three
 * prizes go into a 3-column grid inside a header view, and that header is the top item of a
 * 4-column outer list holding the remaining prizes. Both grids use the same MyAdapter class and
 * differ only by item layout. MyTimer counts down 3 seconds, writes the seconds left into tvTime
 * and dismisses the dialog when it finishes, and onDestroy cancels it.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.Gdm
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.ShangChiBean
import com.dorsavik.mnshop.databinding.DialogFanshangEnterBinding
import com.dorsavik.mnshop.databinding.FrFanshangHeadBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.CommonItemDecoration

/**
 * 不再调用了
 */
@Deprecated("不再调用了")
class FanShangEnterDialog : CompatDialogK<DialogFanshangEnterBinding>() {

    private lateinit var data: ShangChiBean
    private lateinit var bind: FrFanshangHeadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog);
    }

    /**
     * Outer-list adapter using item_shangchi2. It receives the prizes after the first three.
     */
    private val adapter: MyAdapter by lazy {
        val myAdapter = MyAdapter(activity, R.layout.item_shangchi2);
        myAdapter
    }

    /**
     * Header-grid adapter using item_shangchi. The layout id also picks the probability text size
     * in convert.
     */
    private val headAdapter: MyAdapter by lazy {
        val myAdapter = MyAdapter(activity, R.layout.item_shangchi);
        myAdapter
    }

    private val timer by lazy { MyTimer(3000, 1000) }

    companion object {

        @JvmStatic
        fun newInstance(data: ShangChiBean): FanShangEnterDialog {
            val args = Bundle()
            val fragment = FanShangEnterDialog()
            fragment.arguments = args
            fragment.data = data
            return fragment
        }
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data is assigned only on the instance, not in arguments, so an instance rebuilt without
        // newInstance has none and is dismissed before any view work.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {


            val spacing4_8 = AppUtils.getWidth(context, 4.8f)
            val spacing2_4 = AppUtils.getWidth(context, 2.4f)

            val s12 = App.mContext.resources.getDimensionPixelSize(R.dimen.s12)
            val s14 = App.mContext.resources.getDimensionPixelSize(R.dimen.s14)
            val s26 = App.mContext.resources.getDimensionPixelSize(R.dimen.s26)

            val gridLayoutManager = GridLayoutManager(context, 4);
            // The first item (the head view) spans the whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 4 else 1
                }
            }
            val lp = rvList.layoutParams as ConstraintLayout.LayoutParams
            // Caps the list at 57.8% of AppUtils.getHeight. For example, a height of 2000 gives a
            // maximum of 1156.
            lp.matchConstraintMaxHeight = (AppUtils.getHeight(context) * (1 - 0.422f)).toInt()

            rvList.layoutManager = gridLayoutManager
            rvList.adapter = adapter
            rvList.addItemDecoration(
                CommonItemDecoration(
                    spacing2_4,
                    s12,
                    spacing4_8, s14, spacing4_8, s26
                )
            )
            adapter.setTopView(headView)
            tvCount.text = "赏品数量（余${data.leftNum}件/总数${data.poolNum}件）"
            // With more than three prizes, the first three go to the header and the rest to the
            // outer list, so 10 prizes split 3 and 7. With three or fewer, all go to the header
            // and the outer adapter gets no data.
            if (data.list.size > 3) {
                val headData = data.list.subList(0, 3)
                val subList = data.list.subList(3, data.list.size)
                headAdapter.setNewData(headData)
                adapter.setNewData(subList)
            } else {
                headAdapter.setNewData(data.list)
            }
        }
    }

    /**
     * Built on first use in onViewCreated. Building it also assigns bind.
     */
    private val headView by lazy {
        initHeadView()
    }

    private fun initHeadView(): View {
        // rvList is passed as parent without attaching, so the view takes its layout params from
        // rvList but is not added to it here.
        val view = layoutInflater.inflate(R.layout.fr_fanshang_head, viewBinding?.rvList, false)
        bind = FrFanshangHeadBinding.bind(view)
        val gridLayoutManager = GridLayoutManager(context, 3);
        bind.rvHead.layoutManager = gridLayoutManager
        val spacing4_8 = AppUtils.getWidth(context, 4.8f)
        val spacing3_2 = AppUtils.getWidth(context, 3.2f)
        bind.rvHead.adapter = headAdapter
        bind.rvHead.addItemDecoration(
            Gdm(
                spacing4_8, spacing3_2, spacing3_2, 0, 0
            )
        )
        return view
    }

    private inner class MyAdapter(context: Context?, private val mLayout: Int) :
        RecyclerAdapter<ShangChiBean.LotteryVos>(context, mLayout) {
        override fun convert(helper: BaseViewHolder, item: ShangChiBean.LotteryVos) {
            helper.setImageUrlQuick(R.id.iv_icon, item.dollImg)
            // A prize counts as sold out once its stock is zero or below.
            val oc = item.stock <= 0
            helper.setVisible(R.id.iv_sold_out, oc)
            if (!item.bgImg.isNullOrEmpty()) {
                helper.setImageUrlQuick(R.id.iv_s_bg, item.bgImg)
            }
            helper.setText(R.id.tv_name, item.dollName)
            helper.setText(R.id.tv_num, "${item.stock}/${item.totalStock}")
            // Shows the custom reward name when present, and otherwise the name for rewardType.
            helper.setText(
                R.id.tv_desc,
                if (item.loRewName.isNullOrEmpty()) ShangChiBean.getTypeString(item.rewardType) else item.loRewName.toString()
            )
            // A negative rewardType marks a gift: it shows "赠送" at size s10 instead of a
            // percentage. Other rewards show the probability through subZeroAndDot plus "%", at
            // s11 in the header layout and s7 in the outer one.
            helper.setText(
                R.id.st_probability,
                if (item.rewardType < 0) "赠送" else "${AppUtils.subZeroAndDot(item.probability)}%"
            )
            helper.setTextSize(
                R.id.st_probability,
                mContext.resources.getDimension(
                    if (item.rewardType < 0) {
                        R.dimen.s10
                    } else {
                        if (mLayout == R.layout.item_shangchi) R.dimen.s11 else R.dimen.s7
                    }
                )
            )
        }
    }

    private inner class MyTimer(l: Long, l1: Long) : CountDownTimer(l, l1) {
        override fun onFinish() {
            dismissAllowingStateLoss()
        }

        override fun onTick(l: Long) {
            // Integer division rounds down, so 1 is added. With 2950 ms left it shows 3, and with
            // 950 ms left it shows 1.
            val n = l / 1000 + 1
            viewBinding?.tvTime?.text = "（${n}s 后自动关闭弹框 左下角详情可查看）"
        }
    }
}
