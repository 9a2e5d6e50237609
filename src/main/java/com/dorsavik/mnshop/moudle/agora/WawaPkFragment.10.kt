package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameStartSendIq
import com.dorsavik.mnshop.bean.NextUserRecvIq
import com.dorsavik.mnshop.bean.agroa.MuteChangeIq
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.TransitionTime
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import de.greenrobot.event.EventBus
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/*
 * This file holds one part of the WawaPkFragment class: the handlers for game start,
 * next-user, share and mute events, the play timer, and the TRTC listener.
 * Members declared in other parts that this code uses:
 *   constructor()
 *   private fun cachePlayInfo(flow: String)
 *   private fun cancelTimer()
 *   private fun checkOnePut(z: Boolean)
 *   private fun clearRestartTask()
 *   private fun giveUpForGameResult(s: String?, z: Boolean)
 *   private fun handPbBaojia()
 *   private fun onAnimateEnd(fragment: WawaPkFragment, animator: ViewPropertyAnimator)
 *   private fun playBg(i: Int)
 *   private fun playSong()
 *   private fun refuseGame(s: String?)
 *   private fun reqAgoraPlayer()
 *   private fun showClock(z: Boolean)
 *   private fun showNestDialog()
 *   private fun showPlayingText(z: Boolean)
 *   private fun showStartKeyboard(z: Boolean)
 *   private fun switchPlayStream(z: Boolean)
 *   fun finishCatch(z: Boolean)
 *   fun getMusicType(): Int
 *   fun sendGameLog(i: Int, s: String?)
 */
class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnClickListener,
    TencentAgoraManager.JoinListener, View.OnTouchListener, ITwoBtnClick2Listener {
    //麦位数据
    var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null
    private var joinSuccess = false
    val handler: Handler = Handler()
    private val MsgQuery = 1
    private val MsgReqNext = 2
    private val MsgRecommend = 4
    private val MsgTimeOutStartIq = 8

    /*娃娃信息*/
    var infos: EnterRoomInfo? = null
    var inventId: String = ""
    private var room: EnterRoomInfo.RoomInfo? = null
    private var mState : GameState? = null
    private var timer: PlayTimer? = null
    private var status: String = ""
    private val TotalPlayTime = 1000 * 60L
    private var leftTime = 0L
    private var isForbidByAnchor = false
    private var chatShow = false

    private fun handleMsgColorAlpha(show: Boolean) {

    }

    private fun initUIStyle() {

    }

    fun onEventMainThread(gameStartSendIq: GameStartSendIq) {
        try {
            LogService.writeLog(App.mContext, gameStartSendIq)
            handler.removeMessages(MsgTimeOutStartIq)
            handler.removeMessages(MsgReqNext)
            (fragmentActivity as BaseActivity).dismissLoadingProgress()
            clearRestartTask()
            // Start replies for another room or doll are ignored, but only after the timeout and
            // next-user messages, the loading dialog and the restart task have already been
            // cleared, so a stray reply still stops those.
            if (!TextUtils.equals(gameStartSendIq.roomid, infos!!.roomInfo?.roomId) ||
                !TextUtils.equals(gameStartSendIq.dollId, infos!!.roomInfo?.dollId)) return
            LogUtil.d("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()))
            // A reply whose non-empty flow equals the flow key of the current game is a repeat of
            // a start already handled and is dropped.
            if (!TextUtils.isEmpty(gameStartSendIq.query.flow) &&
                TextUtils.equals(mState!!.getFlowKey(mState?.gameInfo), gameStartSendIq.query.flow)) {
                return
            }
            LogService.writeLog(App.mContext, "游戏开始前,上一个状态为" + mState!!.status)
            // A reply that arrives while already playing does not restart the round, the timer or
            // the animation.
            if (mState?.isPlaying()!!)return
            handler.removeMessages(MsgQuery)
            LogService.writeLog(App.mContext, "view_button:接收到开始游戏成功，开始游戏按钮可以按，")
            val type = gameStartSendIq.type
            val roomActivity = fragmentActivity as WawaPkRoomActivity
            if (TextUtils.equals(type, "result")) {

                chatShow = false
                hide(viewBinding?.rvChat)
                viewBinding?.tvOpenMsg?.setImageDrawable(App.mContext.resources.getDrawable(R.drawable.cy_pk_zbj_jt_s_2))
                handler.removeMessages(MsgRecommend)
                switchPlayStream(true)
                roomActivity.startNetSpeed()
                if (!TextUtils.isEmpty(gameStartSendIq.query.reverseMsg)) {
                    ToastUtil.show(gameStartSendIq.query.reverseMsg)
                }
                room!!.callLeftTime = gameStartSendIq.query.callMachineLeftTime
                LogUtil.i("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()))

                mState!!.setStatus(GameState.GameStatus.PLAY)
                //保存开始游戏返回的数据
                if (room!!.dollType == 2) {
                    // Only dollType 2 spends a trial; the count is then clamped so it never goes
                    // below 0, for example 0 - 1 becomes 0.
                    room!!.trialLimitNum--
                }
                room?.trialLimitNum = Math.max(0, room?.trialLimitNum!!)
                cachePlayInfo(gameStartSendIq.query.flow)
                showClock(true)
                // isPutDoll counts as true for any value above 0.
                checkOnePut(gameStartSendIq.query.isPutDoll > 0)
                viewBinding?.tvBuyLebi?.text = java.lang.String.format("余额:%s", gameStartSendIq.query.amount)
                if (!TextUtils.isEmpty(gameStartSendIq.query.amount))
                    App.myAccount.data.amount = gameStartSendIq.query.amount

                showStartKeyboard(false)

                viewBinding?.ivReadyGo?.visibility = View.VISIBLE
                handleMsgColorAlpha(true)
                // The ready-go view grows to three times its size over 1.5 s, and onAnimateEnd
                // runs once the animation ends.
                val animator = viewBinding?.ivReadyGo?.animate()!!
                animator.scaleX(3f).scaleY(3f).setDuration(1500)
                    .withEndAction { this.onAnimateEnd(this, animator) }.start()
                // Any earlier countdown is cancelled before a new PlayTimer is created, so two
                // timers never tick into the same text view.
                cancelTimer()
                room?.currentTradingValue = gameStartSendIq.query.guaranteeCatch.currentTradingValue
                room?.totalTradingValue = gameStartSendIq.query.guaranteeCatch.totalTradingValue
                viewBinding?.tvBaojia?.setText("" + room?.currentTradingValue + "/" + room?.totalTradingValue)
                handPbBaojia()
                showPlayingText(false)
                // The first timer runs for whatever leftTime held before this start, which is 0 on
                // the first game; TotalPlayTime (60,000 ms) only takes effect from the next start,
                // because leftTime is reset after the timer is built.
                timer = PlayTimer(leftTime, 1000)
                timer?.start()
                leftTime = TotalPlayTime
                playBg(2)
                try {
                    // Posting the account lets other subscribers pick up the new balance; a
                    // failure here is only printed so it cannot abort the start.
                    EventBus.getDefault().post(App.myAccount)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            } else {
                switchPlayStream(false)
                val error = gameStartSendIq.error
                showStartKeyboard(true)
                 // Only a start that was still pending is reset to IDLE; any other state is left
                 // as it is.
                 if (mState!!.isJustClickStarting()) {
                     mState!!.setStatus(GameState.GameStatus.IDLE)
                }
                if (error != null) {
                    val code = error.code
                    // Codes 506 and 1317 give the game up; 536, 537 and 1324 end handling silently
                    // without a toast or log.
                    if (TextUtils.equals(code, "506")) {
                        LogService.writeLog(context, "开始游戏iq：" + code)
                        giveUpForGameResult(null, false)
                        return
                    }
                    if (TextUtils.equals(code, "536") || TextUtils.equals(code, "537")) {
                        return
                    }
                    if (TextUtils.equals(code, "1317")) {
                        giveUpForGameResult(null, false)
                        return
                    }
                    if (TextUtils.equals(code, "1324")) {
                        return
                    }

                    // When the fragment is detached, nothing is shown and refuseGame is never
                    // reached.
                    if (isAdded) {
                        ToastUtil.show(error.msg)
                        sendGameLog(30, error.msg)
                    } else {
                        return
                    }
                    // Codes 1306, 1302 and 1305 are shown and logged but do not refuse the game.
                    if (TextUtils.equals(code, "1306") ||
                        TextUtils.equals(code, "1302") ||
                        TextUtils.equals(code, "1305")
                    ) {
                        return
                    }
                    // 其余错误码：拒绝本局游戏
                    refuseGame(infos!!.roomInfo?.roomId)
                }

            }
        } catch (e: java.lang.Exception) {
            // Any exception, including a null roomInfo, state or query hit by the !! operators, is
            // only logged, so the rest of the handler is skipped.
            LogUtil.dx(e.message)
        }

    }

     /**
      * The countdown shows whole seconds rounded down, for example 59,400 ms left shows "59s";
      * when it reaches the end, the catch is finished.
      */
     inner class PlayTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            LogUtil.d("倒计时:$seconds")
            viewBinding?.tvBeginText?.setText("" + seconds + "s")
        }

        override fun onFinish() {
            finishCatch(true)

        }
    }



    inner class TRTCCloudImplListener(`object`: FragmentActivity?) : TRTCCloudListener() {
        private val mContext: WeakReference<FragmentActivity?>

        init {
            mContext = WeakReference<FragmentActivity?>(`object`)
        }

        override fun onEnterRoom(l: Long) {
            // A positive value means the room was entered; a zero or negative value marks the join
            // as failed.
            if (l > 0) {
                joinSuccess = true
                // The song plays on entry only when the music type is 0 and the user's role is 2.
                if (getMusicType() == 0) {
                    if (infos?.user?.role == 2) {
                        playSong()

                    }
                }
                reqAgoraPlayer()

                LogUtil.dx("TRTCCloudImplListener->Enter room succeed")
            } else {
                joinSuccess = false
                LogUtil.dx("TRTCCloudImplListener->Enter room failed")
            }
        }

        override fun onError(i: Int, s: String, bundle: Bundle?) {
            LogUtil.dx("TRTCCloudImplListener->sdk callback onError")
            joinSuccess = false
            // Only error code -3301 leaves the room, and only while the activity the listener was
            // built with is still alive; it is held weakly so the listener cannot keep it in
            // memory.
            if (mContext.get() != null && i == -3301) {
                TencentAgoraManager.getInstance().exitRoom()
            }
        }

        override fun onRemoteUserEnterRoom(s: String?) {
            LogUtil.dx("TRTCCloudImplListener->onRemoteUserEnterRoom userId:$s")
        }

        override fun onRemoteUserLeaveRoom(s: String?, i: Int) {
            LogUtil.dx("TRTCCloudImplListener->onRemoteUserLeaveRoom userId:$s")
        }

        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            LogUtil.dx("TRTCCloudImplListener->onUserVideoAvailable available $available userId $userId")
        }

        override fun onUserAudioAvailable(userId: String, available: Boolean) {
            LogUtil.dx("TRTCCloudImplListener->onUserAudioAvailable available $available userId $userId")
        }

        override fun onUserVoiceVolume(volumeInfos: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
            super.onUserVoiceVolume(volumeInfos, totalVolume)
            val adapter = agoraAdapter
            val values = adapter?.data ?: return

            // An empty or null volume report clears the talking flag on every seat.
            if (volumeInfos == null || volumeInfos.isEmpty()) {
                for (`object in values` in values) {
                    `object in values`.setTalking(false)
                }
            } else {
                for (`object in values` in values) {
                    var findIt = false
                    for (info in volumeInfos) {
                        // For the current user, talking needs a volume above 10 and neither a
                        // local mute nor an anchor mute; otherwise the flag is left untouched. For
                        // other users, the flag is set by an id match alone.
                        if (TextUtils.equals(info.userId, Account.curUid())) {
                            if (`object in values`.userId == Account.curUid()
                                && !`object in values`.isLocalMuted //本地禁麦优先于一切
                                && `object in values`.isMuted() == 0 // 房主操作的禁麦关麦说话检测直接不进行
                            ) {
                                findIt = info.volume > 10
                                `object in values`.setTalking(findIt)
                                break
                            }
                        } else {
                            // findIt is overwritten by every entry that follows, so the flag
                            // reflects a comparison with the last such entry rather than any match
                            // in the list.
                            findIt = TextUtils.equals(info.userId, `object in values`.userId)
                            `object in values`.setTalking(findIt)
                        }

                    }
                }
            }
            // Volume callbacks can arrive off the main thread, so the adapter is refreshed on the
            // main thread.
            AppExecutors.mainThread().execute {
                agoraAdapter?.notifyDataSetChanged()
            }

        }
    }

    //收到下一个用户的请求
    fun onEventMainThread(nextUserRecvIq: NextUserRecvIq) {
        // Only a next-user notice addressed to this account stops the pending request and shows
        // the dialog.
        if (TextUtils.equals(App.myAccount.data.userId, nextUserRecvIq.nextUserId)) {
            handler.removeMessages(MsgReqNext)
            showNestDialog()
        }
    }


    fun onEventMainThread(respond: ShareRespond?) {
        // Event 2052 is posted for every share result, including a null one.
        EventBus.getDefault().post(MsgEvent.obtain(2052))
        if (respond != null) when (respond.code) {
            1 -> ToastUtil.show("分享成功")
            2 -> ToastUtil.show("分享取消")
            3 -> ToastUtil.show("分享失败")
            4 -> ToastUtil.show("分享出现错误")
            5 -> ToastUtil.show("分享出现错误")
        }
    }
    fun onEventMainThread(muteIq: MuteChangeIq) {
        // Any isMuted value above 0 counts as an anchor mute of this user's own microphone and
        // both mic buttons.
        if (muteIq.query.userid == Account.curUid()) {
            isForbidByAnchor = muteIq.query.isMuted > 0
            TencentAgoraManager.getInstance().muteSelfMic(muteIq.query.isMuted > 0)
            viewBinding?.ivCloseMic?.isSelected = muteIq.query.isMuted > 0
            viewBinding?.ivCloseMic2?.isSelected = muteIq.query.isMuted > 0
        }
        val lists = agoraAdapter?.data
        if (lists == null || lists.isEmpty()) return
        for (index in lists.indices) {
            // Only the first seat whose id matches is updated.
            if (lists[index].userId == muteIq.query.userid) {
                lists[index].setMuted(muteIq.query.isMuted)
                agoraAdapter?.notifyItemChanged(index)
                break
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(info: EnterRoomInfo, inventId: String): WawaPkFragment {
            val args = Bundle()
            val fragment = WawaPkFragment()
            // The Bundle is empty; infos and inventId live only on this instance and are not
            // restored if the system recreates the fragment.
            fragment.arguments = args
            fragment.infos = info
            fragment.inventId = inventId
            return fragment
        }
    }
}
