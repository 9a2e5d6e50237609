/*
 * Shows a room's prize pool as a four-column grid of prize cards, with a header view holding its
 * own three-column grid for items whose rewardType is negative. newInstance sets room and hasTimer
 * both as fields and in the arguments, and onCreate restores them from the arguments.
 * onViewCreated wires the list and attaches the header, then calls reqData, which splits each
 * response between the two adapters. An EventBus message with what 2040 fetches the pool again,
 * and setting hasTimer hides the count, banner and tips views.
 */
package com.dorsavik.mnshop.moudle.fanshang

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.Gdm
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.ShangChiBean
import com.dorsavik.mnshop.databinding.FrFanshangHeadBinding
import com.dorsavik.mnshop.databinding.FrShangchiBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.CommonItemDecoration
import de.greenrobot.event.EventBus

class ShangChiFragment : BaseKtFragment<FrShangchiBinding>() {

    /**
     * Assigned only in initHeadView, which runs the first time headView is read in onViewCreated;
     * reqData's empty-header branch reads it, so the header must be built before any response
     * arrives.
     */
    private lateinit var bind: FrFanshangHeadBinding
    private var hasTimer = false
    private var lotteryNum = 0
    private var canClick = true

    companion object {
        fun newInstance(room: EnterRoomInfo.RoomInfo, hasTimer: Boolean = false): ShangChiFragment {
            val bundle = Bundle()
            bundle.putSerializable("room", room)
            bundle.putBoolean("hasTimer", hasTimer)
            val fragment = ShangChiFragment()
            fragment.arguments = bundle
            // room and hasTimer are also kept in the bundle, so onCreate restores them if the
            // system recreates the fragment.
            fragment.room = room
            fragment.hasTimer = hasTimer
            return fragment
        }
    }

    /**
     * Both adapters share MyAdapter and differ only by item layout; convert compares mLayout
     * against item_shangchi to choose the probability text size.
     */
    private val headAdapter: MyAdapter by lazy { MyAdapter(activity, R.layout.item_shangchi) }
    private val adapter: MyAdapter by lazy { MyAdapter(activity, R.layout.item_shangchi2) }

    /**
     * Lazy, so the header is inflated once; it is inflated against rvList only for layout params
     * and is not attached to it.
     */
    private val headView: View by lazy { initHeadView() }

    /**
     * Must be set by newInstance or restored in onCreate before reqData or onViewCreated reads it,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var room: EnterRoomInfo.RoomInfo

    private fun initHeadView(): View {
        val headView = layoutInflater.inflate(R.layout.fr_fanshang_head, getViewBinding()?.rvList, false)
        bind = FrFanshangHeadBinding.bind(headView)
        val layoutManager = GridLayoutManager(context, 3)
        bind.rvHead.layoutManager = layoutManager
        val marginLeft = AppUtils.getWidth(context, 4.8f)
        val marginRight = AppUtils.getWidth(context, 3.2f)
        val marginBottom = AppUtils.getHeight(context, 0.9f)
        bind.rvHead.adapter = headAdapter
        bind.rvHead.addItemDecoration(Gdm(marginLeft, marginBottom, marginRight, 0, 0))
        return headView
    }

    private fun reqData() {
        App.retrofit.create(DollService::class.java).reqShangChi(room.dollId).enqueue(object : Tcallback<BaseEntity<ShangChiBean>>(this) {
            override fun onCallback(t: BaseEntity<ShangChiBean>, code: Int) {
                // Only a positive code is treated as success; any other code leaves the count text
                // and both lists as they were.
                if (code > 0) {
                    // The count text and lotteryNum are updated only while the view binding
                    // exists.
                    getViewBinding()?.let {
                        lotteryNum = t.data.lotteryNum
                        it.tvCount.text = "奖品数量【剩余${t.data.leftNum}/总数${t.data.poolNum}】"
                    }
                    val data = t.data
                    val headList = ArrayList<ShangChiBean.LotteryVos>()
                    // Example: rewardTypes [-1, 2, -3, 1] put the two negative items in the header
                    // grid and leave [2, 1] for the main grid.
                    data.list.forEach { item ->
                        if (item.rewardType < 0) {
                            headList.add(item)
                        }
                    }
                    if (headList.isEmpty().not()) {
                        headAdapter.setNewData(headList)
                        // removeAll changes data.list in place and matches by equals, so the main
                        // adapter gets only what is left after the header items are taken out.
                        data.list.removeAll(headList)
                        adapter.setNewData(data.list)
                    } else {
                        // With no header items, the header grid and ct1 are hidden so the header
                        // shows no empty section.
                        hide(bind.rvHead, bind.ct1)
                        adapter.setNewData(data.list)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable("room")?.let { room = it as EnterRoomInfo.RoomInfo }
        // If the argument is missing, the value already set by newInstance is kept.
        hasTimer = arguments?.getBoolean("hasTimer", hasTimer) ?: hasTimer
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is torn down and recreated.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread method name;
     * every other what value is ignored.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        if (msgEvent.what == 2040) {
            canClick = true
            reqData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBinding()?.let {
            if (room.totalTradingValue > 0) {
                show(it.tvBj)
                // The "{x}" placeholder in the account's tip text is replaced with
                // totalTradingValue, so a value of 50 puts 50 where {x} stood.
                it.tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", "${room.totalTradingValue}")
            }

            val marginLeft = AppUtils.getWidth(context, 4.8f)
            val noRightRadius = AppUtils.getWidth(context, 2.4f)
            val dp8 = App.mContext.resources.getDimensionPixelSize(R.dimen.s12)
            val dp9 = App.mContext.resources.getDimensionPixelSize(R.dimen.s9)

            val layoutManager = GridLayoutManager(context, 4)
            // The header at position 0 spans the whole row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == 0) {
                        return 4
                    }
                    return 1
                }
            }
            it.rvList.layoutManager = layoutManager
            it.rvList.adapter = adapter
            it.rvList.addItemDecoration(CommonItemDecoration(noRightRadius, dp8, marginLeft, dp9, marginLeft, dp9))
            // The header is attached before reqData, so bind and the header adapter exist when the
            // callback runs.
            adapter.setTopView(headView)

            reqData()

            if (null != room.complianceInfo) {
                if (!TextUtils.isEmpty(room.complianceInfo.prizePoolDetail)) {
                    show(it.tvTips)
                    LogUtil.dx("合规信息：" + room.complianceInfo.prizePoolDetail)
                    // Tips appear only when complianceInfo exists and prizePoolDetail is
                    // non-empty; a tapped link's value is opened in WebViewActivity.
                    it.tvTips.setRichTextContent(room.complianceInfo.prizePoolDetail) {
                        WebViewActivity.toWebView(context, it)
                    }
                } else hide(it.tvTips)
            } else hide(it.tvTips)

            // Runs after the show calls above, so hasTimer overrides them.
            if (hasTimer) {
                hide(it.tvCount, it.ivCountBg, it.tvBj, it.tvTips)
            }
        }
    }

    /**
     * Inner class so that item clicks can reach the fragment's childFragmentManager.
     */
    private inner class MyAdapter(context: Context?, private val mLayout: Int) :
            RecyclerAdapter<ShangChiBean.LotteryVos>(context, mLayout) {
        override fun convert(helper: BaseViewHolder, item: ShangChiBean.LotteryVos) {
            helper.setImageUrlQuick(R.id.iv_icon, item.dollImg)
            // The sold-out mark shows once stock is zero or below.
            helper.setVisible(R.id.iv_sold_out, item.stock <= 0)
            if (item.bgImg.isNullOrEmpty().not()) {
                helper.setImageUrlQuick(R.id.iv_s_bg, item.bgImg)
            }
            helper.setText(R.id.tv_num, "${item.stock}/${item.totalStock}")
            helper.setText(R.id.tv_name, item.dollName)
            // Falls back to the type string for rewardType when loRewName is null or empty.
            helper.setText(R.id.tv_desc, if (item.loRewName.isNullOrEmpty()) ShangChiBean.getTypeString(item.rewardType) else "${item.loRewName}")
            helper.setText(R.id.st_point, "${item.point}积分")
            // Items with a negative rewardType show a fixed label instead of a probability.
            helper.setText(R.id.st_probability, if (item.rewardType < 0) "赠送" else "${AppUtils.subZeroAndDot(item.probability)}%")
            // Text size: s10 for negative rewardType, otherwise s11 in the header layout and s7 in
            // the main layout.
            helper.setTextSize(R.id.st_probability, mContext.resources.getDimension(
                    if (item.rewardType < 0) R.dimen.s10
                    else if (mLayout == R.layout.item_shangchi) R.dimen.s11 else R.dimen.s7)
            )
            helper.setOnItemClickListener {
                FanShangDetailDialog.newInstance(item).showAllowingLoss(childFragmentManager, null)
            }
        }
    }
}
