/*
 * Lists the flip-card draw records for a room's doll, fetched page by page from DollService into a
 * RecyclerAdapter. onViewCreated restores the room, attaches the adapter and starts a refresh.
 * Refresh sets the adapter's refresh flag before loading, while load-more clears it and requests
 * the next page. The adapter supplies nextPage and pageSize, and each row shows the player, the
 * reward and the chosen box.
 */
package com.dorsavik.mnshop.moudle.flipCard

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.FlipCardRecordInfo
import com.dorsavik.mnshop.databinding.FrFsRecordBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.TransitionTime

class FlipCardRecordFragment : BaseKtFragment<FrFsRecordBinding>() {
    private lateinit var info: EnterRoomInfo.RoomInfo

    companion object {
        fun newInstance(info: EnterRoomInfo.RoomInfo): FlipCardRecordFragment {
            val args = Bundle()
            val fragment = FlipCardRecordFragment()
            // The room is also kept in args, so a page recreated after process death gets it back
            // in onViewCreated.
            args.putSerializable("room", info)
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If args hold no room, the field set by newInstance is kept.
        arguments?.getSerializable("room")?.let { info = it as EnterRoomInfo.RoomInfo }
        viewBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Clears the flag that refresh() sets, so the two paths differ only in that flag
            // before the same request.
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqData()
            }
            refresh()
        }
    }

    /**
     * Lazy, so it is first created in onViewCreated; the context passed may be null.
     */
    private val adapter by lazy { MyAdapter(context, R.layout.item_fanpai_record) }

    private fun refresh() {
        adapter.setRefresh(true)
        reqData()
    }

    private fun reqData() {
        // A new service proxy is created from App.retrofit on each request.
        val service = App.retrofit.create(DollService::class.java)
        // Page number and size come from the adapter, so each load asks for whatever page the
        // adapter expects next.
        service.reqFlipCardRecord(info.dollId, adapter.nextPage, adapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<FlipCardRecordInfo>>() {
                override fun onCallback(
                    t: BaseEntity<FlipCardRecordInfo>,
                    code: Int
                ) {
                    // Only a successful answer (a positive code) reaches the adapter; a failed
                    // request leaves the list as it was.
                    if (code > 0) adapter.onLoadSuccess(t.data.list, t.data.more)
                }
            })
    }

    private class MyAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<FlipCardRecordInfo.FlipCardRecordInnerInfo>(context, layoutId) {
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "暂无抽赏记录!")
            helper.setImageResource(R.id.iv_empty, R.drawable.cy_dd_icon_kong)
        }

        /**
         * dollId acts as a code: -1 means a points reward, 0 means no prize, and a positive id is
         * a real doll with its own image.
         */
        override fun convert(helper: BaseViewHolder, item: FlipCardRecordInfo.FlipCardRecordInnerInfo) {
            helper.setImageUrl(R.id.civ_avatar, item.avatar)
            // The level badge is hidden through setVisibleNotGone when levelIcon is null or empty.
            if (item.levelIcon.isNullOrEmpty()) {
                helper.setVisibleNotGone(R.id.iv_bk, false)
            } else {
                helper.setVisibleNotGone(R.id.iv_bk, true)
                helper.setImageUrl(R.id.iv_bk, item.levelIcon)
            }
            // Rewrites item.dollName in place, e.g. dollId -1 with rewardValue 50 gives "50积分";
            // the else branch only reads the name and leaves it unchanged.
            when (item.dollId) {
                -1 -> item.dollName = "${item.rewardValue}积分"
                0 -> item.dollName = "再接再厉"
                else -> item.dollName
            }
            // Non-positive ids use local drawables: -1 gets the points icon, and 0 or any other
            // value below 1 gets the other icon.
            if (item.dollId <= 0) {
                helper.setImageResource(R.id.civ_doll, when (item.dollId) {
                    -1 -> R.drawable.bl_fpj_icon_jf
                    else -> R.drawable.bl_fpj_icon_zjzl
                })
            } else {
                helper.setImageUrl(R.id.civ_doll, item.dollImage)
            }
            helper.setText(R.id.tv_nick, item.nick)
            helper.setText(R.id.tv_doll_time, TransitionTime.formartAppealTime(item.time))
            // The box number the player picked comes straight from boxId.
            helper.setText(R.id.tv_select, "已选 ${item.boxId} 号格：")
            helper.setText(R.id.tv_doll_name, item.dollName)
        }
    }
}
