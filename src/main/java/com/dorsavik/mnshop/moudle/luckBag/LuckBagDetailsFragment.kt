/*
 * Lists what a room's lucky bags hold, as rows that each show a probability, an icon and a
 * three-column grid of prizes. Tapping a prize opens LuckBagDetailsDialog. The room info travels
 * both as a field and as a serialized argument. onViewCreated restores it, fills the
 * guaranteed-win and compliance tips, attaches the list and then starts the network request whose
 * callback fills the list.
 */
package com.dorsavik.mnshop.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.compose.bean.BaseEntity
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
import com.dorsavik.mnshop.bean.LuckyBagInfoEntity
import com.dorsavik.mnshop.databinding.FrLuckDetailBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.WebViewActivity
import com.dorsavik.mnshop.util.AppUtils

class LuckBagDetailsFragment : BaseKtFragment<FrLuckDetailBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): LuckBagDetailsFragment {
            val args = Bundle()
            val fragment = LuckBagDetailsFragment()
            fragment.info = roomInfo
            args.putSerializable("room", roomInfo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Also kept in the arguments bundle, so a fragment recreated by the system gets it back in
     * onViewCreated.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.item_fudai_detail) }

    /**
     * Asks for the bag details by the room's roomId, dollId and machineId. The response's luckyBag
     * list replaces the adapter's data only when the callback reports a positive count; otherwise
     * the list keeps what it had.
     */
    private fun reqData() {
        App.retrofit.create(DollService::class.java)
                .reqLuckBagDetails(info.roomId, info.dollId, info.machineId)
                .enqueue(object : Tcallback<BaseEntity<LuckyBagInfoEntity>>() {

                    override fun onCallback(t: BaseEntity<LuckyBagInfoEntity>, count: Int) {
                        if (count > 0) {
                            adapter.setNewData(t.data.luckyBag)
                        }
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Overwrites the field with the serialized copy when the "room" argument is present, so a
        // recreated fragment has it before any read of info below.
        arguments?.getSerializable("room")?.let { info = it as EnterRoomInfo.RoomInfo }
        viewBinding?.run {
            // With totalTradingValue 30, a template holding "{x}" gets "30" in its place. At zero
            // or below, tvBj keeps its layout's visibility.
            if (info.totalTradingValue > 0) {
                show(tvBj)
                tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}",
                        info.totalTradingValue.toString())
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Runs after the adapter is attached, so the callback's setNewData lands in the list
            // already on screen.
            reqData()
            // tvTips is hidden when the compliance info is null or has an empty prizePoolDetail.
            // Otherwise that text is rendered as rich text, and its links open in WebViewActivity.
            if (info.complianceInfo != null) {
                if (TextUtils.isEmpty(info.complianceInfo.prizePoolDetail)) {
                    hide(tvTips)
                } else {
                    show(tvTips)
                    LogUtil.dx("合规信息：" + info.complianceInfo.prizePoolDetail)
                    tvTips.setRichTextContent(info.complianceInfo.prizePoolDetail) { url ->
                        WebViewActivity.toWebView(context, url)
                    }
                }
            } else {
                hide(tvTips)
            }
        }
    }

    inner class MyAdapter internal constructor(context: Context?, layoutId: Int) : RecyclerAdapter<LuckyBagInfoEntity.LuckyBag>(context, layoutId) {
        override fun convert(helper: BaseViewHolder, item: LuckyBagInfoEntity.LuckyBag) {
            helper.setText(R.id.ctv_probability, AppUtils.subZeroAndDot(item.probity.toString()) + "%")
            helper.setImageUrl(R.id.iv_icon, item.icon)
            val rvList = helper.getView<RecyclerView>(R.id.rv_list)
            // Row views are recycled, so the grid setup runs only on a view's first bind. Calling
            // addItemDecoration on every bind would stack another decoration each time.
            if (rvList.layoutManager == null) {
                rvList.layoutManager = GridLayoutManager(context, 3)
                val ss10 = App.mContext.resources.getDimensionPixelSize(R.dimen.s18)
                val ss5 = App.mContext.resources.getDimensionPixelSize(R.dimen.s12)
                val ss7 = App.mContext.resources.getDimensionPixelSize(R.dimen.s14)
                val ss3 = App.mContext.resources.getDimensionPixelSize(R.dimen.s6)
                rvList.addItemDecoration(Gdm(ss10, ss3, ss5, ss7, ss7))
            }

            // A new inner adapter is built on each bind, holding this bag's own luckyBagDollList.
            rvList.adapter = object : RecyclerAdapter<LuckyBagInfoEntity.LuckyBagDollList>(context, R.layout.item_inner_fudai, item.luckyBagDollList) {
                override fun convert(helper: BaseViewHolder, item1: LuckyBagInfoEntity.LuckyBagDollList) {
                    helper.setImageUrl(R.id.civ_img, item1.icon)
                    helper.setText(R.id.tv_name, item1.dollName)
                    helper.setText(R.id.tv_point, item1.score.toString() + "积分")
                    // The dialog gets the tapped prize but the icon of the enclosing bag
                    // (item.icon, not item1.icon). It is shown through this fragment's child
                    // fragment manager.
                    helper.setOnItemClickListener { view -> LuckBagDetailsDialog.newInstance(item1, item.icon).showAllowingLoss(childFragmentManager, null) }
                }
            }
        }
    }
}
