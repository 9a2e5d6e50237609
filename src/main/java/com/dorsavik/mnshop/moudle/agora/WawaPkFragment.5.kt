package com.dorsavik.mnshop.moudle.agora

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.im.IMClient
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.GameStartQuery
import com.dorsavik.mnshop.bean.GameStartSendIq
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.StartNoticeIq
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.NoFastClickStartNewUtils
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.SoftInputHelper
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.live2.V2TXLivePlayer

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnTouchListener, View.OnClickListener,
    ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {
    private var softInputHelper: SoftInputHelper? = null

    private var morePeopleSuccessDialog: MorePeopleSuccessDialog? = null
    private var morePeopleFailDialog: MorePeopleFailDialog? = null
    private var pkFailDialog: PKFailDialog? = null
    private var pkSuccessDialog: PKSuccessDialog? = null

    private var livePlayer: V2TXLivePlayer? = null
    var infos: EnterRoomInfo? = null
        private set
    private var room: EnterRoomInfo.RoomInfo? = null
    private var gameUserList: MutableList<OrganizeAvatarEntity> = mutableListOf()
    lateinit var messageAdapter: RecyclerAdapter<Message>

    var messageDialog: MessageDialog? = null
        private set

    private val MsgTimeOutStartIq = 0
    var gameResultIq: GameResultIq? = null
        private set
    lateinit var handler: Handler
    val MsgReqResult = 0
    var mState: GameState? = null
        private set
    private var isWaitingResult = false
    var cacheLogFlow: String? = null
        private set
    private var status = GameListFragment.PK
    var musicType = 0
        private set
    var inventId: String = ""
        private set
    var gamingUser: StartNoticeIq.GamingUser? = null
        private set
    var resultReqCount = 0

    private fun showHandlerResult(isWin: Boolean, resultCode: Int) {
        // A guaranteed catch (tradingCatch == 1) counts as a win whatever isWin says. The dialog
        // is then picked by hit.catchType.
        val result = if (gameResultIq!!.guaranteeCatch.tradingCatch == 1) true else isWin

        if (result) {
            // "10" is the one-to-one PK result and "11" is the multi-player result. Any other
            // catchType shows no dialog, but the win or lose sound still plays.
            if (TextUtils.equals(gameResultIq?.hit?.catchType, "10")) {
                // pk 成功
                if (pkSuccessDialog == null && fragmentActivity != null) {
                    // The default play time is handled only on a one-to-one win.
                    handleDefaultPlayTime(true)
                    pkSuccessDialog = PKSuccessDialog.newInstance(gameResultIq?.hit!!, room?.anyAward, this)
                    pkSuccessDialog?.showAllowingLossFixed(pkSuccessDialog!!, childFragmentManager, "pksuccess")
                }
            } else if (TextUtils.equals(gameResultIq?.hit?.catchType, "11")) {
                // 多人PK结果页
                if (morePeopleSuccessDialog == null && fragmentActivity != null) {
                    morePeopleSuccessDialog = MorePeopleSuccessDialog.newInstance(gameResultIq?.hit!!)
                    morePeopleSuccessDialog?.showAllowingLossFixed(
                        morePeopleSuccessDialog!!, childFragmentManager,
                        "morepeoplesuccess"
                    )
                }
            }
            // Sound 4 plays for a win and sound 3 for a loss. Both play even when no dialog was
            // shown.
            playBg(4)
        } else {
            if (TextUtils.equals(gameResultIq?.hit?.catchType, "10")) {
                // pk 失败
                if (pkFailDialog == null && fragmentActivity != null) {
                    pkFailDialog = PKFailDialog.newInstance(gameResultIq?.hit!!, this)
                    pkFailDialog?.showAllowingLossFixed(pkFailDialog!!, childFragmentManager, "pkfail")
                }
            } else if (TextUtils.equals(gameResultIq?.hit?.catchType, "11")) {
                // 多人PK结果页
                if (morePeopleFailDialog == null && fragmentActivity != null) {
                    morePeopleFailDialog = MorePeopleFailDialog.newInstance(gameResultIq?.hit!!)
                    morePeopleFailDialog?.showAllowingLossFixed(morePeopleFailDialog!!, childFragmentManager,
                        "morepeoplefail")
                }
            }
            playBg(3)
        }
    }

    private fun showInputManager(edt: EditText) {
        edt.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            //请求获得焦点
            requestFocus()
        }

        softInputHelper = activity?.let {
            SoftInputHelper(it)
        }
        // The keyboard listener is set on a new helper every time the input opens.
        softInputHelper!!.setKeyboardListener(object : SoftInputHelper.KeyboardListener {
            override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
                if (isShow) {
                    // With a duration of 0 the chat bar jumps straight to sit above the keyboard.
                    // Hiding uses the default animation.
                    viewBinding?.llChatBottom?.animate()?.translationY(-keyboardHeight.toFloat())?.setDuration(0L)
                        ?.start()
                } else {
                    viewBinding?.llChatBottom?.animate()?.translationY(0f)?.start()
                }
            }
        })

        //显示软键盘
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showNestDialog() {
        handleDefaultPlayTime(false)
        val dialog = PKNextUserDialog.newInstance(this)
        dialog?.showAllowingLossFixed(dialog, childFragmentManager, "pknextuser")
    }

    private fun showPlayingPeople(isShow: Boolean) {
        if (isShow) {
            show(viewBinding?.ivPlaying, viewBinding?.tvName, viewBinding?.civPlayingAvatar)
        } else {
            hide(viewBinding?.ivPlaying, viewBinding?.tvName, viewBinding?.civPlayingAvatar)
        }
    }

    private fun showPlayingText(isShow: Boolean) {
        if (isShow) {
            show(viewBinding?.tvCatchEnd)
            hide(viewBinding?.ivBeginTime, viewBinding?.tvBeginText)
        } else {
            show(viewBinding?.ivBeginTime, viewBinding?.tvBeginText)
            hide(viewBinding?.tvCatchEnd)
            // The countdown label goes back to its starting text of "30s" each time the begin view
            // is shown again.
            viewBinding?.tvBeginText?.text = "30s"
        }

    }

    /**
     * 显示开启键盘UI
     */
    private fun showStartKeyboard(isShow: Boolean) {
        viewBinding?.run {
            // Only roles 1 and 2 get the start-keyboard layout. For any other role the views are
            // left untouched.
            if (infos?.user?.role != 1 &&
                infos?.user?.role != 2
            ) {
                return@run
            }
            if (isShow) {
                show(clBm2, tvNumDesc)
                hide(
                    clGameLayout, clMoreLayout, clBottom1,
                    ivCloseMic
                )
            } else {
                show(clGameLayout, ivCloseMic)
                hide(clBottom1, clBm2, tvNumDesc, clMoreLayout, viewBinding?.tvPlayTimeDesc)
            }
        }
    }

    private fun startGame(startTime: Long) {
        // A second start within 1000 ms is dropped. The loading progress is still dismissed so the
        // spinner does not hang.
        if (NoFastClickStartNewUtils.isFastClick(1000)) {
            (fragmentActivity as BaseActivity).dismissLoadingProgress()
            return
        }
        // A start time of 0 falls back to 10 for the ready countdown.
        var tmpStartTim = if (startTime == 0L) 10L else startTime
        // Any pending start timeout is cleared before a new start request is sent, so an old
        // timeout cannot fire against this one.
        handler.removeMessages(MsgTimeOutStartIq)

        //发送開抓消息
        var startQuery = GameStartQuery()
        startQuery.xmlns = "jabber:iq:doll:gameStart"
        startQuery.req = "StartNew"

        val startIq = GameStartSendIq()
        startIq.id = AppUtils.getRandomCharAndNumr(8)
        startIq.from = App.myAccount.data.userId + "@mk"
        startIq.to = infos!!.roomInfo?.machineId + "@doll"
        startIq.type = "set"
        startIq.roomid = infos!!.roomInfo?.roomId
        startIq.dollId = infos!!.roomInfo?.dollId
        startIq.interactId = inventId
        startIq.query = startQuery
        // The state becomes START before the IQ goes out. The restart runner can then tell a start
        // that is still waiting apart from a game that has begun.
        mState!!.setStatus(GameState.GameStatus.START)
        closeDialogWithoutAction()
        IMClient.getIns().sendMessageV2(startIq)

        dealGameReadyDialog(true, tmpStartTim)
        // When the runner finishes and the state is still just-clicked-starting, no start notice
        // arrived. The state goes back to IDLE and the ready dialog closes.
        App.restartGameRunner.setTaskListener {
            if (mState!!.isJustClickStarting()) {
                mState!!.status = GameState.GameStatus.IDLE
            }
            (fragmentActivity as BaseActivity).dismissLoadingProgress()
            dealGameReadyDialog(false, 0)
        }
        App.restartGameRunner.execute()

    }

    private fun switchPlayStream(isGame: Boolean) {
        // The current stream is stopped before the other one starts: gameSid while in a game, sid1
        // otherwise.
        livePlayer?.stopPlay()
        livePlayer?.startLivePlay(
            if (isGame) {
                infos?.roomInfo?.gameSid
            } else {
                infos?.roomInfo?.sid1
            }
        )
    }


    fun control(command: String) {
        var flow = mState!!.getFlowKey(mState?.gameInfo)

        // A flow key of "0" or an empty one means there is no active round, so no operate command
        // is sent.
        if (mState == null || TextUtils.equals(flow, "0") || TextUtils.isEmpty(flow)) {
            LogUtil.dx("游戏指令flowInfo 为空")
            return
        }

        if (infos == null)
            return

        val uuid = AppUtils.getRandomCharAndNumr(8)

        // The operate IQ carries the command and the current flow key so the machine can match it
        // to the round.
        IMClient.getIns().sendMessage(
            "<iq id=\"" + uuid + "\" type=\"set\" from=\"" + App.myAccount.data.userId + "@mk\" to=\"" +
                    infos!!.roomInfo?.machineId + "@doll\" roomid=\"" + infos!!.roomInfo?.roomId + "\">" +
                    "\t<query xmlns=\"jabber:iq:doll:operatDoll\">" +
                    "\t\t<req>" + command + "</req>" +
                    "\t\t<flow>" + flow + "</flow>" +
                    "\t</query>" +
                    "</iq>"
        )

        LogService.writeLog(App.mContext, "游戏指令" + command)

    }

    fun finishCatch(isAuto: Boolean) {
        if (infos != null) {
            var flow = mState!!.getFlowKey(mState?.gameInfo)
            writeLog("下抓缓存局号为：" + flow)
            if (flow.isNotEmpty()) {
                if (mState != null) {
                    mState!!.setStatus(GameState.GameStatus.CATCHING)
                }
            }

        }
        (fragmentActivity as WawaPkRoomActivity).stopNetSpeed()
        // Catch goes out through control(), so it is sent only when a valid flow key exists. The
        // UI still switches to the catching state either way.
        control("Catch")

        playBg(1)

        showPlayingText(true)

        // Result polling starts 10 s after the catch, and the retry counter restarts at 0 for each
        // round.
        isWaitingResult = true
        resultReqCount = 0
        if (!this.fragmentActivity.isFinishing) handler.sendEmptyMessageDelayed(MsgReqResult, 10 * 1000)

        // The countdown timer stops once the catch is sent, so it cannot trigger a second
        // automatic catch.
        cancelTimer()
    }

    /**
     * Returns the status of the entry that matches the current user, and the last match wins. The
     * result is 0 when the list is empty or the user is not in it.
     */
    fun getGameUserStatu(): Int {
        var statu = 0
        if (gameUserList.isNotEmpty()) {
            for (i in gameUserList) {
                if (TextUtils.equals(App.myAccount.data.userId, i.getUserId())) {
                    statu = i.getStatus()
                }
            }
        }
        return statu
    }

}
