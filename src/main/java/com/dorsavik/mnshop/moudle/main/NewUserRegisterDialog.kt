/*
 * Shows a coin reward popup for a newly registered user from the NewUserRegisterInfo given to
 * newInstance. When the view is created, it logs a display event, loads the coin picture into the
 * base view and fills in the coin texts. Tapping the base view opens the live room when both the
 * doll and room ids are present, logs a click event and then dismisses. The info reaches the
 * instance only through a field assignment, so newInstance is the only way the dialog gets data to
 * show.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.NewUserRegisterInfo
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogNewUserRegisterBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

class NewUserRegisterDialog : CompatDialogK<DialogNewUserRegisterBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: NewUserRegisterInfo): NewUserRegisterDialog {
            // The Bundle stays empty because info is assigned to the field, not put in the
            // arguments.
            val args = Bundle()
            val fragment = NewUserRegisterDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }

    /**
     * Set only by newInstance, not stored in the arguments Bundle, so a fragment rebuilt by the
     * system after process death reaches onViewCreated with this uninitialized and dismisses itself.
     */
    private lateinit var info: NewUserRegisterInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check must come before any read of info, because reading an uninitialized lateinit
        // property throws.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val map = hashMapOf<String, Any>()
        map["sf_msg_title"] = "新人注册奖励弹窗"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)
        // The display event is logged before this check, so it fires even when the binding is null
        // and nothing else is set up.
        val binding = viewBinding ?: return
        // A null or empty picture skips the load and leaves the layout's own image in place.
        if (!info.coinPic.isNullOrEmpty()) {
            ImageUtil.loadImg(this, binding.base, info.coinPic)
        }

        // The same coin value feeds both views; for example, a coin of 50 shows as 50 in tvCount
        // and is embedded in the tvContent text.
        binding.tvContent.text = "获得${info.coin}金币"
        binding.tvCount.text = "${info.coin}"

        binding.base.setOnClickListener {
            // Both ids must be non-empty to navigate; otherwise the tap still logs the click and
            // dismisses.
            if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                val item = WaWaListInfo().apply {
                    // Inside apply, the left-hand names resolve to the WaWaListInfo receiver, so
                    // the qualified this is needed to read the dialog's info.
                    roomId = this@NewUserRegisterDialog.info.roomId
                    dollId = this@NewUserRegisterDialog.info.dollId
                    fromType = 1
                }
                // With no context, meaning the fragment is detached, the room is not opened, but
                // logging and dismissal still happen.
                context?.let { WaWaLiveRoomActivity.start(it, item) }
            }
            val map = hashMapOf<String, Any>()
            map["advertise_name"] = "新人注册奖励弹窗"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            map["target_url"] = ""
            AppUtils.eventPoint("PlanPopupClick", map)
            dismissAllowingStateLoss()
        }
    }
}
