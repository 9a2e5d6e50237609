/*
 * Shows the result dialog after a successful PK catch: the minimum award text and a formatted line
 * built from the hit's grab and rank values. It then reports which button the user pressed.
 * newInstance sets the hit, award text and listener as plain fields. onViewCreated records a
 * display event, sets logContent and calls handleDialogContent to fill the views and wire the
 * buttons. Each button click forwards a code to the listener, writes a log line, records a click
 * event and dismisses the dialog.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.text.Html
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.DialogCatchPkSuccessBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener

class PKSuccessDialog : CompatDialogK<DialogCatchPkSuccessBinding>(), View.OnClickListener {
    var hit: GameResultIq.Hit? = null
    var minimumAward: String? = null
    private var listener: ITwoBtnClick2Listener? = null
    private var logContent: String? = null

    companion object {
        /**
         * Codes passed to onClickRightBtn: 100 for the negative button and 0 for the positive
         * (share) button. Both buttons report through the same listener method.
         */
        const val PKDIALOG_SUCCESS = 100
        const val PKDIALOG_SUCCESS_SHARE = 0
        @JvmStatic
        fun newInstance(
            hit: GameResultIq.Hit,
            minimumAward: String?,
            listener: ITwoBtnClick2Listener,
        ): PKSuccessDialog {
            val args = Bundle()
            val fragment = PKSuccessDialog()
            fragment.arguments = args
            fragment.hit = hit
            fragment.minimumAward = minimumAward
            fragment.listener = listener
            return fragment
        }
    }

    private fun handleDialogContent() {
        val bind = viewBinding
        if (bind != null) {
            bind.tvGameDesc.text = "保底奖励" + minimumAward
            // The string resource is formatted with grab and rank and then parsed as HTML, so
            // markup in the resource renders as styled text.
            bind.tvName.text = Html.fromHtml(
                resources.getString(
                    R.string.str_pk_success_desc,
                    hit?.grab?.toString(),
                    hit?.rank?.toString()
                )
            )
            bind.ivAnimGuang.startAnimation()
            bind.negative.setOnClickListener(this)
            bind.positive.setOnClickListener(this)
        }
    }

    /**
     * Both branches call onClickRightBtn, so the code argument is the only thing that tells the
     * listener which button was pressed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> {
                listener?.onClickRightBtn(PKDIALOG_SUCCESS, this)
                (logContent + "：点击左边确定").writeLog()
            }
            R.id.positive -> {
                listener?.onClickRightBtn(PKDIALOG_SUCCESS_SHARE, this)
                (logContent + "：点击右边炫耀战绩").writeLog()
            }
        }
        // Runs after either button, so every click ends with one click event and a dismissal.
        val map: MutableMap<String, Any> = HashMap()
        map["advertise_name"] = "PK玩法抓中弹框"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", map)
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val map: MutableMap<String, Any> = HashMap()
        map["sf_msg_title"] = "PK玩法抓中弹框"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)

        // Set before handleDialogContent wires the buttons, so the click log lines include it.
        logContent = "PK玩法抓中弹框"
        ("弹出" + logContent).writeLog()
        handleDialogContent()
    }
}
