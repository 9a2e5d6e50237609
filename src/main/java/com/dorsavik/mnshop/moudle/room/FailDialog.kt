/*
 * Shows the result of a failed catch with a countdown that gives up on the player's behalf when it
 * runs out. Each way the dialog closes is settled by clickState. The dismiss listener set in
 * onCreate calls onClickLeftBtn and writes a game log only when the state ends as FALSE. Tapping
 * continue sets TRUE, so that dismissal reports nothing. Outside a room it sets FALSE and drops
 * the listener first, so the dialog closes without reporting a give-up.
 */
package com.dorsavik.mnshop.moudle.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.databinding.DialogCatchFailBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils

class FailDialog : CompatDialogK<DialogCatchFailBinding>(), View.OnClickListener {
    private var listener: ITwoBtnClickListener? = null

    private lateinit var gameResultIq: GameResultIq

    /**
     * Set only by the timer's onFinish. It picks log id 22 over 21 so a timeout is told apart from
     * a tap.
     */
    private var isAutoEnd = false

    /**
     * 是否有点击动作
     */
    private enum class ClickState {
        NONE, TRUE, FALSE
    }

    /**
     * Stays NONE until a tap or a timeout. onFinish turns NONE into FALSE but keeps TRUE, so a
     * timeout after tapping continue does not report a give-up.
     */
    private var clickState: ClickState = ClickState.NONE

    /**
     * Can be called before the view exists. flushReserve then finds no binding and only the stored
     * count is updated.
     */
    fun setReserveCountAndFlush(reserveCount: Int) {
        this.reserveCount = reserveCount
        flushReserve()
    }

    private fun flushReserve() {
        try {
            viewBinding?.apply {
                tvContent.text = if (reserveCount > 0)
                    "当前排队人数有${reserveCount}人，放弃游戏，将会被其他人上机抓取"
                else
                    "未抓中\n（连续抓取，更容易抓中哦）"
            }
        } catch (_: Exception) {
        }
    }

    var reserveCount = 0
    /**
     * Length of the countdown in seconds. onViewCreated treats 0 as the default of 10.
     */
    var leftTime = 10

    var isInRoom = true

    /**
     * 按钮倒计时剩余秒数
     */
    var buttonLeftTime = 0L
    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> {
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }

            R.id.positive -> {
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(999, this)
                "$logContent：点击再来一局".writeLog()
                // Outside a room there is no next round to wait for. The dismiss listener is
                // removed before dismissing, so onClickLeftBtn is not called as well.
                if (!isInRoom) {
                    clickState = ClickState.FALSE
                    setOnDismissListening(null)
                    dismissAllowingStateLoss()
                }
            }

        }
        // Sent after either button is handled, including the path that has just dismissed the
        // dialog.
        val params = hashMapOf<String, Any>(
            "advertise_name" to "抓取失败弹框",
            "advertise_type" to "其他",
            "advertise_id" to "",
            "target_url" to "",
        )
        AppUtils.eventPoint("PlanPopupClick", params)
    }

    private var mTimer: TimeCount? = null

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(p0: Long) {
            // The remaining milliseconds are cut down to whole seconds, so 9999 ms shows as 9.
            val leftS = p0 / 1000
            buttonLeftTime = leftS
            viewBinding?.positive?.apply {
                text = String.format("继续游戏(%ds)", leftS)
            }
        }

        override fun onFinish() {
            isAutoEnd = true
            buttonLeftTime = 0
            // Keeps a TRUE already set by a tap, so onFinish reports a give-up only when nobody
            // responded.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOnDismissListening {
            if (clickState == ClickState.FALSE) {
                // 1 - 2 is -1, the same value as DIALOG_FAIL.
                listener?.onClickLeftBtn(1 - 2, this)
                val id = if (isAutoEnd) 22 else 21
                val text = if (isAutoEnd) "超时自动放弃" else "点击下次再来"
                AppUtils.sendGameLog(id)
                "$logContent：$text".writeLog()
            }
        }
    }

    private var logContent: String? = null

    companion object {
        const val DIALOG_FAIL = -1

        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClickListener): FailDialog {
            val args = Bundle()
            val fragment = FailDialog()
            fragment.arguments = args
            fragment.listener = listener
            fragment.gameResultIq = gameResultIq
            return fragment
        }

    }

    override fun onDestroy() {
        // Stops the countdown so onTick and onFinish cannot run on a destroyed dialog.
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val p = hashMapOf<String, Any>(
            "sf_msg_title" to "抓取失败弹框",
            "advertise_type" to "其他"
        )
        AppUtils.eventPoint("PlanPopupDisplay", p)
        if (leftTime == 0) {
            leftTime = 10
        }
        // With leftTime 10 the timer runs 10000 ms and ticks each second, updating the button
        // label until onFinish dismisses the dialog.
        mTimer = TimeCount(leftTime * 1000L, 1000L)
        mTimer?.start()

        viewBinding?.apply {
            negative.setOnClickListener(this@FailDialog)
            positive.setOnClickListener(this@FailDialog)
            //连抓次数显示
            try {
                if (gameResultIq.guaranteeCatch != null) {
                    // The streak tip shows only when the total is positive, the configured count
                    // is positive and the current streak has reached it. "{x}" in the tip text
                    // becomes the total. Any exception here is swallowed and leaves the tip unset.
                    if (gameResultIq.guaranteeCatch.totalTradingValue > 0 && App.myAccount.data.switchData.consecutiveCount > 0
                        && gameResultIq.guaranteeCatch.currentTradingValue >= App.myAccount.data.switchData.consecutiveCount
                    ) {
                        val tip =
                            App.myAccount.data.switchData.guaranteedWinTipText.replace(
                                "{x}",
                                "${gameResultIq.guaranteeCatch.totalTradingValue}"
                            )
                        tvBaojiaTips.text = "您已连续抓了${gameResultIq.guaranteeCatch.currentTradingValue}次。${tip}"
                    }
                }
            } catch (_: Exception) {
            }
        }
        // Called again here because setReserveCountAndFlush may have run before the binding
        // existed.
        flushReserve()

        logContent = "抓取失败"
        val log = "${logContent}弹框".writeLog()

    }
}
