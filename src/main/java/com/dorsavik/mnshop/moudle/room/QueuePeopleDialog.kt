/*
 * Shows a horizontal list of the people queued for a room, with the count in the title.
 * newInstance puts the room id both in the arguments and in a lateinit field. onViewCreated
 * records a display event, builds the list's layout manager, adapter and divider, and only then
 * calls reqRankPeople, whose network callback fills the title and hands the list to that adapter.
 * The order matters because the callback casts rvList.adapter, which is only set in onViewCreated.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.ReserveCountInfo
import com.dorsavik.mnshop.databinding.DialogQueuePeopleBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import java.util.HashMap

class QueuePeopleDialog : CompatDialogK<DialogQueuePeopleBinding>() {
    /**
     * Must hold a value before reqRankPeople reads it: a dialog made without newInstance and
     * without a room_id argument would throw on first access, since lateinit has no default.
     */
    private lateinit var roomId: String

    companion object {
        private const val ARG_ROOM_ID = "room_id"

        @JvmStatic
        fun newInstance(roomId: String): QueuePeopleDialog {
            val args = Bundle()
            args.putString(ARG_ROOM_ID, roomId)
            val fragment = QueuePeopleDialog().apply {
                arguments = args
                // roomId is also kept in the arguments bundle, so a fragment recreated by the
                // system after process death can restore it from there.
                this.roomId = roomId
            }
            return fragment
        }
    }

    private fun reqRankPeople() {
        // The arguments value takes precedence over the field, so a recreated dialog still sends
        // the right room id.
        arguments?.getString(ARG_ROOM_ID)?.let { roomId = it }
        val apiService = App.retrofit.create(DollService::class.java)
        apiService.reqReserveCount(roomId).enqueue(object : Tcallback<BaseEntity<ReserveCountInfo>>(){
            override fun onCallback(result: BaseEntity<ReserveCountInfo>, code: Int) {
                // A non-positive code leaves the title and list untouched, and a null binding
                // drops the result as well.
                if (code > 0) {
                    getViewBinding()?.apply {
                        title.text = "排队列表（${result.data.subscribeNum}人）"
                        (rvList.adapter as RecyclerAdapter<ReserveCountInfo.ReservePeople>).setNewData(result.data.subscribeList)
                    }
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = HashMap<String, Any?>()
        data["sf_msg_title"] = "排队人数信息弹框"
        data["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", data)
        getViewBinding()?.apply {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvList.layoutManager = layoutManager
            rvList.adapter = object : RecyclerAdapter<ReserveCountInfo.ReservePeople>(context, R.layout.item_queue_people) {
                override fun convert(helper: BaseViewHolder, item: ReserveCountInfo.ReservePeople) {
                    item.apply {
                        // Nicknames are cut to their first three characters, e.g. "abcdef" becomes
                        // "abc"; the item itself is changed, so the cut value stays if the row
                        // binds again.
                        if (item.nick.length > 3) {
                            item.nick = item.nick.substring(0, 3)
                        }
                    }

                    helper.apply {
                        setImageUrlQuick(R.id.civ_img, item.avatar)
                        setText(R.id.tv_nick, item.nick)
                    }

                }

            }
            val offset = resources.getDimensionPixelSize(R.dimen.s14)
            val width = resources.getDimensionPixelSize(R.dimen.s30)
            rvList.addItemDecoration(LinearDivider(offset, width))
            reqRankPeople()
        }
    }
}
