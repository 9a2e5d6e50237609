/*
 * Lets the user pick one prize out of a mixed-doll room after a catch, or only browse them when
 * show mode is on. newInstance stores the room info, the mode and the catch id in fields.
 * onViewCreated then sets up the guarantee tip and the layout manager and launches reqData.
 * reqData builds and installs the adapter and returns the list, which the caller passes to
 * setNewData. Picking an item asks for confirmation, then sends reqUserChooseMixDoll. A positive
 * result posts EVENT_SELECT_FINISH on EventBus, shows a toast and closes the dialog. Tapping a row
 * opens GiftDetailDialog as a child dialog.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.responseV2
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.MixDollDetail
import com.dorsavik.mnshop.databinding.GiftListDialogBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.MessageDialog
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.JvmStatic

class GiftListDialog : CompatDialogK<GiftListDialogBinding>() {

    private lateinit var roomInfo: EnterRoomInfo.RoomInfo

    /**
     * When true, the select button is hidden on every row, so the list is view-only.
     */
    var isShowMode = false
    /**
     * Sent unchanged with the choice request; it may be null.
     */
    var catchId: String? = null

    /**
     * Installs a new adapter as a side effect before returning the list. On a null response or
     * null data it returns null and installs no adapter, so the caller's safe cast finds nothing
     * and no data is set.
     */
    private suspend fun reqData(): List<MixDollDetail.Data.Dolls>? {
        val result =
            App.retrofit.create(DollService::class.java).reqMixDollDetails(roomInfo.dollId)
                .responseV2()
        if (result != null && result.data != null) {
            viewBinding?.let {
                // The count is the size of the returned list, e.g. three dolls give "以下3款".
                it.tvCatchdoll.text = "抓中娃娃，以下${result.data.list.size}款奖品任选一款"
            }
            viewBinding?.rvList?.adapter =
                object : RecyclerAdapter<MixDollDetail.Data.Dolls>(context, R.layout.gift_list_dialog_item) {
                    override fun convert(
                        helper: BaseViewHolder,
                        item: MixDollDetail.Data.Dolls
                    ) {
                        helper.setImageUrlQuick(R.id.avatar, item.icon)
                        // A doll with stock 0 or below shows the out-of-stock marker.
                        helper.setVisible(R.id.iv_lack,item.stock <= 0)
                        helper.setText(R.id.price, "价格 ${item.price}币／抓")
                        helper.setText(R.id.name, item.name)
                        // The button shows only outside show mode and with positive stock, e.g.
                        // stock 0 hides it even when choosing is allowed.
                        helper.setVisible(R.id.st_select, !isShowMode && item.stock > 0)
                        helper.setOnClickListener(R.id.st_select){
                            MessageDialog.newClean()
                                .setTitle("是否确定选择${item.name}为奖品？")
                                .setButton("取消", "确定")
                                .setOnClickListener {
                                    App.retrofit.create(DollService::class.java)
                                        .reqUserChooseMixDoll(catchId, item.dollId.toString())
                                        .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                            override fun onCallback(
                                                result: BaseEntity<JSONObject>,
                                                i: Int
                                            ) {
                                                // Only a positive i is acted on; any other value
                                                // leaves the dialog open with no message.
                                                if (i > 0) {
                                                    // Lets subscribers elsewhere learn that the choice
                                                    // is done, before this dialog closes.
                                                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SELECT_FINISH))
                                                    showToast("选款成功，可前往我的娃娃列表查看")
                                                    dismissAllowingStateLoss()
                                                }
                                            }
                                        }.acceptNullData(true))
                                }
                                .showAllowingLoss(childFragmentManager, null)
                        }
                        helper.setOnItemClickListener {
                            val dialog = GiftDetailDialog.newInstance(item.dollId.toString(),item.name)
                            dialog.showAllowingLoss(childFragmentManager, null)
                        }
                    }
                }
            return result.data.list
        }
        return null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!::roomInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.let {
           // The tip appears only for a positive total; its "{x}" placeholder is replaced with
           // that number, e.g. 50 puts "50" into the account's tip text.
           if (roomInfo.totalTradingValue > 0){
               showView(it.tvBj)
               it.tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}",roomInfo.totalTradingValue.toString())
           }
            it.rvList.layoutManager = LinearLayoutManager(context)
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                val data = reqData()
                (it.rvList.adapter as? RecyclerAdapter<MixDollDetail.Data.Dolls>)?.setNewData(data)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(isShow: Boolean,catchId: String?,roomInfo: EnterRoomInfo.RoomInfo): GiftListDialog {
            val args = Bundle()
            val fragment = GiftListDialog()
            fragment.arguments = args
            // These values are kept only in fields, so a system-recreated instance hits the
            // isInitialized check and dismisses itself.
            fragment.roomInfo = roomInfo
            fragment.isShowMode = isShow
            fragment.catchId = catchId
            return fragment
        }
    }

}
