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

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(),
    View.OnTouchListener, View.OnClickListener,
    ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {


    var resultReqCount = 0

    private val songArray = arrayOf("xcbjyy.mp3")

    private val soundFiles = arrayOf(
        "dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"
    )
    private var mStarted = false// 记录游戏是否开始
    var infos: EnterRoomInfo? = null
    private var room: EnterRoomInfo.RoomInfo? = null
    private var mState: GameState? = null  // 游戏状态记录器  游戏的核心逻辑
    private var livePlayer: V2TXLivePlayer? = null
    private var audioPlayer: V2TXLivePlayer? = null//背景音乐播放器
    private var isAudioPushSuccess = false
    private var needRepush = false
    private var timer: PlayTimer? = null
    private val MsgSwitchStream = 200//切流

    private var isWaitingResult = false
    private var isReEnterRoom = false
    private var shouldReload = false

    private var popWindow: CustomPopWindow? = null
    private var pressMediaPlayer: MediaPlayer? = null
    private val MsgTimeOutStartIq = 10000

    private val MsgReqResult = 1000//请求结果
    private val MsgQuery = 1020//查询网络是否成功
    private val OrderHandler = 1021
    private val IqGameOutTime = 10000  //请求接口，返回结果超时时间
    private val PKGAMETIMER = 2233  //PK 计时
    private val MsgCatchFrag = 1030

    private val MsgRecommend = 1040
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
    private var gameUserList: List<OrganizeAvatarEntity> = arrayListOf()
    private var gameResultIq: GameResultIq? = null

    private var canTimer = false
    var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null

    private var status: String = ""


    private val TotalPlayTime = 30150L

    // 剩余时间
    private var leftTime = TotalPlayTime
    ///  观众列表
    private var userList: List<AudienceBaseInfo.AudienceUser> = arrayListOf()
    private var audienceAdapter: AudienceAdapter? = null
    private val pHandler = Handler()
    private val DELAY_TIME = 15 * 1000L
    private var appealDialog: AppealDialog? = null

    var inventId = ""
    lateinit var messageAdapter: RecyclerAdapter<Message>
    private var pkPlayTime = 1

    private var enterRoomTime = 0L
    private var joinSuccess = false
    private var musicType = 0
    private var ordered = false
    private var softInputHelper: SoftInputHelper? = null
    private var songIndex = 0
    private var streamTaskId: String? = null

    companion object {

        /**
         * infos and inventId are set on the instance, not put into the arguments Bundle. A
         * fragment the system recreates from its saved state gets them back as null and "".
         */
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
     * Hides the loading label before starting, which also removes this runner from
     * App.restartGameRunner so it cannot be queued twice for the same start.
     */
    private val restartRunner = Runnable {
        dealGameReadyDialog(false, 0)
        autoStartGame()
    }

    private fun addRestartTask(time: Long) {
        App.restartGameRunner.addTask(restartRunner, time)
    }

    private fun removeRestartTask() {
        App.restartGameRunner.removeCallbacks(restartRunner)
    }

    private fun deleteGameInfo() {
        mState!!.clearLocalGameInfo()
    }

    private var chatShow = true

    /**
     * This clears every task in the shared App.restartGameRunner, not only restartRunner.
     */
    private fun clearRestartTask() {
        App.restartGameRunner.clear()
        dealGameReadyDialog(false, 0)
    }

    /**
     * True schedules restartRunner to run after leftTime ms and shows the "entering game" label.
     * False cancels that runner and hides the label, so the label and the pending start always
     * change together.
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
     * The dismiss listener is cleared before dismissing so closing the dialog runs none of its
     * follow-up actions. The field is then nulled so a later result builds a new dialog.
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
    }

    internal var localForbidUserList: List<String> = arrayListOf()  // 本地禁音的用户列表
    internal var localForbidMsgUserList: List<String> = arrayListOf()  // 本地禁言的用户列表
    /**
     * ivOnePut is toggled only while clClock is hidden. While clClock shows, the button keeps its
     * current visibility.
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


    internal val handler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0, 1 -> {
                }

                MsgSwitchStream -> {

                }


                2 -> {
                    if (infos != null) getAudienceList(infos!!.roomInfo?.roomId)
                }
                MsgTimeOutStartIq -> {

                }
                MsgReqResult -> {
                    reqGameResult("")
                }
                // Any other queued MsgQuery is dropped first. The IM client restarts only when the
                // network is available, but shouldReload is set either way.
                MsgQuery -> {
                    handler.removeMessages(MsgQuery)
                    if (AppUtils.isNetworkAvailable(App.mContext)) {
                        IMClient.getIns().start(App.myAccount.data.sessionId)
                    }
                    shouldReload = true
                }


                MsgCatchFrag -> {

                }
                // Shows the count carried in arg1, then queues the next tick one second later. The
                // loop keeps going until PKGAMETIMER messages are removed from handler.
                PKGAMETIMER -> {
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
     * Refreshes the audience list and reposts itself every DELAY_TIME (15 s), so it runs until it
     * is removed from pHandler.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (infos != null) {
                getAudienceList(infos!!.roomInfo?.roomId)
            }
            pHandler.postDelayed(this, DELAY_TIME)
        }
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * arg1 holds pkPlayTime as it is when the message is sent, and the message is delivered 1000
     * ms later.
     */
    private fun handlePlayTime() {
        // 每秒刷新一次 PK 用时
        val msg = handler.obtainMessage(PKGAMETIMER)
        msg.arg1 = pkPlayTime
        handler.sendMessageDelayed(msg, 1000)
    }


    private var onInfoListener = IMediaPlayer.OnInfoListener { _, _, _ ->
        false
    }

    /**
     * Counts down from the given total in steps of mSecond ms. Finishing ends the catch through
     * finishCatch(true).
     */
    inner class PlayTimer(second: Long, mSecond: Long) :
        CountDownTimer(second, mSecond) {

        override fun onFinish() {
            finishCatch(true)
        }

        override fun onTick(leftTime: Long) {
            // Integer division truncates, for example 29999 ms shows as "29s".
            val time = leftTime / 1000
            LogUtil.d("倒计时:" + time)
            getViewBinding()?.tvBeginText?.text = "${time}s"
        }

    }

    /**
     * 记录本局游戏信息
     */
    private fun cachePlayInfo(flowKey: String?) {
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
     * A negative delay starts nothing. Zero still creates a timer, which finishes at once.
     */
    private fun startGame(delayTime: Long) {//开始游戏倒计时
        if (delayTime < 0) return
        timer = PlayTimer(delayTime, 1000)
        timer?.start()
    }

    private fun autoStartGame() {
        cacheLogFlow = infos?.user?.flow
        // If user or its leftTime is null, no countdown starts.
        infos?.user?.leftTime?.let { startGame(it) }
    }


    /**
     * Order matters: stop the countdown first so it cannot call back here, then drop any pending
     * auto-start, then close result dialogs without running their dismiss actions. fromStart is
     * not read here.
     */
    fun finishCatch(fromStart: Boolean) {
        cancelTimer()
        // 务必清理
        clearRestartTask()
        closeDialogWithoutAction()
    }

    /**
     * Runs on every layout pass until the list has items, then removes itself so the height is set
     * only once.
     */
    private val micGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The adapter is cast without a null check. The list must already have an adapter when
            // layout runs.
            val adapter = getViewBinding()?.rvMicGroup?.adapter as RecyclerAdapter<*>
            val itemCount = adapter.itemCount
            // 列表为空就不处理
            if (itemCount == 0) {
                return
            }
            // 移除监听，避免重复操作
            getViewBinding()?.rvMicGroup?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

            var vHeight = 0
            var vHeight1 = 0

            val dp3 = App.mContext.resources.getDimensionPixelSize(R.dimen.s5)
            // 超过 3 项时，按前 3 项的高度限制列表高度
            if (itemCount > 3) {
                for (i in 0 until 3) {
                    // 单独记录第一项的高度
                    if (i == 0) {
                        // The casts assume the first three positions are already laid out and are
                        // BaseViewHolder. Otherwise they throw.
                        val vHeight3 = (getViewBinding()?.rvMicGroup?.findViewHolderForLayoutPosition(
                            i
                        )) as BaseViewHolder
                        // First item height plus one s5 gap, kept as the height for one player.
                        vHeight1 = vHeight3.getView(R.id.cl_item).height + dp3
                    }
                    val holder = (getViewBinding()?.rvMicGroup?.findViewHolderForLayoutPosition(
                        i
                    )) as BaseViewHolder
                    vHeight = vHeight + holder.getView(R.id.cl_item).height + dp3
                }
                vHeight = vHeight + App.mContext.resources.getDimensionPixelSize(R.dimen.s14)

                val layoutParams = getViewBinding()?.rvMicGroup?.layoutParams
                layoutParams?.height = vHeight
                getViewBinding()?.rvMicGroup?.requestLayout()
                // 最大高度
                moreAgoraPlayerHeight = vHeight
                oneAgoraPlayerHeight = vHeight1
            }
        }
    }


    override fun onClick(v: View?) {
    }

    override fun setWhiteTheme(): Boolean {
        return false
    }


    /**
     * Pressing raises the press sound to full volume and releasing lowers it to 0.3. Returning
     * true consumes every event, so no click listener on the same view fires.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressMediaPlayer?.setVolume(1f, 1f)
                }
                MotionEvent.ACTION_UP -> {
                    pressMediaPlayer?.setVolume(0.3f, 0.3f)
                }
            }
        }
        return true
    }
}
