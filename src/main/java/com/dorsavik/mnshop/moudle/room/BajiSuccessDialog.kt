/*
 * Shows a countdown dialog after a hold-machine recharge succeeds, offering to keep playing or to
 * give up the machine. onClick or the TimeCount finishing sets clickState, isAutoEnd and
 * bajiSuccessGiveup before dismissal. The dismiss listener set in onCreate then reads them to call
 * the listener's left button, choose a game-log code and write a log line. The positive button
 * only calls onClickRightBtn and leaves closing to the listener.
 */
package com.dorsavik.mnshop.moudle.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.databinding.DialogBajiSuccessBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.EventTypes
import com.dorsavik.mnshop.util.MyContext
import de.greenrobot.event.EventBus

class BajiSuccessDialog : CompatDialogK<DialogBajiSuccessBinding>(), View.OnClickListener {

    private var listener: ITwoBtnClickListener? = null
    private var mTimer: TimeCount? = null
    private var logContent: String? = null
    private var isAutoEnd = false
    /**
     * Seconds, settable by the caller before showing. onViewCreated caps it at 60.
     */
    var leftTime = 60
    /**
     * Stays NONE until a click or the timer ends. The dismiss listener only acts on FALSE.
     */
    private var clickState = ClickState.NONE
    /**
     * 0 by default, 1 after the negative button, 2 after the timer finishes.
     */
    private var bajiSuccessGiveup = 0
    private var isClickGiveUp = false //是否点击了下机休息
    /**
     * Stores the code in MyContext.bajiRecord, then posts SendBajiLog.
     */
    private fun addBajiLog(type: Int) {
        MyContext.bajiRecord.add(type)
        EventBus.getDefault().post(EventTypes.SendBajiLog())
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.positive->{
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(SuccessDialog.DIALOG_SUCCESS_NEXT, this)
                "$logContent：点击再来一局".writeLog()
            }
            R.id.negative->{
                clickState = ClickState.FALSE
                showToast("放弃霸机，已下机")
                addBajiLog(-7) //放弃霸机
                bajiSuccessGiveup = 1
                isClickGiveUp = true
                dismissAllowingStateLoss()
            }
        }
        // Sent for every click, whichever button.
        AppUtils.eventPoint("PlanPopupClick", mutableMapOf<String, Any>().apply {
            put("advertise_name", "霸机充值成功弹框")
            put("advertise_type", "其他")
            put("advertise_id", "")
            put("target_url", "")
        })
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening { dialog ->
            var tmp = ""
            // The positive path leaves TRUE, so dismissing after "再来一局" logs nothing here.
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(DIALOG_BAJI_SUCCESS, this)
                val str = if (isClickGiveUp) {
                    isClickGiveUp = false
                    "点击下机休息"
                } else {
                    "点击关闭"
                }
                var newChild = 21
                // Giving up by button maps 1 to 26, the timeout maps 2 to 27, and anything else to
                // 21.
                newChild = when (bajiSuccessGiveup) {
                    //放弃霸机
                    1 -> 26
                    2 -> 27
                    else -> 21
                }
                // A timeout always ends as code 27 with "超时自动放弃", whatever the click text was.
                tmp = if (isAutoEnd) {
                    newChild = 27
                    "超时自动放弃"
                } else {
                    str
                }
                AppUtils.sendGameLog(newChild)
                "$logContent：$tmp".writeLog()
            }
        }
    }

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.eventPoint("PlanPopupDisplay", mutableMapOf<String, Any>().apply {
            put("sf_msg_title", "霸机充值成功弹框")
            put("advertise_type", "其他")
        })
        // A value of 90 becomes 60, while 45 stays 45.
        leftTime = if (leftTime > 60) 60 else leftTime
        mTimer = TimeCount(leftTime * 1000.toLong(), 1000)
        mTimer?.start()
        viewBinding?.run {
            positive.setOnClickListener(this@BajiSuccessDialog)
            negative.setOnClickListener(this@BajiSuccessDialog)
        }
        logContent = "霸机充值成功"
        "${logContent}弹框".writeLog()
    }

    private enum class ClickState {
        NONE, TRUE, FALSE
    }

    companion object {
        const val DIALOG_BAJI_SUCCESS = 3

        @JvmStatic
        fun newInstance(listener: ITwoBtnClickListener): BajiSuccessDialog {
            val args = Bundle()
            val fragment = BajiSuccessDialog().apply {
                arguments = args
                this.listener = listener
            }
            return fragment
        }
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            val timeS = millisUntilFinished / 1000
            // For example, 59999 ms left shows 59 s.
            viewBinding?.positive?.text = String.format("继续抓娃娃（%ds）", timeS)
        }

        override fun onFinish() {
            // If the positive button was already clicked, clickState stays TRUE, so the dismiss
            // listener skips logging, though -6 is still recorded.
            if (clickState == ClickState.NONE) clickState = ClickState.FALSE
            isAutoEnd = true
            addBajiLog(-6) //超时
            bajiSuccessGiveup = 2
            dismissAllowingStateLoss()
        }
    }
}
