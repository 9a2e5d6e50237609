/*
 * A countdown confirm dialog: a 10-second CountDownTimer rewrites the message on each tick and,
 * when it runs out, takes the same path as tapping confirm. Confirm and call-helper both run the
 * base close hook, report to the room listener, log with flow and dismiss; they differ only in the
 * code passed.
 */
package com.dorsavik.mnshop.moudle.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogSureCatchBaojiaBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.room.ITwoBtnClickListener
import com.dorsavik.mnshop.moudle.room.SuccessDialog

/**
 * 保夹模式下的下抓确认弹窗（与 SureCatchDialog 同样的 997/998 两个出口），flow 为本局流水号，写进日志。
 */
class SureCatchBaojiaDialog : CompatDialogK<DialogSureCatchBaojiaBinding>() {

    private var listener: ITwoBtnClickListener? = null
    private var flow: String? = null
    private var timer: CountDownTimer? = null
    /**
     * Seconds left; this also sets the timer length, so 10 gives a 10000 ms countdown.
     */
    private var leftTime = 10L
    /**
     * Copied from leftTime on confirm: a tap with 6 seconds showing records 6, and a timeout
     * records 0.
     */
    var buttonEndTime = 0L
        private set

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClickListener?, flow: String?): SureCatchBaojiaDialog {
            return SureCatchBaojiaDialog().apply {
                arguments = Bundle()
                this.listener = listener
                this.flow = flow
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            tvTitle.text = "保夹确认"
            tvMsg.text = "是否结束本局，等待出奖结果？(${leftTime}s)"
            positive.text = "确认结束"
            negative.text = "呼叫小哥"
            positive.setOnClickListener { sure() }
            negative.setOnClickListener {
                // Stopping the timer first keeps onFinish from calling sure() after this path has
                // closed the dialog.
                timer?.cancel()
                dialogClickListener?.onClickCloseBefore()
                listener?.onClickRightBtn(SuccessDialog.DIALOG_SURE_CATCH, this@SureCatchBaojiaDialog)
                "保夹确认弹窗：呼叫小哥 flow=$flow".writeLog()
                dismissAllowingStateLoss()
            }
        }
        timer = object : CountDownTimer(leftTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down: 7980 ms left shows 7, and the first tick, just
                // under 10000, shows 9.
                leftTime = millisUntilFinished / 1000
                viewBinding?.tvMsg?.text = "是否结束本局，等待出奖结果？(${leftTime}s)"
            }

            override fun onFinish() {
                // Set to zero so that a timed-out confirm records 0 in buttonEndTime.
                leftTime = 0
                sure()
            }
        }.start()
    }

    private fun sure() {
        timer?.cancel()
        buttonEndTime = leftTime
        dialogClickListener?.onClickCloseBefore()
        listener?.onClickRightBtn(SuccessDialog.DIALOG_SEND_END, this)
        "保夹确认弹窗：确认结束 flow=$flow".writeLog()
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        // Stops the countdown if the dialog is destroyed without a tap.
        timer?.cancel()
        super.onDestroy()
    }
}
