/*
 * Shows the PK-mode miss popup with a give-up button and a continue button that counts down. The
 * listener passed to newInstance receives a code and the dialog itself. The left button reports
 * give-up without dismissing, so the listener decides what follows. The right button, or the
 * TimeCount timer reaching zero, reports continue and dismisses. The timer starts in onViewCreated
 * and is cancelled in onDestroy.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.DialogCatchPkFailBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener

class PKFailDialog : CompatDialogK<DialogCatchPkFailBinding>(), View.OnClickListener {
    companion object{
        @JvmStatic
        fun newInstance(hit: GameResultIq.Hit, listener: ITwoBtnClick2Listener) = PKFailDialog().apply {
            this.arguments = Bundle()
            this.hit = hit
            this.listener = listener
        }

        //PK认输, 需要弹二次确认
        const val PKDIALOG_FAIL_GIVEUP_1 = -1
        /**
         * Sent to onClickRightBtn both by the button and by the timer's end, so the code alone
         * cannot tell them apart.
         */
        const val PKDIALOG_CONTINUE_CATCH = 111
    }

    /**
     * Held so onDestroy can cancel it and stop later callbacks.
     */
    private var mTimer: TimeCount? = null
    private var logContent: String? = null
    var hit: GameResultIq.Hit? = null
    private var listener: ITwoBtnClick2Listener? = null
    /**
     * Countdown length in seconds. A value of 5 gives a 5,000 ms timer.
     */
    var leftTime = 10  //未抓中 倒计时秒

    private fun handleDialogContent() {
        viewBinding?.run {
            negative.setOnClickListener(this@PKFailDialog)
            positive.setOnClickListener(this@PKFailDialog)
        }
    }

    /**
     * Cancelling first keeps onFinish from calling the listener once the dialog is gone.
     */
    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 数数 埋点
        val params: MutableMap<String, Any> = hashMapOf()
        params["sf_msg_title"] = "PK玩法没抓中弹框"
        params["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", params)
        // 写日志
        logContent = "PK玩法没抓中弹框"
        "弹出$logContent".writeLog()

        handleDialogContent()

        // A zero length would make the timer finish at once, so it falls back to ten seconds.
        if (leftTime == 0){
            leftTime = 10
        }
        mTimer = TimeCount(1000L * leftTime, 1000)
        mTimer?.start()


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> {
                // 写日志
                listener?.onClickLeftBtn(PKDIALOG_FAIL_GIVEUP_1, this)
                "$logContent：点击左边认输,需要弹二次确认".writeLog()
            }
            // This path notifies the listener before dismissing.
            R.id.positive -> {
                listener?.onClickRightBtn(PKDIALOG_CONTINUE_CATCH, this)
                // 写日志
                "$logContent：点击右边继续抓取".writeLog()

                dismissAllowingStateLoss()
            }
        }
        // 数数 埋点
        val params: MutableMap<String, Any> = hashMapOf()
        params["advertise_name"] = "PK玩法没抓中弹框"
        params["advertise_type"] = "其他"
        params["advertise_id"] = ""
        params["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", params)
    }

    /**
     * Inner class, so it can reach listener, viewBinding and the dialog.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() { // 计时完毕时触发
            // Marks that the dialog closed through the timer rather than a click.
            isAutoEnd = true
            listener?.onClickRightBtn(PKDIALOG_CONTINUE_CATCH, this@PKFailDialog)
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) { // 计时过程显示
            val leftSeconds = millisUntilFinished / 1000
            // For 7,600 ms left, the button reads "继续抓取 7s".
            viewBinding?.positive?.text = String.format("%s %ds", "继续抓取", leftSeconds)
        }
    }
    /**
     * False until TimeCount.onFinish sets it.
     */
    private var isAutoEnd = false


}
