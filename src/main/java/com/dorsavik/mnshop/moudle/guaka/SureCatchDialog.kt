/*
 * A confirm dialog with a 10-second countdown shown in stSure; when the timer ends it goes through
 * sure(), just like the confirm button. Each exit runs the base close hook, tells the listener,
 * logs and dismisses.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogSureCatchBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.moudle.room.SuccessDialog

/**
 * 人工判定房间下抓后的确认弹窗：倒计时内确认结束本局（997，发送结束指令），
 * 或呼叫小哥来确认（998）；倒计时到了按确认处理。buttonEndTime 为点下时剩余的秒数。
 */
class SureCatchDialog : CompatDialogK<DialogSureCatchBinding>() {

    private var listener: ITwoBtnClickListener? = null
    private var timer: CountDownTimer? = null
    /**
     * Seconds left, starting at 10; onViewCreated also uses it to set the timer length.
     */
    private var leftTime = 10L
    var buttonEndTime = 0L
        private set

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClickListener?): SureCatchDialog {
            return SureCatchDialog().apply {
                arguments = Bundle()
                this.listener = listener
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            tvTitle.text = "确认抓取结果"
            tvMsg.text = "是否结束本局，等待出奖结果？"
            tvTips.text = "有疑问可以呼叫小哥前来确认"
            stSure.text = "${leftTime}s"
            positive.text = "确认结束"
            negative.text = "呼叫小哥"
            positive.setOnClickListener { sure() }
            negative.setOnClickListener {
                dialogClickListener?.onClickCloseBefore()
                listener?.onClickRightBtn(SuccessDialog.DIALOG_SURE_CATCH, this@SureCatchDialog)
                "确认抓取弹窗：呼叫小哥".writeLog()
                dismissAllowingStateLoss()
            }
        }
        // 10000 ms with 1000 ms ticks; each tick rounds milliseconds down to seconds, so 4500 ms
        // left shows 4s.
        timer = object : CountDownTimer(leftTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                leftTime = millisUntilFinished / 1000
                viewBinding?.stSure?.text = "${leftTime}s"
            }

            override fun onFinish() {
                // Set to zero so that buttonEndTime records 0 when time runs out.
                leftTime = 0
                sure()
            }
        }.start()
    }

    private fun sure() {
        // Cancelling here means a tap just before the end cannot be followed by onFinish calling
        // sure() again.
        timer?.cancel()
        // The seconds left at confirm time, readable through buttonEndTime.
        buttonEndTime = leftTime
        dialogClickListener?.onClickCloseBefore()
        listener?.onClickRightBtn(SuccessDialog.DIALOG_SEND_END, this)
        "确认抓取弹窗：确认结束".writeLog()
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Ends the countdown however the dialog closes.
        timer?.cancel()
        super.onDestroy()
    }
}
