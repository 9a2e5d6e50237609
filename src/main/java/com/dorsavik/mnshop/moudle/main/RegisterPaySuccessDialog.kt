/*
 * Shows a popup with the coin total from the purchaseFavor of a NewUserRegisterInfo. newInstance
 * both assigns the field and stores the info as JSON under "info" in the arguments, and
 * onViewCreated parses it back when the field is unset. The view logs a display event and shows
 * the total. Tapping ivGo opens the live room when the doll and room ids exist, logs a click, and
 * then dismisses this dialog and its parent fragment.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.NewUserRegisterInfo
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogRegisterPaySuccessBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils

class RegisterPaySuccessDialog : CompatDialogK<DialogRegisterPaySuccessBinding>() {


    companion object {

        fun newInstance(info: NewUserRegisterInfo): RegisterPaySuccessDialog {
            val args = Bundle()
            val fragment = RegisterPaySuccessDialog()
            // Stored under the key "info", the same key onViewCreated reads back when the field is
            // not set.
            args.putString("info", JSON.toJSONString(info))
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }

    /**
     * Set by newInstance and also kept in the arguments Bundle, so a recreated instance restores it
     * in onViewCreated.
     */
    private lateinit var info: NewUserRegisterInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on an instance without the field set, such as one recreated by the system; a
        // fresh instance already has info from newInstance.
        if (!::info.isInitialized) info = JSON.parseObject(arguments?.getString("info"), NewUserRegisterInfo::class.java)

        val map = hashMapOf<String, Any>()
        map["sf_msg_title"] = "注册奖励/回归奖励有购买项的 支付成功弹窗"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)
        // A null binding leaves the view without a click listener, but the display event above has
        // already been logged.
        val binding = viewBinding ?: return

        // The base amount and the award are added together; for example, an amount of 100 and an
        // awardAmount of 20 show as 120 in both the title and stCoin.
        val coin = info.purchaseFavor.amount + info.purchaseFavor.awardAmount
        binding.tvTitle.text = "恭喜获得${coin}金币\n去抓娃娃吧"
        binding.stCoin.text = "${coin}金币"

        binding.ivGo.setOnClickListener {
            // Both ids must be non-empty to navigate; the click log and both dismissals run either
            // way.
            if (info.dollId.isNotEmpty() && info.roomId.isNotEmpty()) {
                val item = WaWaListInfo().apply {
                    roomId = this@RegisterPaySuccessDialog.info.roomId
                    dollId = this@RegisterPaySuccessDialog.info.dollId
                    fromType = 1
                }
                context?.let { WaWaLiveRoomActivity.start(it, item) }
            }

            val map = hashMapOf<String, Any>()
            map["advertise_name"] = "注册奖励/回归奖励有购买项的 支付成功弹窗"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            map["target_url"] = ""
            AppUtils.eventPoint("PlanPopupClick", map)

            // This dialog dismisses itself first, then the parent fragment it is cast to.
            dismissAllowingStateLoss()
            // this dialog is always shown as a child of the purchase dialog
            (parentFragment as RegisterPurchaseDialog).dismissAllowingStateLoss()
        }
    }
}
