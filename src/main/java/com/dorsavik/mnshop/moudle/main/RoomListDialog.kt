/*
 * Shows the rooms for one doll in a two-column grid, with a header describing the doll.
 * newInstance stores the doll id, and onViewCreated logs a display event, builds the adapter and
 * grid, then calls refresh. refresh shows the spinner and requests the room list; the callback
 * fills the header and passes the rooms to the adapter. Pull-to-refresh repeats the same request,
 * and tapping a room opens the live room and logs a click event.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.Gdm
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.WaWaListBaseData
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogRoomListBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

class RoomListDialog : CompatDialogK<DialogRoomListBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(dollId: String) =
            RoomListDialog().apply {
                arguments = Bundle().apply {
                    putString("dollId", dollId)
                }
                // dollId is also kept in the arguments, so onViewCreated restores it when the
                // system recreates the dialog.
                this.dollId = dollId
            }
    }

    /**
     * Assigned in onViewCreated before the first refresh, so setNewData in the callback finds it
     * initialised.
     */
    private lateinit var mAdp: RecyclerAdapter<WaWaListInfo>

    /**
     * Holds the last successful response; item clicks read the doll id from it, so it is null
     * until a load succeeds.
     */
    private var wawaData: WaWaListBaseData? = null

    private var dollId: String = ""

    private fun refresh() {
        viewBinding?.swipeLayout?.isRefreshing = true

        reqData()
    }

    private fun reqData(){
        // The same fixed arguments 1 and 30 are sent on every call, so pull-to-refresh reloads the
        // same request.
        api?.getRoomList(1,30,dollId)?.enqueue(object : Tcallback<BaseEntity<WaWaListBaseData>>() {
            override fun onCallback(result: BaseEntity<WaWaListBaseData>, i: Int) {
                // The spinner stops on every result, including failures, so a failed request does
                // not leave it spinning.
                viewBinding?.swipeLayout?.isRefreshing = false
                // Only a positive code counts as success; otherwise the previous header and list
                // stay on screen.
                if (i > 0){
                    // viewBinding is null once the view is gone, so a late response is dropped.
                    viewBinding?.let {
                        wawaData = result.data!!
                        ImageUtil.loadImg(activity, it.ivIcon, wawaData?.doll?.icon)
                        // ivYfs is only ever shown here, never hidden, so a later response with
                        // another catchType leaves it visible.
                        if (wawaData?.doll?.catchType == 6){
                            showView(it.ivYfs)
                        }
                        it.tvName.text = wawaData?.doll?.name
                        it.tvPrice.text = wawaData?.doll?.price
                        // An amount of 5 gives "共5台".
                        it.svNum.text = "共${wawaData?.doll?.amount}台"

                        mAdp.setNewData(wawaData?.rooms)
                    }


                }
            }
        })
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Overrides the field with the saved argument, so a recreated dialog still has its doll
        // id.
        arguments?.getString("dollId")?.let { dollId = it }

        val param = HashMap<String, Any>()
        param["sf_msg_title"] = "娃娃房间列表弹框"
        param["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", param)

        viewBinding?.run {
            mAdp = object : RecyclerAdapter<WaWaListInfo>(context, R.layout.item_room_list) {
                override fun convert(helper: BaseViewHolder, item: WaWaListInfo) {

                    helper.setImageUrlQuick(R.id.iv_icon, item.cover)
                    helper.setText(R.id.tv_room, "编号：${item.machineId}")
                    // Status 1 selects the busy icon and text; every other value shows idle.
                    helper.setImageResource(R.id.iv_status, if (item.status == 1) R.drawable.cy_fjlb_icon_hb else R.drawable.cy_fjlb_icon_kx)
                    helper.setText(R.id.tv_status, if (item.status == 1) "火爆中" else "空闲中")
                    // Visibility is set in both branches because rows are reused. With tradingNum
                    // 3, each "{x}" in the alias becomes "3".
                    if (item.tradingNum > 0){
                        helper.setVisible(R.id.tv_baojia_time,true)
                        helper.setText(R.id.tv_baojia_time,App.myAccount.data.switchData.clawGrabAlias.replace("{x}",item.tradingNum.toString()))
                    }else{
                        helper.setVisible(R.id.tv_baojia_time,false)
                    }

                    helper.setOnItemClickListener {
                        // The item's own dollId is replaced with the doll id from the last
                        // response before it is passed on.
                        item.dollId = wawaData?.doll?.dollId
                        WaWaLiveRoomActivity.start(activity!!, item)
                        //参数
                        val params = HashMap<String,Any>()
                        params["advertise_name"] = "娃娃房间列表弹框"
                        params["advertise_type"] = "其他"
                        params["advertise_id"] = ""
                        params["target_url"] = ""
                        AppUtils.eventPoint("PlanPopupClick", params)
                    }
                }
            }

            val manager = GridLayoutManager(context, 2)
            rvRoom.layoutManager = manager

            val width = AppUtils.getWidth(context, 2.7f)
            val width1 = AppUtils.getWidth(context, 2.4f)
            rvRoom.addItemDecoration(
                Gdm(
                    width,
                    0,
                    width1,
                    width1,
                    width1,
                )
            )
            rvRoom.setAdapter(mAdp)

            swipeLayout.setOnRefreshListener(OnRefreshListener {
                refresh()
            })

            // Starts the first load once the adapter and layout are attached.
            refresh()
        }
    }

}
