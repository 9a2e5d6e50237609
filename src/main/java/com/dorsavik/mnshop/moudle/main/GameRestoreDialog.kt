/*
 * Offers to restore an interrupted machine game, choosing its message and button labels from
 * GameRestoreMode status and leftTime. newInstance stores the mode in a field, and onViewCreated
 * dismisses at once if that field is unset. Otherwise it logs a display event, fills the title and
 * two buttons, and starts a per-second countdown while time remains. The countdown, the no-time
 * case for high statuses and the negative button can each call handleGiveUp. That sends a give-up
 * request for the machine plus a game log tagged 21 for the button or 22 for timeouts. onDestroy
 * cancels the timer so onFinish cannot run after the dialog is gone.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.GameRestoreMode
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogCleanMsgBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyContext
import com.talrera.compose.net.Tcallback

/**
 *
 * @description 机器断线重连弹框
 *
 */
class GameRestoreDialog : CompatDialogK<DialogCleanMsgBinding>(){
    private var timer: CountDownTimer? = null
    private lateinit var gameInfo: GameRestoreMode

    companion object {
        @JvmStatic
        fun newInstance(gameInfo: GameRestoreMode): GameRestoreDialog {
            val args = Bundle()

            val fragment = GameRestoreDialog()
            fragment.arguments = args
            fragment.gameInfo = gameInfo
            return fragment
        }
    }

    /**
     * The request's result is ignored (empty callback, toast off), and the game log is sent right
     * after enqueueing rather than waiting for the reply.
     */
    private fun handleGiveUp(from: Int) {
        val giveUpService = App.retrofit.create(DollService::class.java)
        giveUpService.giveUp(gameInfo.machineId).enqueue(object :
            Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            override fun onCallback(entity: BaseEntity<GiveUpKeepEntity>?, t: Int) {
            }

        }.showToast(false))
        AppUtils.sendGameLog(from)
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::gameInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["sf_msg_title"] = "游戏恢复弹框"
        params["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", params)
        viewBinding?.apply {
            hideView(message)
            var msg = ""
            var leftBtn = "放弃并下机"
            var rightBtn = "继续游戏"
            // Statuses outside 3, 4, 5, 7 and 8 leave msg empty and keep the default labels.
            when(gameInfo.status) {
                3, 4 -> msg = "您还有正在进行中的游戏，是否继续游戏？"
                5 -> msg = "您还有正在进行中的游戏，确定继续游戏？"
                7 -> {
                    msg = "您的爆机充值还未结束，是否进入房间继续爆机充值？"
                    rightBtn = "继续充值"
                }
                8 -> {
                    msg = "您已完成爆机充值，是否进入房间继续游戏？"
                }
            }
            // Expired case for statuses above 4: leftTime of 1 or less counts as over, and zeroing
            // it keeps the countdown below from starting. Example: status 7 with leftTime 1 shows
            // the watch labels, then gives up at once because status is at least 7.
            if (gameInfo.status > 4 && gameInfo.leftTime <= 1) {
                leftBtn = "休息一会"
                rightBtn = "前往围观"
                gameInfo.leftTime = 0
                when(gameInfo.status) {
                    5 -> {
                        msg = "您的游戏已经结束，可前往房间继续围观"
                        leftBtn = "查看结果"
                    }
                    7 -> {
                        msg = "爆机失败，超时未充值，可前往房间继续围观"
                    }
                    8 -> {
                        msg = "爆机失败，超时未上机，可前往房间继续围观"
                    }
                }
            }
            title.text = msg
            negative.text = leftBtn
            positive.text = rightBtn
            // Statuses 3 and 4 hide the negative button and widen positive to 71.1% of the parent
            // at a 192:38 ratio. The params are assigned back so the layout picks up the change.
            if (gameInfo.status == 3 || gameInfo.status == 4) {
                hideView(negative)
                (positive.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.matchConstraintPercentWidth = 0.711f
                    it.dimensionRatio = "192:38"
                    positive.layoutParams = it
                }
            }
            if (gameInfo.leftTime > 0) {
                // leftTime is in seconds. For example, 10 gives a 10000 ms timer whose ticks show
                // the right label with the whole seconds left, rounded down.
                timer = object : CountDownTimer(gameInfo.leftTime * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        positive.text = String.format("%s（%ds）", rightBtn, millisUntilFinished / 1000)
                    }

                    // The timeout flag in MyContext is set before giving up with source 22 and
                    // closing.
                    override fun onFinish() {
                        MyContext.isBjRestoreTimeOut = true
                        handleGiveUp(22)
                        dismissAllowingStateLoss()
                    }
                }
                timer?.start()
            } else {
                // With no countdown, statuses 7 and up give up at once with source 22, while lower
                // statuses wait for a button.
                if (gameInfo.status >= 7) handleGiveUp(22)
            }
            negative.setOnClickListener {
                // The label shows which case applies. The status-5 expired label opens the game
                // record list, the label set for other expired statuses only closes, and the
                // default label gives up with source 21.
                val isWatch = leftBtn == "查看结果"
                if (isWatch) {
                    AppUtils.jumpUrl(context, "app://gameRecordList");
                } else if (leftBtn != "休息一会") {
                    handleGiveUp(21)
                }
                val watchParams: MutableMap<String, Any> = HashMap()
                watchParams["advertise_name"] = "游戏恢复弹框"
                watchParams["advertise_type"] = "其他"
                watchParams["advertise_id"] = ""
                watchParams["target_url"] = ""
                AppUtils.eventPoint("PlanPopupClick", watchParams)
                dismissAllowingStateLoss()
            }
            // Opens the live room for the stored doll and room ids only while the fragment has an
            // activity, then logs the click and closes.
            positive.setOnClickListener {
                val roomList = WaWaListInfo()
                roomList.dollId = gameInfo.dollId
                roomList.roomId = gameInfo.roomId
                activity?.also { WaWaLiveRoomActivity.start(it, roomList) }
                val clickParams: MutableMap<String, Any> = HashMap()
                clickParams["advertise_name"] = "游戏恢复弹框"
                clickParams["advertise_type"] = "其他"
                clickParams["advertise_id"] = ""
                clickParams["target_url"] = ""
                AppUtils.eventPoint("PlanPopupClick", clickParams)
                dismissAllowingStateLoss()
            }
        }
    }
}
