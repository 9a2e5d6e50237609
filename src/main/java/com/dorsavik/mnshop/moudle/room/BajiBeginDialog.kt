/*
 * Runs a countdown dialog, 60 seconds by default, in which the user either takes the right button
 * or gives up through a confirmation. A TimeCount ticks each second, relabels the right button and
 * posts UpdateCountDown. When it ends with no choice made, it marks a give-up, posts GiveUpKeep
 * and dismisses. clickState is shared by the click handlers, the timer and the dismiss listener,
 * which reports give-ups with sendGameLog and writeLog.
 */
package com.dorsavik.mnshop.moudle.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogBajiBeginBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.EventTypes
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.view.MessageDialog

import de.greenrobot.event.EventBus

class BajiBeginDialog : CompatDialogK<DialogBajiBeginBinding>(), View.OnClickListener {

    private var listener: ITwoBtnClickListener? = null
    /**
     * Seconds, read once when the view is created, so later changes don't affect a running timer;
     * 60 gives 60000 ms.
     */
    var leftTime = 60

    private var mTimer: TimeCount? = null
    private var isAutoEnd = false
    private var isClickGiveUp = false
    private var logContent: String? = null

    /**
     * 自动放弃：定时器结束
     * 手动放弃：点击放弃并下机
     */
    private var clickState = ClickState.NONE

    /**
     * NONE until a choice is made; TRUE after the right button; FALSE after a give-up by
     * confirmation or by timeout.
     */
    private enum class ClickState {
        NONE, TRUE, FALSE
    }

    /**
     * Appends the value to MyContext.bajiRecord and posts SendBajiLog; a give-up passes -1.
     */
    private fun addBajiLog(like: Int) {
        MyContext.bajiRecord.add(like)
        EventBus.getDefault().post(EventTypes.SendBajiLog())
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            //弹窗关闭时，若为放弃则上报日志
            if (clickState == ClickState.FALSE) {
                if (isAutoEnd) {
                    AppUtils.sendGameLog(25)
                    "$logContent：超时自动放弃".writeLog()
                } else {
                    listener?.onClickLeftBtn(DIALOG_BAJI_BEGIN, this)

                    var code = 21
                    val msg: String
                    if (isClickGiveUp) {
                        msg = "点击放弃霸机"
                        code = 23
                        isClickGiveUp = false
                    } else {
                        msg = "点击关闭"
                    }
                    mTimer?.cancel()
                    AppUtils.sendGameLog(code)
                    "$logContent：$msg".writeLog()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val maps = HashMap<String, Any>().apply {
            put("sf_msg_title", "霸机闪充弹窗")
            put("advertise_type", "其他")
        }
        AppUtils.eventPoint("PlanPopupDisplay", maps)

        mTimer = TimeCount(leftTime * 1000L, 1000)
        mTimer?.start()

        getViewBinding()?.run {
            stLeft.setOnClickListener(this@BajiBeginDialog)
            stRight.setOnClickListener(this@BajiBeginDialog)
        }
        logContent = "霸机闪充"
        "弹出: ${logContent}  弹框".writeLog()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.st_left -> {
                checkExitTips()
            }
            R.id.st_right -> {
                // Set before dismissing so the dismiss listener and a later onFinish don't count
                // this as a give-up. The timer keeps running unless close() is called, so it still
                // posts the final zero countdown.
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(DIALOG_BAJI_BEGIN, this)
                "$logContent ：点击霸机闪充".writeLog()
                dismissAllowingStateLoss()
            }
        }
        // Both buttons log the same click event after their own handling.
        val maps = HashMap<String, Any>().apply {
            put("advertise_name", "霸机闪充弹窗")
            put("advertise_type", "其他")
            put("advertise_id", "")
            put("target_url", "")
        }
        AppUtils.eventPoint("PlanPopupClick", maps)
    }

    private fun checkExitTips() {
        // Only the negative button gets a listener here, and the countdown keeps running while the
        // confirmation is open.
        MessageDialog.newClean()
            .setTitle("余额不足${"\n"}是否确认放弃霸机充值？")
            .setButton("放弃并下机", "继续霸机充值")
            .setNegativeListener { _ ->
                clickState = ClickState.FALSE
                // The flags are set before dismissing so the dismiss listener takes the code 23
                // path.
                addBajiLog(-1)
                isClickGiveUp = true
                dismissAllowingStateLoss()
            }
            .showAllowingLoss(childFragmentManager, null)
    }

    fun close() {
        mTimer?.cancel()
        mTimer = null
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            isAutoEnd = true

            // 霸机：倒计时结束，更新倒计时
            val countDown = EventTypes.UpdateCountDown()
            countDown.time = 0L
            EventBus.getDefault().post(countDown)

            // A right-button choice stays TRUE, so only an unanswered dialog counts as a timeout
            // give-up.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            if (clickState == ClickState.FALSE) {
                EventBus.getDefault().post(EventTypes.GiveUpKeep())
                dismissAllowingStateLoss()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder: 59500 ms shows 59s.
            val sec = millisUntilFinished / 1000

            getViewBinding()?.stRight?.run {
                text = String.format("霸机充值（%ds）", sec)
            }
            // 霸机：倒计时中，更新倒计时
            val countDown = EventTypes.UpdateCountDown()
            countDown.time = millisUntilFinished
            EventBus.getDefault().post(countDown)
        }
    }

    companion object {

        const val DIALOG_BAJI_BEGIN = 5

        @JvmStatic
        fun newInstance(listener: ITwoBtnClickListener): BajiBeginDialog {
            val args = Bundle()
            val fragment = BajiBeginDialog()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }
}
