/*
 * Shows a return-reward dialog whose image comes from `info.coinPic`, and logs a display event
 * when the view is created. Tapping the image logs a click event and requests the regression award
 * for `info.id`. The dialog always closes when the request answers, and opens the live room only
 * on success. `info` lives in a field rather than the arguments bundle, so only instances built by
 * `newInstance` can show anything.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.NewUserRegisterInfo
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogBackGiftBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import org.json.JSONObject

/**
 * 回归礼金弹窗
 */
class BackGiftDialog : CompatDialogK<DialogBackGiftBinding>() {
    private lateinit var info :NewUserRegisterInfo
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `info` is set only by `newInstance`. A fragment built any other way, including one the
        // system recreates from its empty arguments, is closed here before any event is logged.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        val args = HashMap<String, Any>()
        args["sf_msg_title"] = "回归奖励弹框"
        args["advertise_type"] = "其他"
        // The display event is sent once per view creation, before the click handler exists.
        AppUtils.eventPoint("PlanPopupDisplay", args)
        viewBinding?.run {
            ImageUtil.loadImg(this@BackGiftDialog, base, info.coinPic)
            base.setOnClickListener {
                val events = HashMap<String, Any>()
                events["advertise_name"] = "回归奖励弹框"
                events["advertise_type"] = "其他"
                events["advertise_id"] = ""
                events["target_url"] = ""
                AppUtils.eventPoint("PlanPopupClick", events)
                App.retrofit.create(DollService::class.java)
                    .reqRegressionAward(info.id)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(bean: BaseEntity<JSONObject>?, code: Int) {
                            // A positive code is treated as success. Dismissal below runs for
                            // every code, so a failed request just closes the dialog.
                            if (code > 0) {
                                // Navigation needs both ids non-empty. With either one missing, a
                                // successful claim only closes the dialog.
                                if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                                    val waWaInfo = WaWaListInfo()
                                    waWaInfo.roomId = info.roomId
                                    waWaInfo.dollId = info.dollId
                                    waWaInfo.fromType = 1

                                    // `context` is null if the dialog was detached before the
                                    // reply arrived. In that case no activity starts, but the
                                    // dialog is still dismissed.
                                    context?.let { WaWaLiveRoomActivity.start(it, waWaInfo) }
                                }
                            }
                            dismissAllowingStateLoss()
                        }
                    }.acceptNullData(true))
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(info:NewUserRegisterInfo): BackGiftDialog {
            val args = Bundle()
            val fragment = BackGiftDialog()
            fragment.arguments = args
            // `info` is assigned directly and the bundle stays empty, so it does not survive
            // fragment recreation.
            fragment.info = info
            return fragment
        }
    }
}
