/*
 * Runs a PK claw-machine room: it plays the room's live stream, joins a voice channel through
 * TencentAgoraManager, and sends start, move and catch commands as IQ messages through IMClient.
 * Server pushes arrive by EventBus at the onEventMainThread overloads. onCreate registers for
 * events and takes the shared GameState; initData then builds the players, applies entry data in
 * showEnterRoom and wires the views in initOthers. A round runs startGame, then a type "result"
 * GameStartSendIq that sets PLAY and starts PlayTimer, then finishCatch, then a GameResultIq that
 * opens a result dialog and returns mState to IDLE.
 */
package com.dorsavik.mnshop.moudle.agora

import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.im.IMClient
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.AudienceBaseInfo
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.StartNoticeIq
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.room.AppealDialog
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.DateUtils
import com.dorsavik.mnshop.view.CustomPopWindow
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.SoftInputHelper
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.live2.V2TXLivePlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.GameOver
import com.dorsavik.mnshop.bean.GameRestoreMode
import com.dorsavik.mnshop.bean.GameStartQuery
import com.dorsavik.mnshop.bean.GameStartSendIq
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.bean.NextUserRecvIq
import com.dorsavik.mnshop.bean.OnePutWawa
import com.dorsavik.mnshop.bean.PKVirturalRoomPlayerInfo
import com.dorsavik.mnshop.bean.ResultInfo
import com.dorsavik.mnshop.bean.SystemFailure
import com.dorsavik.mnshop.bean.WebShareParam
import com.dorsavik.mnshop.bean.agroa.MuteChangeIq
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayCreateRoomActivity
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayOrganizeActivity
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.room.DollDetailDialog
import com.dorsavik.mnshop.moudle.room.LivePlayShowDialog
import com.dorsavik.mnshop.moudle.room.ShareDialog
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.util.MyLinearLayoutManager
import com.dorsavik.mnshop.util.NoFastClickStartNewUtils
import com.dorsavik.mnshop.util.NoFastClickUtils
import com.dorsavik.mnshop.util.SensitiveWordsUtils
import com.dorsavik.mnshop.util.TransitionTime
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.ToastUtil
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.mmkv.MMKV
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import de.greenrobot.event.EventBus
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * Touch events drive the four direction pads, clicks drive every other button, the two-button
 * callbacks receive the integer codes that the PK result and give-up dialogs report back, and
 * JoinListener receives the voice-channel join outcome.
 */
class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(),
    View.OnTouchListener, View.OnClickListener,
    ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {


    /**
     * finishCatch resets this to 0 at every catch; nothing in this class increments it.
     */
    var resultReqCount = 0

    private val songArray = arrayOf("xcbjyy.mp3")

    /**
     * playBg indexes this array. Index 0 plays on a direction press and on the music toggle, 1 on
     * a catch, 2 when a start reply succeeds, 3 on a lost round and 4 on a won round.
     */
    private val soundFiles = arrayOf(
        "dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"
    )
    /**
     * Set in onStart and cleared in onStop. reloadVideo resumes the video stream only while it is
     * true.
     */
    private var mStarted = false// 记录游戏是否开始
    /**
     * Assigned by newInstance and replaced by requestEnterRoom. Many methods dereference it with
     * !!, so it must be set before initData runs.
     */
    var infos: EnterRoomInfo? = null
    /**
     * Copied from infos.roomInfo in showEnterRoom. The start-reply handler later writes
     * callLeftTime, trialLimitNum and the trading values into this object.
     */
    var room: EnterRoomInfo.RoomInfo? = null
    /**
     * Taken from MyContext.gameState in both onCreate and initWidget, so status changes made here
     * are visible to any other code that holds the same GameState.
     */
    var mState: GameState? = null //游戏状态
    private var livePlayer: V2TXLivePlayer? = null
    private var audioPlayer: V2TXLivePlayer? = null//背景音乐播放器
    private var isAudioPushSuccess = false
    private var needRepush = false
    /**
     * The running PlayTimer for the current round. cancelTimer stops it and sets this back to
     * null, so a later start always builds a fresh timer.
     */
    var timer: PlayTimer? = null
    private val MsgSwitchStream = 200//切流

    /**
     * Set true by finishCatch and cleared when this user's own GameResultIq is accepted.
     */
    private var isWaitingResult = false
    private var isReEnterRoom = false
    /**
     * Set when the network event reports the connection lost (obj false) and by MsgQuery. When a
     * later network event reports it back (obj true) while this is set, reloadVideo(false) resumes
     * playback.
     */
    private var shouldReload = false

    private var popWindow: CustomPopWindow? = null
    private var pressMediaPlayer: MediaPlayer? = null
    /**
     * Handled by an empty branch. startGame and the start-reply handler remove any pending copy.
     */
    private val MsgTimeOutStartIq = 10000

    /**
     * Posted 10 seconds after a catch. The handler calls reqGameResult("") so the cached flow key
     * is used. An accepted GameResultIq removes the pending message.
     */
    val MsgReqResult = 1000//请求结果
    /**
     * When handled, restarts the IM client with the stored session id if the network is available
     * and sets shouldReload. A start reply removes any pending copy.
     */
    private val MsgQuery = 1020//查询网络是否成功
    private val OrderHandler = 1021
    private val IqGameOutTime = 10000  //请求接口，返回结果超时时间
    /**
     * Each PKGAMETIMER message shows its arg1 as elapsed time and then posts the next one a second
     * later. Once started, the chain runs until handleDefaultPlayTime removes it.
     */
    private val PKGAMETIMER = 2233  //PK 计时
    /**
     * Posted 500 ms after initOthers and handled by an empty branch.
     */
    private val MsgCatchFrag = 1030

    private val MsgRecommend = 1040
    /**
     * For players (role > 0), showEnterRoom posts this after 30 seconds, and reqNextHttp reposts
     * it every 30 seconds until the restore status is 6. A start reply or a NextUserRecvIq for
     * this user removes it.
     */
    private val MsgReqNext = 1050

    private var messageDialog: MessageDialog? = null
    private var cacheLogFlow: String? = null
    private var isMyGame = false
    private var isForbidByAnchor = false
    private var isFirst = true

    private var pkSuccessDialog: PKSuccessDialog? = null
    private var pkFailDialog: PKFailDialog? = null
    private var pkGiveupDialog: PKGiveUpDialog? = null
    private var morePeopleSuccessDialog: MorePeopleSuccessDialog? = null
    private var morePeopleFailDialog: MorePeopleFailDialog? = null

    private var gamingUser: StartNoticeIq.GamingUser? = null
    /**
     * Filled only by reqGameUser. The list order is the queue order that handRankTip numbers from
     * 1.
     */
    private var gameUserList: MutableList<OrganizeAvatarEntity> = mutableListOf()// 房间成员
    private var gameResultIq: GameResultIq? = null

    private var canTimer = false
    var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null

    private var status: String = ""


    /**
     * Milliseconds for one round. PlayTimer ticks every second, and its first tick shows 30150 /
     * 1000 = 30 as "30s". leftTime starts at this value and is restored to it after each started
     * round.
     */
    private val TotalPlayTime = 30150L

    // 剩余时间
    private var leftTime = TotalPlayTime
    ///  观众列表
    private var userList: MutableList<AudienceBaseInfo.AudienceUser> = arrayListOf()
    /**
     * Shows userList, which getAudienceList refills with at most three entries.
     */
    private var audienceAdapter: AudienceAdapter? = null
    /**
     * Handler used only for the audience refresh runnable. onDestroy clears it separately from
     * handler.
     */
    private val pHandler = Handler()
    private val DELAY_TIME = 15 * 1000L
    private var appealDialog: AppealDialog? = null

    /**
     * Interaction id. It is sent with the player-list query, stamped on chat messages and start
     * IQs, used to filter incoming chat, and placed in the share link.
     */
    var inventId = ""
    lateinit var messageAdapter: RecyclerAdapter<Message>
    /**
     * Seconds counter for the PKGAMETIMER chain. It starts at 1, rises by one per tick, and
     * handleDefaultPlayTime(false) resets it to 1.
     */
    private var pkPlayTime = 1

    private var enterRoomTime = 0L
    private var joinSuccess = false
    private var musicType = 0
    private var ordered = false
    private var softInputHelper: SoftInputHelper? = null
    private var songIndex = 0
    private var streamTaskId: String? = null

    companion object {

        @JvmStatic
        fun newInstance(info: EnterRoomInfo, inventId: String): WawaPkFragment {
            val args = Bundle()
            val fragment = WawaPkFragment()
            fragment.arguments = args
            fragment.infos = info
            fragment.inventId = inventId
            return fragment
        }
    }


    /**
     * Removes only restartRunner from the shared App.restartGameRunner, leaving other tasks in
     * place.
     */
    private fun removeRestartTask() {
        App.restartGameRunner.removeTask(restartRunner)
    }

    /**
     * Fires when the start wait runs out. It resends StartNew only if mState does not report
     * playing, so a start reply that already set PLAY suppresses the retry.
     */
    private val restartRunner: Runnable = Runnable {
        if (!mState!!.isPlaying) {
            restartGame()
        }
    }

    /**
     * Schedules restartRunner on the shared runner. The delay comes from dealGameReadyDialog,
     * which receives it from startGame.
     */
    private fun addRestartTask(time: Long) {
        App.restartGameRunner.addTask(restartRunner, time)
    }


    /**
     * Runs after a result dialog is shown, so the finished round's flow and ids no longer match
     * later IQs.
     */
    private fun deleteGameInfo() {
        mState!!.clearLocalGameInfo()
    }

    /**
     * Toggled by tv_open_msg and forced to false when a round starts, which also hides the chat
     * list.
     */
    private var chatShow = true

    /**
     * Unlike removeRestartTask, this clears every task in the shared runner, then hides the
     * loading text.
     */
    private fun clearRestartTask() {
        App.restartGameRunner.clear()
        dealGameReadyDialog(false, 0)
    }

    /**
     * With status true it schedules a retry after leftTime and shows tvLoadingGame; with false it
     * cancels the retry and hides the text. For example, startGame(0) arrives here with 10, which
     * goes straight to addTask.
     */
    private fun dealGameReadyDialog(status: Boolean, leftTime: Long) {
        if (status) {
            addRestartTask(leftTime)
        } else {
            removeRestartTask()
        }
        if (status) {
            show(getViewBinding()?.tvLoadingGame)
            LogUtil.dx("GameReadyDialog:显示 “不要走开，正在进入游戏...”")
        } else {
            hide(getViewBinding()?.tvLoadingGame)
            LogUtil.dx("GameReadyDialog:关闭 “不要走开，正在进入游戏...”")
        }
    }


    private var oneAgoraPlayerHeight = 0
    private var moreAgoraPlayerHeight = 0
    private var mHasEnterRoom = false


    private var describe = ""


    /**
     * The dismiss listeners are detached before dismissing, so closing these dialogs here triggers
     * none of their follow-up actions. The two more-people dialogs are only dereferenced, which
     * lets showHandlerResult create new ones.
     */
    private fun closeDialogWithoutAction() {
        if (pkSuccessDialog != null) {
            pkSuccessDialog?.setOnDismissListening(null)
            pkSuccessDialog?.dismissAllowingStateLoss()
            pkSuccessDialog = null
        }
        if (pkFailDialog != null) {
            pkFailDialog?.setOnDismissListening(null)
            pkFailDialog?.dismissAllowingStateLoss()
            pkFailDialog = null
        }
        if (pkGiveupDialog != null) {
            pkGiveupDialog?.setOnDismissListening(null)
            pkGiveupDialog?.dismissAllowingStateLoss()
            pkGiveupDialog = null
        }
        morePeopleSuccessDialog = null
        morePeopleFailDialog = null
    }

    /**
     * User ids muted locally. handleForbidMic adds or removes the current user, and reqGameUser
     * re-marks matching players as isLocalMuted after each refresh.
     */
    var localForbidUserList: MutableList<String> = mutableListOf() // 被主播禁止说话的人的列表
    /**
     * Chat messages whose sender id is in this list are dropped by onEventMainThread(Message).
     */
    internal var localForbidMsgUserList: MutableList<String> = arrayListOf()  // 本地禁言的用户列表
    /**
     * While clClock is visible the one-put button is left as it is; only when it is hidden does
     * show pick visible or gone.
     */
    private fun checkOnePut(show: Boolean) {
        val hasVoice = getViewBinding()?.clClock?.visibility == View.VISIBLE
        if (!hasVoice) {//clClock 不可见时才切换一键下爪按钮
            if (show) {
                show(getViewBinding()?.ivOnePut)
            } else {
                hide(getViewBinding()?.ivOnePut)
            }
        }
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. Several what codes have empty branches and do nothing when
     * delivered.
     */
    internal val handler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0, 1 -> {
                }

                MsgSwitchStream -> {

                }


                2 -> {
                    // Message 2 refreshes the audience list for the current room id.
                    if (infos != null) getAudienceList(infos!!.roomInfo?.roomId)
                }
                MsgTimeOutStartIq -> {

                }
                MsgReqResult -> {
                    reqGameResult("")
                }
                MsgQuery -> {
                    // Dropping queued copies first means a burst of MsgQuery posts restarts the IM
                    // client only once.
                    handler.removeMessages(MsgQuery)
                    if (AppUtils.isNetworkAvailable(App.mContext)) {
                        IMClient.getIns().start(App.myAccount.data.sessionId)
                    }
                    shouldReload = true
                }


                MsgCatchFrag -> {

                }
                PKGAMETIMER -> {
                    // The label shows arg1, the value captured when the message was posted.
                    // pkPlayTime is then bumped, so the next message carries the new value: arg1 =
                    // 1 shows one second, pkPlayTime becomes 2, and the next message carries 2.
                    getViewBinding()?.tvPlayTimeDesc?.text = "已用时长：${DateUtils.getPkPlayTime(msg.arg1)}"
                    pkPlayTime++
                    handlePlayTime()
                }

                3 -> {

                }
                MsgReqNext -> {
                    reqNextHttp()
                }


            }
        }
    }

    /**
     * Refreshes the audience list and reposts itself every DELAY_TIME (15 s). initOthers starts
     * it, and only the pHandler clear in onDestroy stops it.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (infos != null) {
                getAudienceList(infos!!.roomInfo?.roomId)
            }
            pHandler.postDelayed(this, DELAY_TIME)
        }
    }

    /**
     * Safe to call with no timer; after it returns, timer is null.
     */
    private fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    private fun handlePlayTime() {
        // 每秒刷新一次 PK 用时
        val msg = handler.obtainMessage(PKGAMETIMER)
        // arg1 carries the counter value so the handler need not read the field when it runs.
        msg.arg1 = pkPlayTime
        handler.sendMessageDelayed(msg, 1000)
    }


    private var onInfoListener = IMediaPlayer.OnInfoListener { _, _, _ ->
        false
    }

    /**
     * Counts down the remaining play time in one-second steps. Each tick prints whole seconds, and
     * onFinish performs an automatic catch through finishCatch(true).
     */
    inner class PlayTimer(second: Long, mSecond: Long) :
        CountDownTimer(second, mSecond) {

        override fun onFinish() {
            finishCatch(true)
        }

        override fun onTick(leftTime: Long) {
            // Integer division truncates, so 29999 ms shows as 29 s.
            val time = leftTime / 1000
            LogUtil.d("倒计时:" + time)
            getViewBinding()?.tvBeginText?.text = "${time}s"
        }

    }

    /**
     * 记录本局游戏信息
     */
    private fun cachePlayInfo(flowKey: String?) {
        // Stores the round's flow key and the room, doll and machine ids from room into
        // mState.gameInfo, stamps the start on the monotonic elapsedRealtime clock, and persists
        // the key via setFlowKey. cacheLogFlow keeps a copy for sendGameLog. room must be non-null
        // because of the !! on roomFirstCatchShareAwardNumber.
        mState?.gameInfo?.flow = flowKey
        cacheLogFlow = flowKey
        mState?.gameInfo?.roomId = room?.roomId
        mState?.gameInfo?.dollId = room?.dollId
        mState?.gameInfo?.machineId = room?.machineId
        mState?.gameInfo?.roomFirstCatchShareAwardNumber = room!!.roomFirstCatchShareAwardNumber
        mState?.gameInfo?.startTime = SystemClock.elapsedRealtime()
        LogUtil.d(
            "retro LOG:getFlowKey:---setFlowKey-bb-" + mState!!
                .gameInfo.flow + "------" + infos!!.user?.flow
        )
        mState?.setFlowKey(if (mState == null) null else mState!!.gameInfo, flowKey)
    }



    /**
     * Starts using the server-supplied leftTime as the retry delay. If user or leftTime is null,
     * no start is sent.
     */
    private fun autoStartGame() {
        cacheLogFlow = infos?.user?.flow
        infos?.user?.leftTime?.let { startGame(it.toLong()) }
    }



    /**
     * Caps the mic list at three rows once it has items. Each of the first three rows counts its
     * cl_item height plus the s5 gap, and the total adds s14. For example, rows of 100 px with s5
     * = 10 and s14 = 20 give 3 × 110 + 20 = 350 for the capped height and 110 for the one-row
     * height.
     */
    private val micGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val adapter = getViewBinding()?.rvMicGroup?.adapter as RecyclerAdapter<*>
            val itemCount = adapter.itemCount
            // 列表为空就不处理
            if (itemCount == 0) {
                // An empty list returns before the listener is removed, so it waits for a later
                // layout with data. After the first non-empty layout it removes itself, so a list
                // of three or fewer rows is never capped, even if it grows later.
                return
            }
            // 移除监听，避免重复操作
            getViewBinding()?.rvMicGroup?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            // vHeight accumulates the capped height; vHeight1 keeps the first row alone for the
            // collapsed state.
            var vHeight = 0
            var vHeight1 = 0

            // This gap matches the s5 divider that initOthers adds between rows.
            val dp3 = App.mContext.resources.getDimensionPixelSize(R.dimen.s5)
            // 超过 3 项时，按前 3 项的高度限制列表高度
            if (itemCount > 3) {
                for (i in 0 until 3) {
                    // 单独记录第一项的高度
                    if (i == 0) {
                        val vHeight3 = (getViewBinding()?.rvMicGroup?.findViewHolderForLayoutPosition(
                            i
                        )) as BaseViewHolder
                        vHeight1 = vHeight3.getView<View>(R.id.cl_item).height + dp3
                    }
                    val holder = (getViewBinding()?.rvMicGroup?.findViewHolderForLayoutPosition(
                        i
                    )) as BaseViewHolder
                    vHeight = vHeight + holder.getView<View>(R.id.cl_item).height + dp3
                }
                // The extra s14 is added once, on top of the three rows.
                vHeight = vHeight + App.mContext.resources.getDimensionPixelSize(R.dimen.s14)

                val layoutParams = getViewBinding()?.rvMicGroup?.layoutParams
                layoutParams?.height = vHeight
                getViewBinding()?.rvMicGroup?.requestLayout()
                // 最大高度
                moreAgoraPlayerHeight = vHeight
                // These two heights feed the iv_mic_jiantou toggle in onClick; while they remain
                // 0, that toggle falls back to scaling by item count.
                oneAgoraPlayerHeight = vHeight1
            }
        }
    }



    fun setWhiteTheme(): Boolean {
        return false
    }



    /**
     * Every caller passes a room id as the argument. On data it keeps at most the first three
     * audience entries and shows the audience count.
     */
    private fun getAudienceList(inventId: String?) {
        App.retrofit.create(DollService::class.java).reqAudienceList(inventId)
                .enqueue(object : Tcallback<BaseEntity<AudienceBaseInfo>>() {
                    override fun onCallback(t: BaseEntity<AudienceBaseInfo>?, hasData: Int) {
                        if (hasData > 0) {
                            val data = t?.data
                            val audience = data?.audience
                            val list = data?.list

                            userList.clear()
                            if (null != list && list.isNotEmpty()) {
                                // subList(0, 3) keeps indexes 0 to 2, so a list of five shows its
                                // first three.
                                if (list.size > 3) {
                                    userList.addAll(list.subList(0, 3))
                                } else {
                                    userList.addAll(list)
                                }
                            }
                            // If audience is null, the count text is set to null.
                            viewBinding?.stPeopleNum?.text = audience?.toString()
                            audienceAdapter?.setNewData(userList)
                        }
                    }
                })
    }

    /**
     * Calls the giveUp endpoint for the room's machine. On data it hands the response to
     * handleComeAgain, which picks WATCH or IDLE from the returned count.
     */
    private fun giveUpForGameResult(reason: String?, isFromBaodui: Boolean) {
        LogUtil.dx("--giveUpGame-pk22222--")
        App.retrofit.create(DollService::class.java)
                .giveUp(infos?.roomInfo?.machineId)
                .enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    override fun onCallback(t: BaseEntity<GiveUpKeepEntity>?, hasData: Int) {
                        if (hasData > 0) {
                            handleComeAgain(t, hasData)
                        }
                    }
                })
    }

    /**
     * Showing also focuses the input field and opens the keyboard; hiding closes the input method
     * for the same field.
     */
    private fun handChatLayout(show: Boolean) {
        if (show) {
            show(viewBinding?.llChatBottom)
            viewBinding?.editMessage?.let { showInputManager(it) }
        } else {
            hide(viewBinding?.llChatBottom)
            AppUtils.hideInputMethod(requireContext(), viewBinding?.editMessage)
        }
    }

    /**
     * Both values come from room with !!, so room and both trading values must be non-null here.
     */
    private fun handPbBaojia() {
        viewBinding?.pbBaojia?.max = room?.totalTradingValue!!
        viewBinding?.pbBaojia?.progress = room?.currentTradingValue!!
    }

    /**
     * count is each member's 1-based queue position. For the current user, a recorded catchTime
     * shows position, time and rank; otherwise the number of people ahead is shown.
     */
    private fun handRankTip() {
        if (gameUserList.isNotEmpty()) {
            var count = 0

            gameUserList.forEach { gameUser ->
                ++count

                if (App.myAccount.data.userId.equals(gameUser.userId)) {
                    if (gameUser.catchTime > 0) {
                        viewBinding?.tvNumDesc?.text = "\u4f60\u662f" + count + "\u53f7\uff0c" + DateUtils.getPkPlayTime(gameUser.catchTime) + "\uff08\u76ee\u524d\u7b2c" + gameUser.rank + "\u540d\uff09"
                    } else {
                        // waitCount counts every member in the whole list whose status is above 1.
                        var waitCount = 0
                        gameUserList.forEach { user ->
                            if (user.status > 1) {
                                ++waitCount
                            }
                        }
                        // users queued before this one, minus those already past status 1
                        when {
                            // Example: at position 4 with two members above status 1, the text
                            // reports 4 - 1 - 2 = 1 person ahead. Position 1, or a result of 0,
                            // shows only the position.
                            count - 1 == 0 || count - 1 - waitCount == 0 -> {
                                viewBinding?.tvNumDesc?.text = "\u4f60\u662f" + count + "\u53f7"
                            }
                            else -> {
                                viewBinding?.tvNumDesc?.text = "\u4f60\u662f" + count + "\u53f7\uff0c\u524d\u9762" + (count - 1 - waitCount) + "\u4e2a\u4eba"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when the room has a trading total. The show flag picks the wider box (32.5% width,
     * 122:36 ratio) or the narrow one (25%, 94:36), then refreshes the text and progress bar.
     */
    private fun handleBaojiaState(show: Boolean) {
        if (room!!.totalTradingValue > 0) {

            val params = viewBinding?.clBaojia?.layoutParams as ConstraintLayout.LayoutParams
            val tvParams: ViewGroup.MarginLayoutParams = viewBinding?.tvBaojia?.layoutParams as ConstraintLayout.LayoutParams

            if (show) {
                // matchConstraintPercentWidth is a share of the parent constraint width, so 0.325
                // means 32.5%.
                params.matchConstraintPercentWidth = 0.325f
                params.dimensionRatio = "122:36"
                tvParams.rightMargin = App.mContext.resources.getDimensionPixelSize(R.dimen.s29)
            } else {
                params.matchConstraintPercentWidth = 0.25f
                params.dimensionRatio = "94:36"
                tvParams.rightMargin = App.mContext.resources.getDimensionPixelSize(R.dimen.s35)
            }

            viewBinding?.tvBaojia?.text = room!!.currentTradingValue.toString() + "/" + room!!.totalTradingValue

            handPbBaojia()
        }
    }

    /**
     * Role 0 gets the audience bottom bar; roles 1 and 2 get clBm2. Any other role leaves the
     * layout untouched.
     */
    private fun handleBottomLayout() {
        viewBinding?.apply {
            when (infos?.user?.role) {
                0 -> {
                    show(clBottom1)
                    hide(clBm2)
                    hide(clGameLayout, clMoreLayout)
                }
                // Players start on the waiting bar; showStartKeyboard(false) later swaps in the
                // game controls.
                1, 2 -> {
                    show(clBm2)
                    hide(clBottom1, clGameLayout, clMoreLayout)
                }
            }
        }
    }

    /**
     * Runs when a result or give-up dialog reports a close code. It drops the dialogs without
     * callbacks, returns to the normal stream, stops the elapsed timer with a counter reset, and
     * restores the idle controls.
     */
    private fun handleDefaultLayout() {
        closeDialogWithoutAction()
        switchPlayStream(false)
        handleDefaultPlayTime(false)
        handleComeAgain()
    }

    /**
     * isGaming true stops the PKGAMETIMER chain but keeps pkPlayTime; false also resets it to 1.
     * Either way the queue text is hidden.
     */
    private fun handleDefaultPlayTime(isGaming: Boolean) {
        handler.removeMessages(PKGAMETIMER)

        if (!isGaming) {
            pkPlayTime = 1
        }
        canTimer = false
        viewBinding?.tvNumDesc?.visibility = View.GONE
    }

    /**
     * Blocked while the anchor has muted this user or before the voice channel is joined.
     * Otherwise it flips both mic buttons, mutes or unmutes through the manager, and mirrors the
     * state into the current user's row and localForbidUserList.
     */
    private fun handleForbidMic() {
        viewBinding?.apply {
            if (isForbidByAnchor) {
                ToastUtil.show("\u60a8\u5df2\u88ab\u623f\u4e3b\u7981\u9ea6\uff0c\u65e0\u6cd5\u64cd\u4f5c\uff01")
                return
            }
            if (!joinSuccess) {
                ToastUtil.show("\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u6253\u5f00\u661f\u6f6e\u8054\u76df\u7684\u9ea6\u514b\u98ce\u6743\u9650")
                return
            }
            // The two buttons are flipped separately. They stay matched because every other path
            // that sets them (restoreMicStatus, joinFail, MuteChangeIq) sets both at once.
            ivCloseMic.isSelected = !ivCloseMic.isSelected
            ivCloseMic2.isSelected = !ivCloseMic2.isSelected

            tvCloseMic2.text = if (ivCloseMic2.isSelected) "\u95ed\u9ea6" else "\u5f00\u9ea6"
            TencentAgoraManager.getInstance().muteSelfMic(ivCloseMic.isSelected)

            // Recording the id in localForbidUserList lets reqGameUser restore the muted flag
            // after the adapter data is replaced.
            var data = agoraAdapter?.data
            if (data != null && data.isNotEmpty()) {
                for (i in data.indices) {
                    if (data[i].userId == Account.curUid()) {
                        data[i].isLocalMuted = ivCloseMic.isSelected
                        data[i].isSelfMuted = data[i].isLocalMuted
                        if (data[i].isLocalMuted) {
                            if (!localForbidUserList.contains(data[i].userId)) localForbidUserList.add(data[i].userId)
                        } else {
                            if (localForbidUserList.contains(data[i].userId)) localForbidUserList.remove(data[i].userId)
                        }
                        agoraAdapter?.notifyItemChanged(i)
                        break
                    }
                }
            }
        }

    }

    /**
     * Checks run in order: empty text, sensitive words, then anchor mute. A passing message goes
     * out as groupchat and is also appended locally.
     */
    private fun handleMessageSend() {
        val content = viewBinding?.editMessage?.text

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u5185\u5bb9\u540e\u53d1\u9001")
        } else {
            if (SensitiveWordsUtils.contains(content.toString())) {
                ToastUtil.show("\u6587\u660e\u53d1\u8a00\uff0c\u6d88\u606f\u4e0d\u80fd\u6709\u975e\u6cd5\u8bcd\u6c47\u54e6")
                return
            }
            if (isForbidByAnchor) {
                ToastUtil.show("\u60a8\u5df2\u88ab\u623f\u4e3b\u7981\u8a00\uff0c\u65e0\u6cd5\u53d1\u9001\u6d88\u606f\uff01")
                return
            }
            // The from field is the user id plus "@mk", and message_id is a random 8-character
            // string. exceptUser carries the sender's own id.
            val sendMessage = Message()
            sendMessage.from = App.myAccount.data.userId + "@mk"
            sendMessage.to = "live_route.mk"
            sendMessage.message_id = AppUtils.getRandomCharAndNumr(8)
            sendMessage.body = content.toString()
            sendMessage.nick = App.myAccount.data.nick
            sendMessage.newstype = "text"
            sendMessage.type = "groupchat"
            sendMessage.roomid = infos?.roomInfo?.roomId
            sendMessage.inventId = inventId
            sendMessage.exceptUser = App.myAccount.data.userId
            IMClient.getIns().sendMessageV2(sendMessage)

            // The local copy is appended without waiting for the server, then the list scrolls to
            // its last index, dataSize - 1.
            messageAdapter.add(sendMessage)
            viewBinding?.rvChat?.smoothScrollToPosition(messageAdapter.dataSize - 1)

            viewBinding?.editMessage?.setText("")

            handChatLayout(false)
        }

    }

    /**
     * The chosen type is saved per user under "<uid>wwj_music", which initData reads back. Type 0
     * plays the background song; types 1 and 2 pause it.
     */
    private fun handleMusic() {
        handleMusicType()

        // The key includes the current uid, so each account keeps its own setting.
        MMKV.defaultMMKV().encode(Account.curUid() + "wwj_music", musicType)
        if (musicType == 0) {
            playSong()
        } else {
            TencentAgoraManager.getInstance().pausePlayMusic()
        }
    }

    /**
     * Types 1 and 2 have their own icons; 0 and any other value use the default one.
     */
    private fun handleMusicType() {
        when (musicType) {
            1 -> {
                viewBinding?.ivMusic?.setImageResource(R.drawable.cy_zbj_icon_yxk2)
            }
            2 -> {
                viewBinding?.ivMusic?.setImageResource(R.drawable.cy_zbj_icon_yxg)
            }
            else -> {
                viewBinding?.ivMusic?.setImageResource(R.drawable.cy_zbj_icon_yxk)
            }
        }
    }

    /**
     * callType 1 is used during a round, 2 when not playing, and 3 from the settle clock. The type
     * chooses the log text and is passed to settleDoll when the user confirms.
     */
    private fun handleSettleDialog(callType: Int) {
        val onTxt = when (callType) {
            1 -> {
                "\u6e38\u620f\u4e2d\u4e00\u6b21\u6027\u6446\u5a03\u5a03"
            }
            2 -> {
                "\u89c2\u4f17\u7aef\u4e00\u6b21\u6027\u6446\u5a03\u5a03"
            }
            else -> {
                "\u6446\u5a03\u5a03"
            }
        }

        // Both buttons write a log entry; only the confirm button calls settleDoll.
        messageDialog = MessageDialog.newInstance().setLayoutRes(R.layout.dialog_settle_doll)
                .setTitle("\u786e\u5b9a\u53ec\u5524\u5c0f\u54e5\u5c06\u5a03\u5a03\u590d\u4f4d\u5230\u521d\u59cb\u4f4d\u7f6e?")
                .setOnClickListener {
                    settleDoll(callType)
                    LogService.writeLog(context, "\u53ec\u5524" + onTxt + "\u5f39\u7a97\uff1a\u70b9\u51fb\u53ec\u5524\u5c0f\u54e5\u54e5")
                }
                .setNegativeListener {
                    LogService.writeLog(context, "\u53ec\u5524" + onTxt + "\u5f39\u7a97\uff1a\u70b9\u51fb\u53d6\u6d88\u53ec\u5524")
                }
                .setButton("\u53d6\u6d88\u53ec\u5524", "\u53ec\u5524\u6446\u8d27")

        messageDialog?.show(childFragmentManager, "PUT")
        LogService.writeLog(context, "\u5f39\u51fa\u53ec\u5524" + onTxt + "\u5f39\u7a97")
    }

    /**
     * Adds a local message of type "system", which convert draws in a single color with no nick
     * highlight.
     */
    private fun handleSystmeMsgTip() {
        val msg = Message()
        msg.message_id = AppUtils.getRandomCharAndNumr(8)
        msg.body =
            activity?.resources?.getString(R.string.str_system_msg_tip)
        msg.nick = "系统消息"
        msg.newstype = "text"
        msg.type = "system"
        messageAdapter.add(msg)
    }

    /**
     * Several of these views are also registered in initWidget. setOnClickListener replaces the
     * previous listener, so the repeat has no extra effect.
     */
    private fun initListener() {
        viewBinding?.ivClose?.setOnClickListener(this)
        viewBinding?.civDoll?.setOnClickListener(this)
        viewBinding?.ivCloseMic?.setOnClickListener(this)
        viewBinding?.settleClock?.setOnClickListener(this)
        viewBinding?.ivOnePut?.setOnClickListener(this)
        viewBinding?.tvOpenMsg?.setOnClickListener(this)
        viewBinding?.ivCreatRoom?.setOnClickListener(this)
        viewBinding?.ivMsg?.setOnClickListener(this)
        viewBinding?.ivShare?.setOnClickListener(this)
        viewBinding?.ivCharge?.setOnClickListener(this)
        viewBinding?.ivMore?.setOnClickListener(this)
        viewBinding?.ivMsg2?.setOnClickListener(this)
        viewBinding?.ivShare2?.setOnClickListener(this)
        viewBinding?.ivCloseMic2?.setOnClickListener(this)
        viewBinding?.ivCharge2?.setOnClickListener(this)
        viewBinding?.ivMore2?.setOnClickListener(this)
        viewBinding?.moreClose?.setOnClickListener(this)
        viewBinding?.ivStatement?.setOnClickListener(this)
        viewBinding?.ivMusic?.setOnClickListener(this)
        viewBinding?.viewFront?.setOnClickListener(this)
        viewBinding?.tvMessageSend?.setOnClickListener(this)
        viewBinding?.ivMicJiantou?.setOnClickListener(this)
    }


    /**
     * convert normalizes and stores item.body on each bind. System messages use one color; other
     * messages color the nick and its separator.
     */
    private fun initMsgAdapter() {
        messageAdapter = object :
            RecyclerAdapter<Message>(context, R.layout.item_pk_room_msg) {
            override fun convert(helper: BaseViewHolder, item: Message) {
                // toDBC's result is written back into the item, so the stored body changes on the
                // first bind.
                item.body = AppUtils.toDBC(item.body)
                val tvMsg = helper.getView(R.id.tv_msg) as TextView

                val totaMsg = item.nick + "：" + item.body
                if (TextUtils.equals(item.type, "system")) {
                    tvMsg.setTextColor(
                        App.mContext.resources.getColor(R.color.c_57FFF7)
                    )
                    tvMsg.text = totaMsg
                } else {
                    val color = App.mContext.resources.getColor(R.color.c_FFEE68)
                    // The +1 covers the separator. For nick "Ann", the span covers indexes 0 to 4,
                    // which is "Ann" plus the separator.
                    val length = item.nick.length + 1
                    val span = SpannableString(totaMsg)
                    span.setSpan(
                        ForegroundColorSpan(color),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    tvMsg.text = span
                }

                // Reporting is unavailable while playing, for messages with no sender, and for the
                // user's own messages.
                helper.setOnItemClickListener {
                    if (mState != null && mState!!.isPlaying) return@setOnItemClickListener
                    if (TextUtils.isEmpty(item.from)) return@setOnItemClickListener
                    val userId = AppUtils.getUserIdFrom(item.from)
                    if (TextUtils.equals(userId, Account.curUid())) return@setOnItemClickListener
                    var isForbid = false
                    if (localForbidUserList.isNotEmpty()) {
                        for (item in gameUserList) {
                            if (TextUtils.equals(item.userId, userId)) isForbid = true
                        }
                    }
                    // Role 2 marks the reporter as anchor, and any role above 0 marks them as in
                    // the PK.
                    val isAnchor = if (infos!!.user!!.role == 2) 1 else 0
                    val isPkIng = if (infos!!.user!!.role > 0) 1 else 0
                    val paramater = EvidentiaryReportDialog.Paramater(
                        EvidentiaryReportDialog.TYPE_PLAY_ROOM, isAnchor, isPkIng, userId, infos?.roomInfo?.roomId ?: "",
                        inventId, isForbid
                    )

                    EvidentiaryReportDialog.newInstance(
                        paramater
                    ).apply {
                        onclickListener = MsgAdapterClickListener(this@WawaPkFragment, userId, item)
                    }.showAllowingLoss(this@WawaPkFragment.childFragmentManager, "")
                }
            }
        }
        viewBinding?.rvChat?.layoutManager = MyLinearLayoutManager(requireContext())
        viewBinding?.rvChat?.adapter = messageAdapter
        handleSystmeMsgTip()
    }

    /**
     * initListener runs before the null check. audioVideo is pushed 10000 px sideways, keeping the
     * audio player's render view off-screen while the view still exists.
     */
    private fun initOthers() {
        initListener()
        if (viewBinding == null) return

        viewBinding?.audioVideo?.translationX = 10000f
        // The pads use touch rather than click so that both press and release can be sent.
        viewBinding?.ivLeft?.setOnTouchListener(this)
        viewBinding?.ivBottom?.setOnTouchListener(this)
        viewBinding?.ivRight?.setOnTouchListener(this)
        viewBinding?.ivUp?.setOnTouchListener(this)
        viewBinding?.ivGo?.setOnClickListener(this)
        // initData calls showEnterRoom before this method, so this text replaces the "NO：" label
        // set there.
        viewBinding?.tvId?.text =
            App.mContext.resources.getString(R.string.live_room_num, infos?.roomInfo?.machineId)
        audienceAdapter = AudienceAdapter(context, R.layout.fr_ww_audience_item)
        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        viewBinding?.rvPeople?.layoutManager = manager
        viewBinding?.rvPeople?.adapter = audienceAdapter
        val hSpace: Int = resources.getDimensionPixelSize(R.dimen.s3)
        viewBinding?.rvPeople?.addItemDecoration(LinearDivider(hSpace))
        //房间人数

        agoraAdapter = OthersAdapter(this, requireContext())
        viewBinding?.rvMicGroup?.adapter = agoraAdapter
        viewBinding?.rvMicGroup?.addItemDecoration(
            LinearDivider(
                0,
                App.mContext.resources.getDimensionPixelSize(R.dimen.s5)
            )
        )
        // This listener removes itself after the first non-empty layout.
        viewBinding?.rvMicGroup?.viewTreeObserver?.addOnGlobalLayoutListener(micGlobalLayoutListener)
        // showEnterRoom has already fetched the list once, so the first poll waits 15 s.
        pHandler.postDelayed(runnable, DELAY_TIME)
        handler.sendEmptyMessageDelayed(MsgCatchFrag, 500L)
        initMsgAdapter()
        reqPlayType()
    }

    /**
     * The video player shows the preview while loading and hides it once frames play. An error
     * during a round falls back to the normal stream. The second player only carries the audio
     * stream into the off-screen audioVideo view.
     */
    private fun initVideo() {
        livePlayer = V2TXLivePlayerImpl(fragmentActivity);
        livePlayer?.setObserver(object : V2TXLivePlayerObserver() {
            override fun onError(player: V2TXLivePlayer, code: Int, msg: String, extraInfo: Bundle) {
                super.onError(player, code, msg, extraInfo)
                LogUtil.d("腾讯播放器：视频加载失败")

                // The fallback uses sid1 via switchPlayStream(false), so the player leaves the
                // game stream.
                if (mState!!.isPlaying) {
                    switchPlayStream(false)
                }
            }

            override fun onVideoLoading(player: V2TXLivePlayer, extraInfo: Bundle) {
                super.onVideoLoading(player, extraInfo)
                LogUtil.d("腾讯播放器：视频加载中")
                show(viewBinding?.preview)
            }

            override fun onVideoPlaying(player: V2TXLivePlayer, firstPlay: Boolean, extraInfo: Bundle) {
                super.onVideoPlaying(player, firstPlay, extraInfo)
                LogUtil.d("腾讯播放器：视频播放中")
                hide(viewBinding?.preview)
            }
        })
        // Both players use the same reconnection count.
        livePlayer?.setProperty("maxNumberOfReconnection", 20)
        livePlayer?.setProperty("clearLastImage", false)
        livePlayer?.setRenderView(viewBinding?.txVideoView)
        //初始化音频播放器
        audioPlayer = V2TXLivePlayerImpl(fragmentActivity);
        // These overrides only call super, so audio player events have no effect here.
        audioPlayer?.setObserver(object : V2TXLivePlayerObserver() {
            override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
                super.onConnected(player, extraInfo)
            }

            override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
                super.onError(player, code, msg, extraInfo)
            }

            override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
                super.onVideoLoading(player, extraInfo)
            }
        })
        audioPlayer?.setProperty("maxNumberOfReconnection", 20)
        audioPlayer?.setRenderView(viewBinding?.audioVideo)
    }

    private fun isControllerVisible(): Boolean {
        return viewBinding?.clKeybordLayout?.isVisible == true
    }

    /**
     * The scale is reset to 1 after hiding, so the next animation grows from normal size again.
     */
    private fun hideReadyGo(fragment: WawaPkFragment, animate: ViewPropertyAnimator) {
        fragment.viewBinding?.ivReadyGo?.visibility = View.GONE
        animate.scaleX(1f).scaleY(1f)
    }

    private fun handleInfoEvent(
        fragment: WawaPkFragment,
        player: IMediaPlayer,
        what: Int,
        extra: Int
    ): Boolean {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ||
            what == 10004
        ) {
            if (fragment.viewBinding?.preview != null) {
                fragment.viewBinding?.preview?.visibility = View.GONE
            }
        }
        return false
    }

    private fun resetTouchPress(fragment: WawaPkFragment) {
        fragment.viewBinding?.ivLeft?.isPressed = false
        fragment.viewBinding?.ivRight?.isPressed = false
        fragment.viewBinding?.ivUp?.isPressed = false
        fragment.viewBinding?.ivBottom?.isPressed = false
    }

    /**
     * Only music types 0 and 1 play button sounds; type 2 silences them. The index must be within
     * soundFiles (0 to 4).
     */
    private fun playBg(i: Int) {
        if (musicType != 0 && musicType != 1) return
        if (pressMediaPlayer == null) pressMediaPlayer = MediaPlayer()
        val fileName = soundFiles[i]
        TencentAgoraManager.getInstance().playPressMusic(fragmentActivity, fileName)
    }

    /**
     * Refreshes the music icon before starting the song.
     */
    private fun playSong() {
        handleMusicType()
        TencentAgoraManager.getInstance().playMusic(requireContext())
    }


    /**
     * Video starts only when sid1 is set. While gaming it prefers gameSid and falls back to sid1
     * if that is empty. The separate audio stream is started only for viewers with role 0.
     */
    private fun playVideo() {
        val viewBinding = viewBinding ?: return
        if (infos != null && !TextUtils.isEmpty(infos?.roomInfo?.sid1)) {
            var gameSid = if (infos!!.isGaming()) infos?.roomInfo?.gameSid else infos?.roomInfo?.sid1

            if (TextUtils.isEmpty(gameSid)) {
                gameSid = infos?.roomInfo?.sid1
            }

            // Any running playback is stopped before the new URL is started.
            if (livePlayer!!.isPlaying() == 1) {
                livePlayer!!.stopPlay()
            }

            livePlayer!!.startLivePlay(gameSid)
        }

        val user = infos?.user
        // Players (role 1 or 2) and a missing user skip the audio stream.
        if (user == null || user.role != 0) {
            return
        }
        viewBinding.audioVideo.visibility = View.VISIBLE

        audioPlayer?.startLivePlay("http://stream.example/live/${infos?.roomInfo?.machineId}_audio.flv")
    }


    /**
     * Does nothing while playing; otherwise it returns to IDLE with the waiting bar, no current
     * player shown, no clock and no one-put button.
     */
    private fun refuseGame(orderId: String?) {
        if (mState!!.isPlaying) return
        ordered = false
        isMyGame = false
        handleMsgColorAlpha(false)
        mState!!.status = GameState.GameStatus.IDLE// 切换至"未游戏中"
        showStartKeyboard(true)
        showPlayingPeople(false)
        showClock(false)
        hide(viewBinding?.ivOnePut)
    }


    /**
     * Pausing stops both players. Resuming restarts video only while the fragment is started, and
     * then clears shouldReload; audio resumes either way.
     */
    private fun reloadVideo(isPause: Boolean) {
        if (isPause) {
            livePlayer?.pauseVideo()
            audioPlayer?.pauseAudio()
        } else {
            if (mStarted) {
                livePlayer?.resumeVideo()
                shouldReload = false
            }
            audioPlayer?.resumeAudio()
        }
    }

    private fun reqAgoraPlayer() {
        reqGameUser()
    }


    /**
     * An empty orderId falls back to the cached flow key. A key of "0" marks a finished round and
     * sends nothing. The response only shows its message; the result dialog waits for a
     * GameResultIq event.
     */
    private fun reqGameResult(orderId: String?) {
        // Example: reqGameResult("") after a catch uses mState's stored flow for the round just
        // played.
        val key = if (TextUtils.isEmpty(orderId)) mState!!.getFlowKey(mState?.gameInfo) else orderId
        if (mState == null || TextUtils.isEmpty(key)) return
        if (TextUtils.equals(key, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果")
            return
        }


        // showToast(false) passes the flag to the callback before enqueueing; any message is shown
        // by onCallback itself.
        App.retrofit.create(DollService::class.java)
                .reqGameResult(key)
                .enqueue(object : Tcallback<BaseEntity<ResultInfo>>() {
                    override fun onCallback(entity: BaseEntity<ResultInfo>?, flag: Int) {
                        if (entity == null) return
                        if (!TextUtils.isEmpty(entity.msg)) {
                            ToastUtil.show(entity.msg)
                        }
                    }
                }.showToast(false))
    }

    /**
     * Replaces gameUserList and the adapter data with the server list, re-applies local mute flags
     * and recomputes the queue text.
     */
    private fun reqGameUser() {
        App.retrofit.create(DollService::class.java)
                .getPlayersAvatar(inventId)
                .enqueue(object : Tcallback<BaseEntity<PKVirturalRoomPlayerInfo>>() {
                    override fun onCallback(response: BaseEntity<PKVirturalRoomPlayerInfo>?, flag: Int) {
                        if (flag <= 0 || response == null) return

                        val entity = response.data ?: return

                        gameUserList.clear()

                        // Flags are re-applied because the server rows arrive without this
                        // fragment's local mute state.
                        if (localForbidUserList.isNotEmpty()) {
                            entity.playUserList.forEach { item ->
                                localForbidUserList.forEach {
                                    if (item.userId == it) {
                                        item.isLocalMuted = true
                                        if (item.userId == Account.curUid()) {
                                            item.isSelfMuted = true
                                        }
                                    }
                                }
                            }

                        }

                        // gameUserList and the adapter are given the same list, so positions in
                        // handRankTip match the rows shown.
                        gameUserList.addAll(entity.playUserList)
                        agoraAdapter?.setNewData(entity.playUserList)

                        handRankTip()
                    }
                })
    }

    /**
     * Polls the restore endpoint. Status 6 opens the next-user dialog and ends the poll; any other
     * answer retries in 30 s. A failed call (flag <= 0) also ends the poll.
     */
    private fun reqNextHttp() {
        App.retrofit.create(DollService::class.java)
                .reqGameRestore()
                .enqueue(object : Tcallback<BaseEntity<GameRestoreMode>>() {
                    override fun onCallback(response: BaseEntity<GameRestoreMode>?, flag: Int) {
                        if (flag <= 0) return

                        var isFull = false
                        // A null response or null data counts as not full, so polling continues.
                        if (response != null && response.data != null) isFull = response.data!!.status == 6

                        if (isFull) {
                            showNestDialog()
                        } else {
                            // 30 * 1000 is 30000 ms, the same interval showEnterRoom uses.
                            handler.sendEmptyMessageDelayed(MsgReqNext, (30 * 1000).toLong())
                        }


                    }
                }.acceptNullData(true))
    }

    /**
     * Fetches the play-rules text. Only a non-empty "describe" value is stored, so iv_statement
     * keeps showing its "not configured" toast otherwise.
     */
    private fun reqPlayType() {

        App.retrofit.create(DollService::class.java)
                .getPlayDescribe(0)
                .enqueue(NetCallback { entity, flag ->
                    if (entity != null && entity.code == 200) {
                        // data is read as a map, so the response body must be a JSON object
                        // holding "describe".
                        if (!((entity.data as Map<*, *>)["describe"] as CharSequence?).isNullOrEmpty()) {
                            describe = (entity.data as Map<*, *>)["describe"].toString()
                        }
                    }
                })

    }


    /**
     * Replaces infos with a fresh server copy and reapplies it through showEnterRoom, which also
     * refreshes room and the status-driven UI.
     */
    private fun requestEnterRoom() {
        enterRoomTime = SystemClock.elapsedRealtime()
        App.retrofit.create(DollService::class.java)
            .reqEnterRoom(infos?.roomInfo?.dollId, infos?.roomInfo?.roomId, inventId)
            .enqueue(object : Tcallback<BaseEntity<EnterRoomInfo>>() {
                override fun onCallback(data: BaseEntity<EnterRoomInfo>?, flag: Int) {
                    if (flag > 0) {
                        infos = data?.data
                        showEnterRoom()
                    }
                }
            })
    }

    /**
     * Status 0 from the server lands here: idle state, the waiting bar, the countdown label reset
     * to "30s", and no current player shown.
     */
    private fun resetCanPlayStatus() {
        showStartKeyboard(true)
        mState?.status = GameState.GameStatus.IDLE
        showPlayingText(false)
        showPlayingPeople(false)

    }

    /**
     * 重新开启一局游戏
     */
    private fun restartGame() {
        // Sends the same StartNew IQ as startGame but changes no state, skips the fast-click guard
        // and schedules no further retry.
        val iq = GameStartSendIq()
        val query = GameStartQuery()
        query.xmlns = "jabber:iq:doll:gameStart"
        query.req = "StartNew"
        iq.id = AppUtils.getRandomCharAndNumr(8)
        iq.from = App.myAccount.data.userId.toString() + "@mk"
        iq.to = infos!!.roomInfo?.machineId + "@doll"
        iq.type = "set"
        iq.roomid = infos!!.roomInfo?.roomId
        iq.dollId = infos!!.roomInfo?.dollId
        iq.interactId = inventId
        iq.query = query
        IMClient.getIns().sendMessageV2(iq)
    }

    /**
     * Masks the current trading value as "X" and empties the progress bar; it runs when someone
     * else is playing.
     */
    private fun restoreBaojiaValue() {
        // 更新插入娃娃的占比值
        if (room != null) {
            // A total of 0 or less masks both numbers.
            if (room!!.totalTradingValue <= 0) {
                viewBinding?.tvBaojia?.text = "X/X"
            } else {
                viewBinding?.tvBaojia?.text = "X/" + room!!.totalTradingValue
            }

            viewBinding?.pbBaojia?.progress = 0
        }
    }

    /**
     * Called when the voice join succeeds. It applies the anchor mute to both buttons and to the
     * microphone.
     */
    private fun restoreMicStatus() {
        viewBinding?.apply {
            if (isForbidByAnchor) {

                ivCloseMic.isSelected = true
                ivCloseMic2.isSelected = true
                TencentAgoraManager.getInstance().muteSelfMic(true)
            } else {
                ivCloseMic.isSelected = false
                ivCloseMic2.isSelected = false
                TencentAgoraManager.getInstance().muteSelfMic(false)
            }
        }
    }

    /**
     * callType 为 1、2 时成功后隐藏 ivOnePut，为 3 时显示结算倒计时
     */
    private fun settleDoll(callType: Int) {
        // Returns if room is null and needs a BaseActivity host. On success it shows the message;
        // types 1 and 2 hide the one-put button and type 3 starts the settle countdown from its
        // max.
        val activity = activity as BaseActivity?
        if (room == null) return

        activity!!.api.reqPutDoll(room?.dollId, room?.roomId, callType)
                .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                    override fun onCallback(data: BaseEntity<JSONObject>?, flag: Int) {
                        if (context != null && flag > 0) {
                            ToastUtil.show(data?.msg)
                            // Types other than 1, 2 and 3 only show the message.
                            if (callType == 1 || callType == 2) {
                                hide(viewBinding?.ivOnePut)
                            } else {
                                if (callType == 3) {
                                    show(viewBinding?.svSettleBg)
                                    // The countdown restarts from the clock's max, which showClock
                                    // set from callLimitTime.
                                    viewBinding?.settleClock?.setLeftSecs(viewBinding?.settleClock?.max!!)
                                    viewBinding?.settleClock?.setTimeFinishListener { hide(viewBinding?.svSettleBg) }
                                    viewBinding?.settleClock?.start()
                                }
                            }
                        } else {
                            // On failure, only code 8007 shows its message and hides the one-put
                            // button.
                            if (data?.code == 8007) {
                                ToastUtil.show(data.msg)
                                hide(viewBinding?.ivOnePut)
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    /**
     * Visible only when the room allows putting dolls and the caller passes true; otherwise the
     * clock is cancelled. The max is always updated from callLimitTime.
     */
    private fun showClock(always: Boolean) {
        // 显示落爪时间
        val viewBinding = viewBinding ?: return
        // showEnterRoom passes mState.isPlaying, so an idle entry hides the clock.
        viewBinding.clClock.visibility = if (room!!.isPutDoll > 0 && always) View.VISIBLE else View.GONE
        viewBinding.settleClock.max = room!!.callLimitTime
        if (viewBinding.clClock.getVisibility() == View.VISIBLE) {
            // The background appears only while time remains, and the finish listener hides it
            // again.
            if (room!!.callLeftTime > 0) {
                show(viewBinding.svSettleBg)
            }
            viewBinding.settleClock.setLeftSecs(room!!.callLeftTime)
            viewBinding.settleClock.setTimeFinishListener {
                hide(viewBinding.svSettleBg)
            }
            viewBinding.settleClock.start()
        } else {
            viewBinding.settleClock.cancel()
        }
    }


    /**
     * tradingCatch == 1 turns any result into a win. catchType "10" uses the two-player PK dialogs
     * and "11" the multi-player ones; other types show no dialog but still play the win or loss
     * sound.
     */
    private fun showHandlerResult(isWin: Boolean, resultCode: Int) {
        // Example: with isWin false and tradingCatch 1, result is true and the success path runs.
        val result = if (gameResultIq!!.guaranteeCatch.tradingCatch == 1) true else isWin

        if (result) {
            if (TextUtils.equals(gameResultIq?.hit?.catchType, "10")) {
                // pk 成功
                if (pkSuccessDialog == null && fragmentActivity != null) {
                    // Passing true stops the elapsed timer but keeps pkPlayTime for the success
                    // dialog.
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
            // Sound index 4 is the win sound and 3 the loss sound.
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

    /**
     * Focuses the field, attaches a keyboard listener that moves the chat bar, then asks the input
     * method to show.
     */
    private fun showInputManager(edt: EditText) {
        edt.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            //请求获得焦点
            requestFocus()
        }

        // A new helper is created on every call and replaces the previous reference.
        softInputHelper = activity?.let {
            SoftInputHelper(it)
        }
        softInputHelper!!.setKeyboardListener(object : SoftInputHelper.OnKeyboardListener {
            override fun onKeyboard(isShow: Boolean, keyboardHeight: Int) {
                if (isShow) {
                    // The bar moves up by the reported keyboard height at once and returns to 0
                    // when the keyboard closes.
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

    /**
     * Stops the elapsed timer with a counter reset, then shows the next-user dialog with this
     * fragment as its listener.
     */
    private fun showNestDialog() {
        handleDefaultPlayTime(false)
        val dialog = PKNextUserDialog.newInstance(this)
        dialog?.showAllowingLossFixed(dialog, childFragmentManager, "pknextuser")
    }

    /**
     * The icon, name and avatar of the current player are shown or hidden together.
     */
    private fun showPlayingPeople(isShow: Boolean) {
        if (isShow) {
            show(viewBinding?.ivPlaying, viewBinding?.tvName, viewBinding?.civPlayingAvatar)
        } else {
            hide(viewBinding?.ivPlaying, viewBinding?.tvName, viewBinding?.civPlayingAvatar)
        }
    }

    /**
     * True shows the catch-end label in place of the countdown; false restores the countdown and
     * resets its text to "30s".
     */
    private fun showPlayingText(isShow: Boolean) {
        if (isShow) {
            show(viewBinding?.tvCatchEnd)
            hide(viewBinding?.ivBeginTime, viewBinding?.tvBeginText)
        } else {
            show(viewBinding?.ivBeginTime, viewBinding?.tvBeginText)
            hide(viewBinding?.tvCatchEnd)
            // "30s" matches the first tick of a full round (30150 / 1000 = 30).
            viewBinding?.tvBeginText?.text = "30s"
        }

    }

    /**
     * 显示开启键盘UI
     */
    private fun showStartKeyboard(isShow: Boolean) {
        // Only players (role 1 or 2) are affected. True shows the waiting bar and queue text;
        // false shows the game controls and mic button.
        viewBinding?.run {
            // Audience members keep the layout from handleBottomLayout.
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

    /**
     * A second call within 1000 ms only dismisses the loading progress. Otherwise it sets START,
     * sends StartNew and waits; if no reply sets PLAY before the delay, restartRunner resends.
     */
    private fun startGame(startTime: Long) {
        if (NoFastClickStartNewUtils.isFastClick(1000)) {
            (fragmentActivity as BaseActivity).dismissLoadingProgress()
            return
        }
        // A start time of 0 is replaced by 10 before it becomes the retry delay.
        var tmpStartTim = if (startTime == 0L) 10L else startTime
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
        // START is set before the IQ goes out, so isJustClickStarting is already true when a fast
        // reply or the task listener checks it.
        mState!!.setStatus(GameState.GameStatus.START)
        closeDialogWithoutAction()
        IMClient.getIns().sendMessageV2(startIq)

        // This shows the loading text and schedules the retry with the chosen delay.
        dealGameReadyDialog(true, tmpStartTim)
        // When the runner finishes, a state still at START falls back to IDLE and the loading UI
        // closes.
        App.restartGameRunner.setTaskListener {
            if (mState!!.isJustClickStarting()) {
                mState!!.status = GameState.GameStatus.IDLE
            }
            (fragmentActivity as BaseActivity).dismissLoadingProgress()
            dealGameReadyDialog(false, 0)
        }
        // The listener and task must be registered before execute.
        App.restartGameRunner.execute()

    }

    /**
     * Always stops first, then plays gameSid for a round or sid1 otherwise.
     */
    private fun switchPlayStream(isGame: Boolean) {
        livePlayer?.stopPlay()
        livePlayer?.startLivePlay(
            if (isGame) {
                infos?.roomInfo?.gameSid
            } else {
                infos?.roomInfo?.sid1
            }
        )
    }


    /**
     * Sends one command, such as MoveLeft, ButtonRelease or Catch, to the machine as a raw IQ
     * string tagged with the current flow key. Without a valid flow or infos nothing is sent.
     */
    fun control(command: String) {
        var flow = mState!!.getFlowKey(mState?.gameInfo)

        // A flow of "0" marks a finished round, so commands after the result are dropped.
        if (mState == null || TextUtils.equals(flow, "0") || TextUtils.isEmpty(flow)) {
            LogUtil.dx("游戏指令flowInfo 为空")
            return
        }

        if (infos == null)
            return

        val uuid = AppUtils.getRandomCharAndNumr(8)

        // The IQ is built by string concatenation, with the command in <req> and the flow in
        // <flow>.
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

    /**
     * Called by the user's catch button (false) and by PlayTimer.onFinish (true). It sends Catch,
     * shows the catch-end label, schedules a result request 10 s later and stops the timer. The
     * host activity must be a WawaPkRoomActivity.
     */
    fun finishCatch(isAuto: Boolean) {
        if (infos != null) {
            var flow = mState!!.getFlowKey(mState?.gameInfo)
            ("下抓缓存局号为：" + flow).writeLog()
            // CATCHING is set only when a flow key exists; GameResultIq later requires that state.
            if (flow.isNotEmpty()) {
                if (mState != null) {
                    mState!!.setStatus(GameState.GameStatus.CATCHING)
                }
            }

        }
        (fragmentActivity as WawaPkRoomActivity).stopNetSpeed()
        control("Catch")

        playBg(1)

        showPlayingText(true)

        isWaitingResult = true
        resultReqCount = 0
        // 10 * 1000 is 10000 ms. The request is skipped if the activity is finishing.
        if (!this.fragmentActivity.isFinishing) handler.sendEmptyMessageDelayed(MsgReqResult, 10 * 1000)

        // When called from onFinish the timer has already ended, and cancelling it again only
        // clears the field.
        cancelTimer()
    }

    /**
     * Returns the current user's status from gameUserList, or 0 when the user is not listed. With
     * duplicates, the last match wins.
     */
    fun getGameUserStatu(): Int {
        var statu = 0
        if (gameUserList.isNotEmpty()) {
            for (i in gameUserList) {
                if (TextUtils.equals(App.myAccount.data.userId, i.userId)) {
                    statu = i.status
                }
            }
        }
        return statu
    }


    /**
     * Registers click listeners and takes the shared GameState, which onCreate has already set
     * once.
     */
    override fun initWidget(rootView: View) {
        super.initWidget(rootView)
        AppUtils.enableTranslucentNavigationStatusBar(fragmentActivity)

        viewBinding?.ivGo?.setOnClickListener(this)
        viewBinding?.ivClose?.setOnClickListener(this)
        viewBinding?.civDoll?.setOnClickListener(this)
        viewBinding?.tvBeginText?.setOnClickListener(this)
        viewBinding?.tvOpenMsg?.setOnClickListener (this)
        viewBinding?.ivMsg?.setOnClickListener (this)
        viewBinding?.clBottomLayout?.setOnClickListener (this)
        viewBinding?.tvMessageSend?.setOnClickListener (this)
        viewBinding?.ivCharge?.setOnClickListener (this)
        viewBinding?.ivCharge2?.setOnClickListener (this)
        viewBinding?.ivMore?.setOnClickListener (this)
        viewBinding?.ivMore2?.setOnClickListener (this)
        viewBinding?.moreClose?.setOnClickListener (this)
        viewBinding?.ivOnePut?.setOnClickListener (this)
        viewBinding?.ivShare?.setOnClickListener (this)
        viewBinding?.ivShare2?.setOnClickListener (this)
        viewBinding?.ivMsg2?.setOnClickListener (this)
        viewBinding?.ivCloseMic?.setOnClickListener (this)
        viewBinding?.ivCloseMic2?.setOnClickListener (this)
        viewBinding?.ivStatement?.setOnClickListener (this)

        // Reassigned here as well, so mState is set even if initWidget runs without onCreate
        // having run first.
        mState = MyContext.gameState

    }

    /**
     * Order matters: the saved music type is read before the players start, showEnterRoom applies
     * entry data, and initOthers then wires the lists and the message adapter.
     */
    override fun initData() {
        super.initData()
        mState?.setStatus(GameState.GameStatus.IDLE)

        // decodeInt returns 0 when the key is absent, so music starts in type 0.
        musicType = MMKV.defaultMMKV().decodeInt(Account.curUid() + "wwj_music")
        initVideo()
        initUIStyle()
        playVideo()
        handleMusicType()
        handleBottomLayout()
        // showEnterRoom runs before initOthers has created the message adapter, and it does not
        // touch messageAdapter.
        showEnterRoom()
        initOthers()
    }

    /**
     * Does nothing while playing; otherwise it restores the idle controls without changing mState.
     */
    fun handleComeAgain() {
        if (mState!!.isPlaying()) {
            return
        }
        ordered = false
        isMyGame = false
        handleMsgColorAlpha(false)
        showStartKeyboard(true)
        showPlayingPeople(false)
        showClock(false)
        hide(viewBinding?.ivOnePut)
    }

    /**
     * On a failed voice join, both mic buttons are shown as muted and the label matches that
     * state.
     */
    override fun joinFail() {
        viewBinding?.ivCloseMic?.setSelected(true)
        viewBinding?.ivCloseMic2?.setSelected(true)
        viewBinding?.tvCloseMic2?.setText(if ((viewBinding?.ivCloseMic2?.isSelected() == true)) "闭麦" else "开麦")
    }

    /**
     * The mute state is reapplied after a successful join.
     */
    override fun joinSuccess() {
        restoreMicStatus()
    }

    /**
     * Routes all button clicks by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Toggles the mic list between one row and the capped three-row height. Before those
            // are measured, it divides or multiplies the current height by the item count; for
            // example, 300 px with 3 rows collapses to 100.
            R.id.iv_mic_jiantou -> {
                val roomBinding = viewBinding ?: return
                if(agoraAdapter == null || agoraAdapter?.dataSize == 0)return
                roomBinding.ivMicJiantou.isSelected = !roomBinding.ivMicJiantou.isSelected
                if (roomBinding.ivMicJiantou.isSelected) {
                    if (oneAgoraPlayerHeight > 0) {
                        roomBinding.rvMicGroup.layoutParams.height = oneAgoraPlayerHeight
                    } else {
                        // The early return above guarantees dataSize is not 0 here.
                        roomBinding.rvMicGroup.layoutParams.height = roomBinding.rvMicGroup.height / agoraAdapter!!.dataSize
                    }
                } else {
                    if (moreAgoraPlayerHeight > 0) {
                        roomBinding.rvMicGroup.layoutParams.height = moreAgoraPlayerHeight
                    } else {
                        roomBinding.rvMicGroup.layoutParams.height = roomBinding.rvMicGroup.height * agoraAdapter!!.dataSize
                    }
                }
                roomBinding.rvMicGroup.requestLayout()
            }
            // The catch is sent only with a network, a connected IM client, and no tap in the last
            // 50 ms.
            R.id.iv_go -> {
                try {
                    if(!AppUtils.isNetworkAvailable(App.mContext)){
                        return
                    }
                    if(!IMClient.getIns().isIMConnected()){
                        return
                    }
                    // The 50 ms guard drops repeated taps so a double tap sends only one Catch.
                    if (NoFastClickUtils.isFastClickNoDelay(50)){
                        return
                    }
                        LogService.writeLog(context,"我自己要下抓了")
                        finishCatch(false)
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            R.id.iv_close -> {
                fragmentActivity.onBackPressed()
            }
            // Callback type 1 is used during a round and 2 otherwise; handleSettleDialog uses it
            // for the log text and the request.
            R.id.iv_one_put -> {
                if (mState!!.isPlaying()) {
                    handleSettleDialog(1)

                } else {
                    handleSettleDialog(2)
                }
            }
            R.id.civ_doll -> {
                if(room == null)return
                DollDetailDialog.newInstance(room!!).showAllowingLoss(childFragmentManager,null)
            }
            R.id.iv_statement -> {
                if(TextUtils.isEmpty(describe)){
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!")
                    return
                }
                LivePlayShowDialog.newInstance(describe).showAllowingLoss(childFragmentManager, null)
            }
            R.id.iv_music -> {
                 // Cycles 0 → 1 → 2 → 0, and any other value goes back to 0.
                 musicType =
                    if (musicType == 0) {
                        1
                    } else if (musicType == 1) {
                        2
                    } else {
                        0
                    }
                handleMusic()
                playBg(0)
            }

            R.id.settle_clock -> {
                // A tap while the settle clock is counting is ignored.
                if (viewBinding?.settleClock?.isCounting() == true) {
                    return
                }
                handleSettleDialog(3)
            }
            R.id.tv_open_msg -> {
                // Flips chatShow, then shows or hides the chat list with the matching arrow icon.
                chatShow = !chatShow
                var drawable: Drawable = App.mContext.resources.getDrawable(R.drawable.cy_pk_zbj_jt_x_2)
                if(chatShow){
                    drawable = App.mContext.resources.getDrawable(R.drawable.cy_pk_zbj_jt_x_2)
                    show(viewBinding?.rvChat)
                } else {
                    drawable = App.mContext.resources.getDrawable(R.drawable.cy_pk_zbj_jt_s_2)
                    hide(viewBinding?.rvChat)
                }
                viewBinding?.tvOpenMsg?.setImageDrawable(drawable)

            }
            // Opens the create-room screen and finishes the current activity.
            R.id.iv_creat_room -> {
                PKPlayCreateRoomActivity.start(requireContext())
                activity?.finish()
            }
            R.id.iv_msg,R.id.iv_msg2 -> {
                handChatLayout(true)
            }
            // Tapping the front view closes the chat bar and, if the more panel is open, swaps it
            // back for the normal panel.
            R.id.view_front -> {
                handChatLayout(false)
                if(viewBinding?.clMoreLayout?.visibility == View.VISIBLE)
                {
                    hide(viewBinding?.clMoreLayout)
                    show(viewBinding?.clOtherLayout)
                }

            }
            R.id.tv_message_send -> {
                handleMessageSend()
            }
            R.id.iv_share,R.id.iv_share2 -> {
                showOffRecord(false)

            }
            // Both mic buttons share handleForbidMic, which flips them together.
            R.id.iv_close_mic,R.id.iv_close_mic_2 -> {
                handleForbidMic()

            }
            R.id.iv_charge,R.id.iv_charge2-> {
               AppUtils.jumpUrl(fragmentActivity,"app://myWallet")
            }
            R.id.iv_more,R.id.iv_more2 -> {
                show(viewBinding?.clMoreLayout)
                hide(viewBinding?.clOtherLayout)
            }
            R.id.more_close -> {
                hide(viewBinding?.clMoreLayout)
                show(viewBinding?.clOtherLayout)
            }
            else -> {
            }
        }
    }

    /**
     * Right-button codes from the result dialogs. 111 and 222 start again with a delay of 10; 100
     * resets and refreshes the player list; 0 does the same and also opens the success share.
     */
    override fun onClickRightBtn(code: Int, baseDialogFragment: DialogFragment?) {
        when (code) {
            // startGame(10) gives the same delay as a start time of 0.
            111, 222 -> {
                startGame(10L)
            }

            // handleDefaultLayout runs before reqGameUser, so the refreshed list arrives into the
            // idle layout.
            100 -> {
                handleDefaultLayout()
                reqGameUser()
            }
            // showOffRecord(true) builds the success share from gameResultIq.
            0 ->{
                handleDefaultLayout()
                showOffRecord(true)
                reqGameUser()
            }
            else -> {
            }
        }
    }

    /**
     * Left-button codes: -1 opens the give-up dialog once, 101 closes it without callbacks, and -2
     * resets the layout and dismisses the fail dialog.
     */
    override fun onClickLeftBtn(code: Int, baseDialogFragment: DialogFragment?) {
        when (code) {
            -1 ->                 // 放弃提示
                if (pkGiveupDialog == null && fragmentActivity != null) {
                    pkGiveupDialog = PKGiveUpDialog.newInstance(
                        infos?.roomInfo?.roomId,
                        room?.machineId, inventId, room?.anyAward,
                        this
                    )
                    pkGiveupDialog?.showAllowingLossFixed(pkGiveupDialog, childFragmentManager, "pkgiveup")
                }

            // The dismiss listener is cleared first, so closing here triggers no callback.
            101 -> {
                pkGiveupDialog?.setOnDismissListening(null)
                pkGiveupDialog?.dismissAllowingStateLoss()
                pkGiveupDialog = null
            }
            -2 -> {
                handleDefaultLayout()
                pkFailDialog?.dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    /**
     * Registers for EventBus delivery to the onEventMainThread overloads and takes the shared
     * GameState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Under the greenrobot EventBus naming used here, onEventMainThread methods receive events
        // on the main thread.
        EventBus.getDefault().register(this)
        mState = MyContext.gameState
    }

    /**
     * needRepush is cleared before super runs. Cleanup cancels the timer, releases the press
     * player, stops both players and destroys their views, and drops every pending message on both
     * handlers.
     */
    override fun onDestroy() {
        needRepush = false
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        try {
            cancelTimer()
            if (pressMediaPlayer != null) {
                pressMediaPlayer!!.stop()
                pressMediaPlayer!!.release()
                pressMediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each player is stopped before its render view is destroyed.
        livePlayer?.stopPlay()
        viewBinding?.txVideoView?.onDestroy()
        audioPlayer?.stopPlay()
        viewBinding?.audioVideo?.onDestroy()
        // Clearing both handlers stops the PKGAMETIMER chain, the next-user poll and the audience
        // refresh.
        handler.removeCallbacksAndMessages(null)
        pHandler.removeCallbacksAndMessages(null)
    }


    /**
     * The start-reply handler posts App.myAccount, which lands here and refreshes the balance
     * label from the global account.
     */
    fun onEventMainThread(account: Account) {
        viewBinding?.tvBuyLebi?.text = String.format("余额:%s", App.myAccount.data.amount)
    }

    /**
     * Only the anchor (role 2) with music type 0 resumes the background song.
     */
    override fun onResume() {
        super.onResume()
        if (musicType == 0) {
            if (infos != null && infos!!.user != null && infos!!.user!!.role == 2) {
                TencentAgoraManager.getInstance().resumePlayMusic()
            }
        }
    }

    /**
     * On the first start, initData has just begun playback, so only later starts resume it.
     */
    override fun onStart() {
        super.onStart()
        mStarted = true
        // isFirst is cleared after the check, so every start after the first reloads.
        if(!isFirst){
            reloadVideo(false)
        }
        isFirst = false
    }

    /**
     * Clears mStarted before pausing, so a network-driven reload during the stop does not resume
     * video.
     */
    override fun onStop() {
        super.onStop()
        mStarted = false
        reloadVideo(true)
        if (musicType == 0) {
            TencentAgoraManager.getInstance().pausePlayMusic()
        }
    }

    /**
     * A press plays the tap sound, marks the pad pressed and sends its move. Lifting sends
     * ButtonRelease and clears all four pressed states 50 ms later.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            // A press within 50 ms of the last is rejected by returning false.
            if (NoFastClickUtils.isFastClick(50)) return false
            when (v!!.id) {
                R.id.iv_bottom -> {
                    playBg(0)
                    viewBinding?.ivBottom?.isPressed = true
                    control("MoveDown")
                }
                R.id.iv_left -> {
                    playBg(0)
                    control("MoveLeft")
                    viewBinding?.ivLeft?.isPressed = true

                }
                R.id.iv_right -> {
                    playBg(0)
                    control("MoveRight")
                    viewBinding?.ivRight?.isPressed = true

                }
                R.id.iv_up -> {
                    playBg(0)
                    control("MoveUp")
                    viewBinding?.ivUp?.isPressed = true

                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // ButtonRelease is sent for any pad, not just the one pressed.
            control("ButtonRelease")
            viewBinding?.ivLeft?.postDelayed({
                viewBinding?.ivBottom?.isPressed = false
                viewBinding?.ivLeft?.isPressed = false
                viewBinding?.ivRight?.isPressed = false
                viewBinding?.ivUp?.isPressed = false
            }, 50)
        }

        // Returning true consumes the gesture, so later events of the same gesture reach this
        // listener.
        return true
    }


    /**
     * Needs cacheLogFlow and infos set; both !! throw if either is null.
     */
    fun sendGameLog(num: Int, reason: String?) {
        AppUtils.sendGameLog(cacheLogFlow!!, infos!!.roomInfo?.machineId, num, reason)
    }

    /**
     * Applies infos to the screen. It sets room, fetches the audience and player lists, joins
     * voice once for players, updates the balance and trading display, and restores the game state
     * from user.status. It ends by setting the clock, the one-put button and mHasEnterRoom.
     */
    fun showEnterRoom() {
        room = infos?.roomInfo
        AppUtils.reqWxConfig()
        val roomId = infos?.roomInfo?.roomId
        getAudienceList(roomId)
        if (musicType == 0 && infos?.user?.role == 2) {
            playSong()
            show(getViewBinding()?.ivMusic)
        } else {
            hide(getViewBinding()?.ivMusic)
        }
        // Players poll for their turn every 30 s and take the anchor mute from entry data; viewers
        // load the mic list at once.
        if (infos?.user?.role!! > 0) {
            handler.removeMessages(MsgReqNext)
            handler.sendEmptyMessageDelayed(MsgReqNext, 30000)
            isForbidByAnchor = infos?.user?.muted!!
        } else {
            reqAgoraPlayer()
        }
        // The join runs at most once per fragment and only for players not already joined.
        if (!mHasEnterRoom && infos?.user?.role!! > 0 && !joinSuccess) {
            TencentAgoraManager.getInstance().joinChannel(activity, infos?.roomInfo?.roomId, room?.machineId, TRTCCloudImplListener(activity), room?.tencentSign, this)
        }
        try {
            getViewBinding()?.tvName?.setText("PK抓娃娃")
            ImageUtil.loadInto(requireContext(), room?.icon, getViewBinding()?.civDoll)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The room is posted sticky, so subscribers registered later still receive it.
        EventBus.getDefault().postSticky(room)
        getViewBinding()?.tvId?.text = "NO：" + infos?.roomInfo?.machineId
        App.myAccount.data.amount = infos?.user?.amount
        getViewBinding()?.tvBuyLebi?.text = String.format("余额:%s", App.myAccount.data.amount)
        val gameState = MyContext.gameState
        gameState.roomId = infos?.roomInfo?.roomId
        gameState.dollId = infos?.roomInfo?.dollId
        // The trading box appears only with a positive total. Only the user named in gamers sees
        // the real current value; everyone else sees it masked.
        if (room?.totalTradingValue!! > 0) {
            show(getViewBinding()?.clBaojia)
            if (room != null) {
                // The comparison uses gamers.username against this user's id.
                if (TextUtils.equals(infos?.gamers?.username, App.myAccount.data.userId) == false) {
                    restoreBaojiaValue()
                } else {
                    getViewBinding()?.tvBaojia?.text = room?.currentTradingValue.toString() + "/" + room?.totalTradingValue
                    handPbBaojia()
                }
            } else {
                restoreBaojiaValue()
            }
        } else {
            invisiable(getViewBinding()?.clBaojia)
        }
        if (infos?.gamers != null) {
            showPlayingPeople(true)
            ImageUtil.loadInto(requireContext(), infos?.gamers?.avatar, getViewBinding()?.civPlayingAvatar)
        } else {
            showPlayingPeople(false)
        }
        if (infos?.user != null) {
            App.myAccount.data.amount = infos?.user?.amount
        }
        // Status 0 is idle, 1 watching, 3 mid-round, 4 and 5 waiting on a result, and 6 starts a
        // new round.
        var status: Int? = infos!!.user?.status
        when (status) {
            0 -> {
                resetCanPlayStatus()
            }
            1 -> {
                mState!!.setStatus(GameState.GameStatus.WATCH)
            }
            // Status 3 while not playing rebuilds a "result" start reply from entry data and feeds
            // it to the start handler, restoring controls, clock and remaining time.
            3 -> {
                if (mState!!.isPlaying() == false) {
                    showStartKeyboard(false)
                    // The IQ carries the cached flow, trading values and call time, so the handler
                    // treats it like a server start reply.
                    val iq = GameStartSendIq()
                    iq.roomid = room!!.roomId
                    iq.dollId = room!!.dollId

                    val query = GameStartQuery()
                    iq.query = query
                    query.flow = infos!!.user.flow
                    iq.query.guaranteeCatch = GameStartSendIq.GuaranteeCatch()
                    iq.query.guaranteeCatch.currentTradingValue = room!!.currentTradingValue
                    iq.query.guaranteeCatch.totalTradingValue = room!!.totalTradingValue
                    iq.type = "result"
                    iq.query.callMachineLeftTime = room!!.callLeftTime
                    // Example: a leftTime of 12 gives 12000 ms, which the handler's PlayTimer uses
                    // instead of the full 30150.
                    leftTime = infos!!.user.leftTime * 1000L

                    if (infos!!.user.leftTime == 0) {
                        showPlayingText(true)
                    }
                    // cachePlayInfo runs after this call, so the flow is stored only once the
                    // replay has run.
                    onEventMainThread(iq)
                } else {
                    mState!!.setStatus(GameState.GameStatus.PLAY)
                }
                LogUtil.d("retro LOG:getFlowKey:---ccc--")
                cachePlayInfo(infos!!.user?.flow)
            }
            // Status 5 with autoStart begins a new round. Otherwise the state becomes CATCHING and
            // the result is requested, unless a result dialog is already open, in which case the
            // state is RESULT.
            4, 5 -> {
                if (status == 5 && infos!!.autoStart) {
                    autoStartGame()
                } else {
                    clearRestartTask()
                    showStartKeyboard(false)
                    mState!!.setStatus(GameState.GameStatus.CATCHING)
                    showPlayingText(true)
                    // The flow is stored before reqGameResult so the incoming GameResultIq matches
                    // it.
                    if (morePeopleSuccessDialog == null && morePeopleFailDialog == null && pkFailDialog == null) {
                        cacheLogFlow = infos!!.user?.flow
                        LogUtil.d("retro LOG:getFlowKey:---setFlowKey-aa-" + mState!!.gameInfo.flow + "------" + infos!!.user?.flow)
                        mState!!.setFlowKey(mState!!.gameInfo, infos!!.user?.flow)
                        reqGameResult(infos!!.user?.flow)
                    } else {
                        mState!!.setStatus(GameState.GameStatus.RESULT)
                    }
                }
            }
            // Status 6 begins a round through autoStartGame.
            6 -> {
                autoStartGame()
            }
        }
        // A watching state shows the waiting bar even if the status branch did not.
        if (mState!!.isWatching()) {
            showStartKeyboard(true)
        }
        showClock(mState!!.isPlaying())
        // The one-put button shows only when isPutDoll equals 2, and only while the clock is
        // hidden.
        checkOnePut(room!!.isPutDoll == 2)
        // autoStart is consumed, so a later showEnterRoom does not auto-start again.
        infos!!.autoStart = false
        mHasEnterRoom = true
    }

    /**
     * Builds a share card: type "1" invites people to watch, type "2" reports rank and grab count
     * from gameResultIq. The link is filled from the interaction id, type and user fields and is
     * offered for weixin only.
     */
    fun showOffRecord(isSuccess: Boolean) {
        val shareParam = WebShareParam()
        shareParam.title = "新玩法：一边抓娃娃，一边语音互动"
        shareParam.content = "挺好玩的，进来一起观战吧！"
        var type = "1"
        // The success text reads gameResultIq, so it is meaningful only after a result has
        // arrived.
        if (isSuccess) {
            type = "2"
            shareParam.title = "随便抓了一下，就抓中了"
            shareParam.content = "我在梦幻乐园PK房，获得了第${gameResultIq?.hit?.rank}名，只用了${gameResultIq?.hit?.grab}把就抓中的娃娃"
        }
        val linkUrl = String.format(AppConfig.PK_SHARE_ENTER_ROOM, inventId, type, App.myAccount.data.userId, App.myAccount.data.avatar)
        // In the test environment a debug query parameter is appended to the link.
        shareParam.linkurl = if (AppConfig.environment == AppConfig.Environment.TEST) {
            "$linkUrl&debug=eruda"
        } else {
            linkUrl
        }
        shareParam.sharelist = arrayListOf("weixin")
        val dialog = ShareDialog.newInstance(context, shareParam)
        dialog.setDollId(infos?.roomInfo?.dollId)
        dialog.setCustomIcon(BitmapFactory.decodeResource(resources, R.drawable.cy_pk_logo))
        dialog.showAllowingLoss(childFragmentManager, null)
    }

    /**
     * Re-enter events re-fetch the room; network events may resume video.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            MyConstants.EVENT_ENTERROOM_AGAIN -> {
                if (infos != null) {
                    isReEnterRoom = true
                    requestEnterRoom()
                }
            }
            // If obj is true after a loss was seen, video resumes; shouldReload then becomes the
            // negation of obj.
            MyConstants.EVENT_NETWORK_CHANGE -> {
                val isShow = msgEvent.obj as Boolean
                if (shouldReload && isShow) {
                    reloadVideo(false)
                }
                shouldReload = isShow.not()
            }
        }
    }

    /**
     * Does nothing while playing. A positive count from the give-up response sets WATCH; otherwise
     * IDLE, unless already watching. The idle controls are restored either way.
     */
    fun handleComeAgain(date: BaseEntity<GiveUpKeepEntity>?, position: Int) {
        if (mState!!.isPlaying) return
        ordered = false
        isMyGame = false
        handleMsgColorAlpha(false)
        if (date != null && date.data != null) {
            // An empty count string is treated as "0".
            var count = date.data!!.count
            if (TextUtils.isEmpty(count)) count = "0"
            if (count.toInt() > 0) {
                mState!!.status = GameState.GameStatus.WATCH
            } else {
                if (!mState!!.isWatching) mState!!.status = GameState.GameStatus.IDLE
            }
        }

        showStartKeyboard(true)
        showPlayingPeople(false)
        showClock(false)
        hide(viewBinding?.ivOnePut)
    }

    fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FrWawaPkRoomBinding {
        return FrWawaPkRoomBinding.inflate(inflater)
    }


    /**
     * Accepts only text messages for this interaction id and drops any whose sender id is in
     * localForbidMsgUserList.
     */
    fun onEventMainThread(msg: Message) {
        //判断消息类型 类型为聊天内容是才加到列表
        if (TextUtils.equals("text", msg.newstype) && TextUtils.equals(msg.inventId, inventId)) {
            var forbid = false
            // The sender id is derived from msg.from before comparing it with the list.
            if (localForbidMsgUserList.isNotEmpty()) {
                localForbidMsgUserList.forEach {
                    if (TextUtils.equals(it, AppUtils.getUserIdFrom(msg.from))) {
                        forbid = true
                    }
                }
            }
            if (!forbid) {
                messageAdapter.add(msg)
                viewBinding?.rvChat?.smoothScrollToPosition(messageAdapter.dataSize - 1)
            }
        }
    }

  /**
   * Handles a game result push. It is filtered by room, doll and attachment; then it dismisses
   * popups and, for this user's round in CATCHING, shows the result and clears the round. Net
   * speed is stopped before any filtering.
   */
  fun onEventMainThread(iq: GameResultIq) {
        (fragmentActivity as WawaPkRoomActivity).stopNetSpeed()
        // isFormFragment pushes are ignored before the room check.
        if (iq.isFormFragment) return
        // Results for another room or doll, or arriving while detached, are dropped.
        if (!TextUtils.equals(iq.hit.roomid, infos!!.roomInfo?.roomId)
            || !TextUtils.equals(iq.hit.dollId, infos!!.roomInfo?.dollId)
            || !isAdded
        ) {
            return
        }
        gameResultIq = iq
        // The pending result poll is cancelled because the push has already delivered the result.
        handler.removeMessages(MsgReqResult)
         try {
            popWindow?.dissmiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            messageDialog?.dismissAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            appealDialog?.dismissAllowingStateLoss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val hit = iq.hit
        val userId = hit.userid
        val ret = hit.ret
        // Only this user's own result opens a dialog; others are just logged.
        if (TextUtils.equals(App.myAccount.data.userId, userId)) {
            val key = mState!!.getFlowKey(mState!!.gameInfo)
            // With no cached flow, any flow is accepted; otherwise it must match.
            if (TextUtils.isEmpty(key) || TextUtils.equals(iq.flow, key)) {
                "进入结果弹框: 缓存局号为 :$key".writeLog()
                // Only CATCHING proceeds, which ignores a repeated push after the state returned
                // to IDLE.
                if (!mState!!.isCatching) return
                isMyGame = false
                isWaitingResult = false
                mState!!.status = GameState.GameStatus.IDLE
                showPlayingPeople(false)
                showPlayingText(false)
                showHandlerResult(ret, iq.integral)
                deleteGameInfo()
            }
        }

        LogService.writeLog(App.mContext, iq)
    }

    /**
     * Someone started playing: the player list is refreshed and the current player is shown. If
     * that player is another user, the trading value is masked and the state becomes WATCH.
     */
    fun onEventMainThread(iq: StartNoticeIq?) {
        // Notices for other rooms are ignored; a null iq compares as null here.
        if (!TextUtils.equals(iq?.roomid, room?.roomId)) return
        iq?.let {
            reqGameUser()
            if (!mState!!.isPlaying) hide(viewBinding?.ivOnePut)
            isMyGame = false
            showPlayingPeople(true)
            gamingUser = iq.query.gamingUser
            gamingUser?.let {
                // If this user is the one playing, the state is left alone for the start reply to
                // set.
                if (!TextUtils.equals(gamingUser?.userid, App.myAccount.data.userId)) {
                    restoreBaojiaValue()
                    mState!!.isWatching
                    showStartKeyboard(true)
                    mState!!.status = GameState.GameStatus.WATCH
                }
                if (TextUtils.isEmpty(gamingUser?.avatar)) {
                    viewBinding?.civPlayingAvatar?.setImageResource(R.drawable.default_icon)
                } else ImageUtil.loadImg(
                    requireContext(),
                    viewBinding?.civPlayingAvatar,
                    gamingUser?.avatar
                )
                viewBinding?.tvName?.text = gamingUser?.nick
            }
        }
        LogService.writeLog(App.mContext, iq)
    }

    /**
     * Hides the one-put button unless a round is in progress.
     */
    fun onEventMainThread(wawa: OnePutWawa?) {
        if (!mState!!.isPlaying) {
            hide(viewBinding?.ivOnePut)
        }
    }

    /**
     * Game over: opens the organize screen with "game_end" and the interaction id, then finishes
     * the activity.
     */
    fun onEventMainThread(wawa: GameOver?) {
        val parameter = PKPlayOrganizeActivity.PKTeamParameter("game_end", inventId)
        PKPlayOrganizeActivity.start(fragmentActivity, parameter)
        activity?.finish()
    }

    /**
     * System failure: posts a sticky event carrying the user's role, jumps to the together-play
     * page and finishes.
     */
    fun onEventMainThread(wawa: SystemFailure?) {
        EventBus.getDefault().postSticky(MsgEvent.obtain(MyConstants.EVENT_SYSTEM_FAILURE, infos?.user?.role))
        AppUtils.jumpUrl(requireContext(), "app://togetherPlayPage")
        activity?.finish()
    }

    private fun handleMsgColorAlpha(show: Boolean) {

    }

    private fun initUIStyle() {

    }

    /**
     * Handles the start reply. It clears timeouts, loading and retries first, then filters by room
     * and doll, drops a repeat of the cached flow, and ignores replies while playing. Type
     * "result" starts the round; anything else returns to waiting and handles the error code.
     */
    fun onEventMainThread(gameStartSendIq: GameStartSendIq) {
        try {
            LogService.writeLog(App.mContext, gameStartSendIq)
            // These are cleared before the room check, so even an unmatched reply ends the local
            // wait.
            handler.removeMessages(MsgTimeOutStartIq)
            handler.removeMessages(MsgReqNext)
            (fragmentActivity as BaseActivity).dismissLoadingProgress()
            clearRestartTask()
            // Cleanup above still applies to replies for another room or doll.
            if (!TextUtils.equals(gameStartSendIq.roomid, infos!!.roomInfo?.roomId) ||
                !TextUtils.equals(gameStartSendIq.dollId, infos!!.roomInfo?.dollId)) return
            LogUtil.d("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()))
            // A reply whose flow equals the stored key has already been applied and is skipped.
            if (!TextUtils.isEmpty(gameStartSendIq.query.flow) &&
                TextUtils.equals(mState!!.getFlowKey(mState?.gameInfo), gameStartSendIq.query.flow)) {
                return
            }
            LogService.writeLog(App.mContext, "游戏开始前,上一个状态为" + mState!!.status)
            // A reply arriving while already playing is ignored.
            if (mState?.isPlaying()!!)return
            handler.removeMessages(MsgQuery)
            LogService.writeLog(App.mContext, "view_button:接收到开始游戏成功，开始游戏按钮可以按，")
            val type = gameStartSendIq.type
            val roomActivity = fragmentActivity as WawaPkRoomActivity
            // A successful start hides chat, switches to the game stream, stores the flow, shows
            // clock and controls, plays the ready-go animation and starts PlayTimer with leftTime.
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
                // The call time from the reply is stored before showClock(true) reads it.
                room!!.callLeftTime = gameStartSendIq.query.callMachineLeftTime
                LogUtil.i("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()))

                mState!!.setStatus(GameState.GameStatus.PLAY)
                //保存开始游戏返回的数据
                if (room!!.dollType == 2) {
                    room!!.trialLimitNum--
                }
                // For dollType 2, trialLimitNum is decremented just above; it is floored here at
                // 0, so 0 stays 0.
                room?.trialLimitNum = Math.max(0, room?.trialLimitNum!!)
                cachePlayInfo(gameStartSendIq.query.flow)
                showClock(true)
                checkOnePut(gameStartSendIq.query.isPutDoll > 0)
                viewBinding?.tvBuyLebi?.text = java.lang.String.format("余额:%s", gameStartSendIq.query.amount)
                if (!TextUtils.isEmpty(gameStartSendIq.query.amount))
                    App.myAccount.data.amount = gameStartSendIq.query.amount

                showStartKeyboard(false)

                viewBinding?.ivReadyGo?.visibility = View.VISIBLE
                handleMsgColorAlpha(true)
                // The image grows to 3× over 1500 ms, then hideReadyGo hides it and restores scale
                // 1.
                val animator = viewBinding?.ivReadyGo?.animate()!!
                animator.scaleX(3f).scaleY(3f).setDuration(1500)
                    .withEndAction { this.hideReadyGo(this, animator) }.start()
                cancelTimer()
                room?.currentTradingValue = gameStartSendIq.query.guaranteeCatch.currentTradingValue
                room?.totalTradingValue = gameStartSendIq.query.guaranteeCatch.totalTradingValue
                viewBinding?.tvBaojia?.setText("" + room?.currentTradingValue + "/" + room?.totalTradingValue)
                handPbBaojia()
                showPlayingText(false)
                // leftTime is normally 30150; after a status 3 restore it holds the remaining
                // time. It is reset right after, so the next round gets the full length.
                timer = PlayTimer(leftTime, 1000)
                timer?.start()
                // The reset follows the start, so a restored shorter time applies to one round
                // only.
                leftTime = TotalPlayTime
                playBg(2)
                try {
                    EventBus.getDefault().post(App.myAccount)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            } else {
                // Any non-result reply returns to the normal stream and the waiting bar.
                switchPlayStream(false)
                val error = gameStartSendIq.error
                showStartKeyboard(true)
                 // Only a state still at START falls back to IDLE.
                 if (mState!!.isJustClickStarting()) {
                     mState!!.setStatus(GameState.GameStatus.IDLE)
                }
                // Codes 506 and 1317 call give-up, and 536, 537 and 1324 return silently. Others
                // show a toast and a log entry, then 1302, 1305 and 1306 stop there while the rest
                // refuse the round.
                if (error != null) {
                    val code = error.code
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

                    // When detached, no toast or log is sent and the round is not refused.
                    if (isAdded) {
                        ToastUtil.show(error.msg)
                        sendGameLog(30, error.msg)
                    } else {
                        return
                    }
                    // These three codes skip refuseGame after the message is shown.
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
            LogUtil.dx(e.message)
        }

    }



    /**
     * Receives voice-room callbacks. Entry sets joinSuccess and loads the mic list, errors clear
     * joinSuccess, and volume reports drive the speaking flags in the mic list.
     */
    inner class TRTCCloudImplListener(`object`: FragmentActivity?) : TRTCCloudListener() {
        private val mContext: WeakReference<FragmentActivity?>

        init {
            mContext = WeakReference<FragmentActivity?>(`object`)
        }

        /**
         * A positive value is treated as success. The anchor with music type 0 starts the song,
         * and every success refreshes the mic list.
         */
        override fun onEnterRoom(l: Long) {
            if (l > 0) {
                joinSuccess = true
                if (musicType == 0) {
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

        /**
         * Any error clears joinSuccess. Code -3301 also exits the room while the activity
         * reference is still alive.
         */
        override fun onError(i: Int, s: String, bundle: Bundle?) {
            LogUtil.dx("TRTCCloudImplListener->sdk callback onError")
            joinSuccess = false
            // The weak reference only checks that the activity still exists.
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

        /**
         * For each row, a self report sets isTalking only on the current user's row, when not
         * muted locally or by the anchor and volume > 10. Another user's report marks the row
         * whose id matches. Example: reports [self 30, B] mark self and B talking and everyone
         * else not.
         */
        override fun onUserVoiceVolume(volumeInfos: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
            super.onUserVoiceVolume(volumeInfos, totalVolume)
            val adapter = agoraAdapter
            val values = adapter?.data ?: return

            // An empty or null report clears every row's speaking flag.
            if (volumeInfos == null || volumeInfos.isEmpty()) {
                for (`object in values` in values) {
                    `object in values`.isTalking = false
                }
            } else {
                for (`object in values` in values) {
                    var findIt = false
                    for (info in volumeInfos) {
                        // A self report is skipped for other rows, so it never clears their flag.
                        if (TextUtils.equals(info.userId, Account.curUid())) {
                            if (`object in values`.userId == Account.curUid()
                                && !`object in values`.isLocalMuted //本地禁麦优先于一切
                                && `object in values`.isMuted == 0 // 房主操作的禁麦关麦说话检测直接不进行
                            ) {
                                // The threshold is strict: volume 10 counts as silent, 11 as
                                // talking.
                                findIt = info.volume > 10
                                `object in values`.isTalking = findIt
                                break
                            }
                        } else {
                            // The loop stops at the first matching entry, so a later entry cannot
                            // clear the flag again.
                            findIt = TextUtils.equals(info.userId, `object in values`.userId)
                            `object in values`.isTalking = findIt
                            if (findIt) break
                        }

                    }
                }
            }
            // The refresh is posted to the main thread because adapter changes must happen there.
            AppExecutors.mainThread().execute {
                agoraAdapter?.notifyDataSetChanged()
            }

        }
    }

    //收到下一个用户的请求
    fun onEventMainThread(nextUserRecvIq: NextUserRecvIq) {
        // When this user is next in line, the 30 s poll stops and the next-user dialog opens.
        if (TextUtils.equals(App.myAccount.data.userId, nextUserRecvIq.nextUserId)) {
            handler.removeMessages(MsgReqNext)
            showNestDialog()
        }
    }


    /**
     * Closes the share dialog by event, then shows a toast for codes 1 to 5; other codes or a null
     * response show nothing.
     */
    fun onEventMainThread(respond: ShareRespond?) {
        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHARE_CLOSE_DIALOG))
        if (respond != null) when (respond.code) {
            1 -> ToastUtil.show("分享成功")
            2 -> ToastUtil.show("分享取消")
            3 -> ToastUtil.show("分享失败")
            4 -> ToastUtil.show("分享出现错误")
            5 -> ToastUtil.show("分享出现错误")
        }
    }
    /**
     * When the target is the current user, it sets the anchor-mute flag, the microphone and both
     * buttons. The target's row then gets isMuted, which the volume handler reads to skip speaking
     * detection.
     */
    fun onEventMainThread(muteIq: MuteChangeIq) {
        if (muteIq.query.userid == Account.curUid()) {
            isForbidByAnchor = muteIq.query.isMuted > 0
            TencentAgoraManager.getInstance().muteSelfMic(muteIq.query.isMuted > 0)
            viewBinding?.ivCloseMic?.isSelected = muteIq.query.isMuted > 0
            viewBinding?.ivCloseMic2?.isSelected = muteIq.query.isMuted > 0
        }
        // Only the first row with the target id is updated.
        val lists = agoraAdapter?.data
        if (lists == null || lists.isEmpty()) return
        for (index in lists.indices) {
            if (lists[index].userId == muteIq.query.userid) {
                lists[index].isMuted = muteIq.query.isMuted
                agoraAdapter?.notifyItemChanged(index)
                break
            }
        }
    }
}
