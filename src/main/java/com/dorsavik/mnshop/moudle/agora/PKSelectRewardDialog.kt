/*
 * Shows a three-column grid of reward choices in pages of six, lets the user pick one, and hands
 * the pick back through the dialog's click listener. newInstance must supply the full list before
 * the view is created, because rewardList is lateinit and onViewCreated reads it right away.
 * getPageList slices the current page out of that list. The change link advances page through
 * getRewardData, which wraps back to the first page and gives the adapter the new slice.
 * selectPosition is shared by the item-click handler, the adapter's convert and the select button,
 * and it is an index within the page on screen.
 */
package com.dorsavik.mnshop.moudle.agora

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.Gdm
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.RewardListEntity
import com.dorsavik.mnshop.databinding.DialogPkSelectRewardBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

class PKSelectRewardDialog : CompatDialogK<DialogPkSelectRewardBinding>(), View.OnClickListener {
    /**
     * Index within the current page, not within rewardList; 0 preselects the first card when the
     * dialog opens.
     */
    private var selectPosition = 0
    lateinit var adapter: BaseQuickAdapter<RewardListEntity.RewardInfo, BaseViewHolder>
    /**
     * One-based page number; page n covers indices (n-1)*6 up to n*6 of rewardList.
     */
    private var page = 1
    private val pageSize = 6
    private lateinit var rewardList: ArrayList<RewardListEntity.RewardInfo>
    /**
     * Returns a subList view of rewardList with its end clamped to the list size, so 14 rewards on
     * page 3 give subList(12, 14), two items. An empty list returns a new empty list instead.
     */
    private fun getPageList(): MutableList<RewardListEntity.RewardInfo> {
        return if (rewardList.isEmpty()) ArrayList() else {
            rewardList.subList(
                (page - 1) * pageSize,
                if (page * pageSize > rewardList.size) rewardList.size else pageSize * page
            )
        }
    }

    private fun getRewardData() {
        // Reset so the highlight starts on the first card of the new page instead of a position
        // that may not exist there.
        selectPosition = 0
        page += 1
        // Ceiling division: 14 rewards give (14 + 5) / 6 = 3 pages, so stepping past page 3 wraps
        // to 1. An empty list gives 0 pages and page falls back to 1.
        val maxPage = (rewardList.size + pageSize - 1) / pageSize
        if (page > maxPage) page = 1
        adapter.setNewData(getPageList())
    }

    override fun onClick(v: View?) {
        // Disables the tapped view for two seconds so repeated taps are ignored; the re-enable is
        // posted on that same view.
        v?.isEnabled = false
        v?.postDelayed({ v.isEnabled = true }, 2000)
        val bind = viewBinding
        if (bind != null) {
            when (v) {
                bind.tvChange -> {
                    getRewardData()
                    val map: MutableMap<String, Any> = HashMap()
                    map["advertise_name"] = "PK选择奖励弹窗"
                    map["advertise_type"] = "其他"
                    map["advertise_id"] = ""
                    map["target_url"] = ""
                    AppUtils.eventPoint("PlanPopupClick", map)
                }

                bind.tvSelect -> {
                    val map: MutableMap<String, Any> = HashMap()
                    map["advertise_name"] = "PK选择奖励弹窗"
                    map["advertise_type"] = "其他"
                    map["advertise_id"] = ""
                    map["target_url"] = ""
                    AppUtils.eventPoint("PlanPopupClick", map)
                    // getItem can return null for a position outside the current data, and then
                    // nothing is sent and the dialog stays open.
                    val reward = adapter.getItem(selectPosition)
                    reward?.let {
                        onclickListener?.onClick(it, ChooseCode.OK)
                        dismissAllowingStateLoss()
                    }
                }
            }
            val map: MutableMap<String, Any> = HashMap()
            map["advertise_name"] = "PK选择奖励弹窗"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            map["target_url"] = ""
            AppUtils.eventPoint("PlanPopupClick", map)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val map: MutableMap<String, Any> = HashMap()
        map["sf_msg_title"] = "PK选择奖励弹窗"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)

        val bind = viewBinding
        if (bind != null) {
            bind.tvSelect.setOnClickListener(this)
            bind.tvChange.setOnClickListener(this)
            bind.tvChange.paint.flags = Paint.UNDERLINE_TEXT_FLAG// 下划线
            bind.ivClose.setOnClickListener { dismissAllowingStateLoss() }
            // Six or fewer rewards fit on one page, so the change link would have nothing to
            // switch to.
            if (rewardList.size <= pageSize) bind.tvChange.visibility = View.GONE
            bind.rvData.layoutManager = GridLayoutManager(context, 3)
            // The adapter starts on the first page; convert shows both selection marks only on the
            // card whose adapter position equals selectPosition.
            adapter = object :
                BaseQuickAdapter<RewardListEntity.RewardInfo, BaseViewHolder>(R.layout.item_select_reward, getPageList()) {
                override fun convert(helper: BaseViewHolder, item: RewardListEntity.RewardInfo) {
                    ImageUtil.loadGifInto(context, item.icon, helper.getView(R.id.iv_icon))
                    helper.setText(R.id.tv_doll_name, item.dollName)
                    helper.getView<TextView>(R.id.tv_gold).text = "市场价：" + item.marketPrice + "元"
                    ImageUtil.loadGifInto(context, item.marketingIcon, helper.getView(R.id.iv_mark))
                    if (helper.adapterPosition == selectPosition) {
                        helper.setVisible(R.id.iv_select, true)
                        helper.setVisible(R.id.iv_select_gou, true)
                    } else {
                        helper.setVisible(R.id.iv_select, false)
                        helper.setVisible(R.id.iv_select_gou, false)
                    }
                }
            }
            bind.rvData.adapter = adapter
            val horizontalSpace = resources.getDimensionPixelSize(R.dimen.s8)
            val verticalSpace = resources.getDimensionPixelSize(R.dimen.s7)
            val lastRaw = resources.getDimensionPixelSize(R.dimen.s12)
            bind.rvData.addItemDecoration(Gdm(horizontalSpace, 0, verticalSpace, lastRaw, 0))
            // Storing the tapped position and rebinding every item moves the marks, because
            // convert reads selectPosition on each bind.
            adapter.setOnItemClickListener { adapter, view, position ->
                selectPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * The list is stored directly on the fragment, so this factory is the only route shown
         * that sets rewardList before onViewCreated reads it.
         */
        @JvmStatic
        fun newInstance(rewardList: ArrayList<RewardListEntity.RewardInfo>): PKSelectRewardDialog {
            val fragment = PKSelectRewardDialog()
            fragment.rewardList = rewardList
            return fragment
        }
    }
}
