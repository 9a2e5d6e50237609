/*
 * Shows the result popup after a catch, choosing background, button labels and log text from
 * dialogType, tradingCatch, shareAwardNumber and outResult, which the caller sets on the public
 * fields before the view is created. A countdown of leftTime seconds runs on the positive button
 * and dismisses the dialog when it ends. Clicks and the timer set clickState, and the dismiss
 * listener reads it: only FALSE calls the listener's left button and sends a game log.
 */
package com.dorsavik.mnshop.moudle.room

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.LotteryResultInfo
import com.dorsavik.mnshop.databinding.DialogCatchSuccessBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import java.util.HashMap

class SuccessDialog : CompatDialogK<DialogCatchSuccessBinding>(), View.OnClickListener {
    /**
     * Filled by handleDialogContent from dialogType and used as the prefix of each log line.
     */
    private var logContent: String? = null    //抓中弹框 日志文件记录
    private var mTimer: TimeCount? = null
    var leftTime: Int = 10
    private var listener: ITwoBtnClickListener? = null
    var lotteryResultInfo: LotteryResultInfo? = null
    /**
     * Set by the close button, or by the negative button when outResult is true; the dismiss
     * listener reads it to log 点击下次再来 and then clears it together with isClickCommit.
     */
    private var isClickGiveUp: Boolean = false
    var catchType: String? = null
    /**
     * Three checks treat it differently: the background tests <= 0, the negative button's code
     * tests != 0 and the share label tests == 0, so -1 keeps the default background yet sends
     * DIALOG_SHARE_BAOJIA.
     */
    var tradingCatch: Int = 0
    /**
     * Set only by the timer's onFinish; the dismiss listener checks it after isClickGiveUp, so the
     * timeout text and game log type 22 win over the give-up text.
     */
    private var isAutoEnd: Boolean = false//超时自动放弃
    var isClickCommit: Boolean = false
    var shareAwardNumber: Int = 0//分享弹框  分享获得的娃娃币数量
    /**
     * When true the negative button reads 下次再来 whatever the dialogType, and clicking it dismisses
     * as a give-up instead of calling onClickRightBtn.
     */
    var outResult: Boolean = false
    var postage: String? = null
    var dollName: String? = null//娃娃名称
    var dialogType: Int = 0//0 抓取成功 1 保底赠送 2一抓即中 3 选款抓取
    var dollImage: String? = null//娃娃图片

    var buttonLeftTime: Long = 0
    private var clickState = ClickState.NONE
    /**
     * When false, the positive button closes the dialog itself after its callback, removing the
     * dismiss listener first so no left-button callback or game log follows.
     */
    var isInRoom = true//是否是房间内弹窗

    companion object {
        //抓取成功
        const val DIALOG_SUCCESS = 0

        //保底赠送
        const val DIALOG_BAOJIA = 1

        //一抓即中
        const val DIALOG_ONE_CATCH = 2

        //选款抓取混合弹框
        const val DIALOG_MIX = 3

        //分享弹框
        const val DIALOG_SHARE = 99

        const val DIALOG_SHARE_BAOJIA = 98

        /**
         * 选款确认抓取
         */
        const val DIALOG_SURE_CATCH = 998

        /**
         * 保底确认占位 即将选款前 先弹此弹框
         */
        const val DIALOG_SURE_CATCH_BAOJIA = 996

        /**
         * 选款赠送
         */
        const val DIALOG_SEND_END = 997

        /**
         *再来一局
         */
        const val DIALOG_SUCCESS_NEXT = 999

        @JvmStatic
        fun newInstance (dialogType: Int, listener: ITwoBtnClickListener): SuccessDialog {
            val args = Bundle()
            val fragment = SuccessDialog()
            fragment.arguments = args
            fragment.dialogType = dialogType
            fragment.listener = listener
            return fragment
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setOnDismissListening(DialogInterface.OnDismissListener {
            // NONE and TRUE dismissals skip all of this; FALSE comes from the close button, the
            // negative give-up, or a timeout with no earlier click.
            if(clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(dialogType, this)
                var content = "点击关闭"
                var abType = 21
                if (isClickGiveUp) {
                    isClickGiveUp = false
                    isClickCommit = false
                    content = "点击下次再来"
                }
                if (isAutoEnd) {
                    content = "超时自动放弃"
                    abType = 22
                }
                AppUtils.sendGameLog(abType)
                (logContent + "：" + content).writeLog()
            }
        })
    }

    override fun onDestroy() {
        mTimer?.cancel()
        getViewBinding()?.ivAnimGuang?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = HashMap<String, Any?>()
        data["sf_msg_title"] = "抓取成功弹窗"
        data["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", data)
        handleDialogContent()
        // E.g. leftTime 5 starts a 5000 ms timer that ticks every 1000 ms.
        if (leftTime == 0) {
            leftTime = 10
        }
        mTimer = TimeCount(leftTime * 1000L, 1000)// 分别表示 几秒 和 倒计时的间隔
        mTimer?.start()

    }


    /**
     * 设置并处理弹框内容
     */
    private fun handleDialogContent() {
        getViewBinding()?.apply {
            var baseBg = R.drawable.cy_zbj_tc_zqcg
            var imageBg = R.drawable.cy_zbj_tc_bj_bg
            // Matches the literal values of DIALOG_SUCCESS through DIALOG_MIX; every other type,
            // such as 99 or 999, logs as 抓取成功 with the default background.
            when (dialogType) {
                0 -> {
                    logContent = "抓取成功"
                }
                1 -> {
                    baseBg = R.drawable.cy_zbj_tc_bj_bg
                    logContent = "保底赠送"

                }
                2 -> {
                    baseBg = R.drawable.cy_zbj_tc_yzjz
                    logContent = "一抓即中"
                }
                3 -> {
                    logContent = "选款抓取成功"
                }
                else -> {
                    logContent = "抓取成功"
                }
            }
            ivAnimGuang.startAnimation()
            // A positive tradingCatch replaces the type's background with imageBg, e.g. type 2
            // with tradingCatch 1 shows cy_zbj_tc_bj_bg.
            base.setImageResource(if (tradingCatch <= 0) baseBg else imageBg)

            ImageUtil.loadImg(this@SuccessDialog, civDoll, dollImage)

            if (dialogType == DIALOG_MIX) {
                negative.text = "立即选款"
            } else if (tradingCatch == 0 && shareAwardNumber > 0) {
                //有分享获取得到娃娃币
                negative.text = "炫耀得" + shareAwardNumber + "币"
            }

            if (outResult) {
                negative.text = "下次再来"
            }
            tvName.text = dollName
            ivClose.setOnClickListener(this@SuccessDialog)
            negative.setOnClickListener(this@SuccessDialog)
            positive.setOnClickListener(this@SuccessDialog)
            (logContent + "弹框").writeLog()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                clickState = ClickState.FALSE
                isClickGiveUp = true
                dismissAllowingStateLoss()
                (logContent + "：" + "点击下次再来").writeLog()
            }
            R.id.negative -> {
                if (outResult) {
                    clickState = ClickState.FALSE
                    isClickGiveUp = true
                    dismissAllowingStateLoss()
                    (logContent + "：" + "点击下次再来").writeLog()
                } else {
                    // Code sent to onClickRightBtn: 99 by default, 98 when tradingCatch is
                    // nonzero, and 3 for DIALOG_MIX regardless, e.g. type 0 with tradingCatch 2
                    // sends 98. This branch neither dismisses nor changes clickState.
                    var buttonPosition = DIALOG_SHARE
                    if (tradingCatch != 0) {
                        buttonPosition = DIALOG_SHARE_BAOJIA
                    }

                    when (dialogType){
                        DIALOG_MIX -> buttonPosition = dialogType
                    }
                    listener?.onClickRightBtn(buttonPosition, this)
                }
            }
            R.id.positive -> {
                // TRUE keeps the later dismissal from counting as a give-up.
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(DIALOG_SUCCESS_NEXT, this)
                (logContent + "：" + "点击再来一局").writeLog()
                //不在房间内时直接关闭，且不触发关闭回调
                if(!isInRoom) {
                    clickState = ClickState.FALSE
                    setOnDismissListening(null)
                    dismissAllowingStateLoss()
                }
            }
        }

        val data = HashMap<String, Any?>()
        data["advertise_name"] = "抓取成功弹窗"
        data["advertise_type"] = "其他"
        data["advertise_id"] = ""
        data["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", data)
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时完毕时触发
            buttonLeftTime = 0
            isAutoEnd = true
            // A TRUE state from the positive button is kept, so a timeout after it dismisses
            // without the left-button callback.
            if(clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            // Integer division drops the fraction, e.g. 4500 ms shows as 4s.
            val leftTime = millisUntilFinished / 1000
            buttonLeftTime = leftTime

            getViewBinding()?.positive?.text = String.format("继续游戏(%ds)", leftTime)
        }
    }

    /**
     * NONE means no decision yet, TRUE a continue via the positive button, FALSE a close that the
     * dismiss listener reports.
     */
    private enum class ClickState{
        NONE, TRUE, FALSE
    }

    /**
     * 属性：关闭弹框的方式
     */
    @Deprecated(message = "2026.4.3 v1.8.0版本删掉")
    var closeCode: Int = 0
}
