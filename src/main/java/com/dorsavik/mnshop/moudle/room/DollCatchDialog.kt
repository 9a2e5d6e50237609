/*
 * Shows a list of dolls the user has caught, opened for a given room. The room reaches the dialog
 * only through newInstance. onViewCreated closes at once without it, otherwise wires the back
 * button to DollDetailDialog, builds the adapter and calls reqData. The server response fills the
 * adapter, and the adapter's empty view shows a placeholder image and text.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.DollsCatchRecordEntity
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.DialogDollCatchBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.TransitionTime

class DollCatchDialog : CompatDialogK<DialogDollCatchBinding>() {

    private lateinit var adapter: RecyclerAdapter<DollsCatchRecordEntity.CatchRecords>
    private lateinit var room: EnterRoomInfo.RoomInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // room is not in the arguments, so a dialog recreated by the system has no room and closes
        // straight away.
        if (!::room.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        AppUtils.eventPoint("PlanPopupDisplay", mutableMapOf<String, Any>().apply {
            put("sf_msg_title", "娃娃抓中记录弹框")
            put("advertise_type", "其他")
        })
        viewBinding?.run {
            ivBack.setOnClickListener {
                // Back swaps this dialog for the detail dialog of the same room, so the two
                // alternate rather than stack.
                DollDetailDialog.newInstance(room).showAllowingLoss(activity?.supportFragmentManager, null)
                dismissAllowingStateLoss()
            }

            adapter = object : RecyclerAdapter<DollsCatchRecordEntity.CatchRecords>(context, R.layout.item_dialoh_catch) {
                override fun convertEmpty(helper: BaseViewHolder) {
                    super.convertEmpty(helper)
                    helper.setImageResource(R.id.iv_empty, R.drawable.cy_zt_icon_kong)
                    helper.setText(R.id.tv_empty, "啊哦，记录都被雪藏了~")
                }

                override fun convert(helper: BaseViewHolder, item: DollsCatchRecordEntity.CatchRecords) {
                    helper.setText(R.id.tv_name, "${item.name}")
                    helper.setImageUrlQuick(R.id.civ_doll, item.avatar)
                    // Shows how far item.startTime is from the current time, measured in days by
                    // TransitionTime.
                    helper.setText(R.id.tv_time, TransitionTime(System.currentTimeMillis()).twoDateDistanceOfDay(item.startTime))
                }
            }
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter

            // Called after adapter is assigned, because the callback writes into it.
            reqData()
        }
    }

    private fun reqData() {
        App.retrofit.create(DollService::class.java)
            .reqCatchRecords()
            .enqueue(object : Tcallback<BaseEntity<DollsCatchRecordEntity>>() {
                override fun onCallback(entity: BaseEntity<DollsCatchRecordEntity>?, code: Int) {
                    // With acceptNullData(true) the callback also runs when data is null, and a
                    // null list is passed to setNewData as is. A non-positive code leaves the list
                    // untouched.
                    if (code > 0) {
                        adapter.setNewData(entity?.data?.list)
                    }
                }
            }.acceptNullData(true))
    }

    companion object {

        fun newInstance(room: EnterRoomInfo.RoomInfo): DollCatchDialog {
            val args = Bundle()
            val fragment = DollCatchDialog().apply {
                arguments = args
                // Kept only in memory, not in the Bundle.
                this.room = room
            }
            return fragment
        }
    }
}
