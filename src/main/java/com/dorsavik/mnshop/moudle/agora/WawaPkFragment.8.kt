package com.dorsavik.mnshop.moudle.agora

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.GameStartQuery
import com.dorsavik.mnshop.bean.GameStartSendIq
import com.dorsavik.mnshop.bean.WebShareParam
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.moudle.room.ShareDialog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import de.greenrobot.event.EventBus

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnTouchListener, View.OnClickListener, ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {

    private var mState: GameState? = null
    private var infos: EnterRoomInfo? = null
    private var room: EnterRoomInfo.RoomInfo? = null
    private var cacheLogFlow: String? = null
    private var mHasEnterRoom: Boolean = false    //是否进入过房间
    private var isReEnterRoom: Boolean = false
    private var joinSuccess: Boolean = false
    private var musicType: Int = 0
    private var morePeopleSuccessDialog: MorePeopleSuccessDialog? = null
    private var morePeopleFailDialog: MorePeopleFailDialog? = null
    private var pkFailDialog: PKFailDialog? = null
    private var gameResultIq: GameResultIq? = null
    private var isForbidByAnchor: Boolean = false  //是否被主播禁言
    private var inventId: String = ""
    private var shouldReload = false
    private val MsgReqNext = 0
    private var leftTime: Long = 0
    val handler: Handler = Handler(Looper.getMainLooper())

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
        // Users with role above 0 poll for the next request every 30 seconds. Any pending message
        // is removed first so repeated entries never stack several timers.
        if (infos?.user?.role!! > 0) {
            handler.removeMessages(MsgReqNext)
            handler.sendEmptyMessageDelayed(MsgReqNext, 30000)
            isForbidByAnchor = infos?.user?.muted!!
        } else {
            reqAgoraPlayer()
        }
        // The channel is joined only on the first entry, only for role above 0 and only if no
        // earlier join succeeded. Re-entering the room reuses the existing channel.
        if (!mHasEnterRoom && infos?.user?.role!! > 0 && !joinSuccess) {
            TencentAgoraManager.getInstance().joinChannel(activity, infos?.roomInfo?.roomId, room?.machineId, TRTCCloudImplListener(activity), room?.tencentSign, this)
        }
        try {
            getViewBinding()?.tvName?.setText("PK抓娃娃")
            ImageUtil.loadInto(requireContext(), room?.icon, getViewBinding()?.civDoll)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().postSticky(room)
        getViewBinding()?.tvId?.text = "NO：" + infos?.roomInfo?.machineId
        App.myAccount.data.amount = infos?.user?.amount
        getViewBinding()?.tvBuyLebi?.text = String.format("余额:%s", App.myAccount.data.amount)
        val gameState = MyContext.gameState
        gameState.roomId = infos?.roomInfo?.roomId
        gameState.dollId = infos?.roomInfo?.dollId
        // The guarantee panel is made invisible rather than hidden when there is no total, so the
        // layout space stays reserved.
        if (room?.totalTradingValue!! > 0) {
            show(getViewBinding()?.clBaojia)
            if (room != null) {
                // If someone else holds the game, the guarantee progress is restored from saved
                // values. The room's live values are shown only when the current player is this
                // user.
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
        var status: Int? = infos!!.user?.status
        when (status) {
            0 -> {
                resetCanPlayStatus()
            }
            1 -> {
                mState!!.setStatus(GameState.GameStatus.WATCH)
            }
            3 -> {
                // Status 3 means the server still counts this user as playing. If the local state
                // is not already playing, a start result is rebuilt from the room data and fed
                // through the normal start handler so the play screen resumes where it left off.
                if (mState!!.isPlaying() == false) {
                    showStartKeyboard(false)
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
                    // The server reports the remaining time in seconds; the local countdown works
                    // in milliseconds, so 12 seconds becomes 12000.
                    leftTime = infos!!.user.leftTime * 1000L

                    // A remaining time of zero still shows the playing text, so the user sees the
                    // game as in progress while the result is pending.
                    if (infos!!.user.leftTime == 0) {
                        showPlayingText(true)
                    }
                    onEventMainThread(iq)
                } else {
                    mState!!.setStatus(GameState.GameStatus.PLAY)
                }
                LogUtil.d("retro LOG:getFlowKey:---ccc--")
                cachePlayInfo(infos!!.user?.flow)
            }
            4, 5 -> {
                // Status 5 with autoStart set starts the next round at once. Status 4, or 5
                // without autoStart, waits for the catch result.
                if (status == 5 && infos!!.autoStart) {
                    autoStartGame()
                } else {
                    clearRestartTask()
                    showStartKeyboard(false)
                    mState!!.setStatus(GameState.GameStatus.CATCHING)
                    showPlayingText(true)
                    // The result is requested only when no result dialog is already open.
                    // Otherwise the state just moves to RESULT so the same outcome is not
                    // requested and shown twice.
                    if (morePeopleSuccessDialog == null && morePeopleFailDialog == null && pkFailDialog == null) {
                        cacheLogFlow = infos!!.user?.flow
                        LogUtil.d("retro LOG:getFlowKey:---setFlowKey-aa-" + mState!!.gameInfo.flow + "------" + infos!!.user?.flow)
                        // The flow key is stored before the result request so the incoming result
                        // can be matched to this round's flow.
                        mState!!.setFlowKey(mState!!.gameInfo, infos!!.user?.flow)
                        reqGameResult(infos!!.user?.flow)
                    } else {
                        mState!!.setStatus(GameState.GameStatus.RESULT)
                    }
                }
            }
            6 -> {
                autoStartGame()
            }
        }
        if (mState!!.isWatching()) {
            showStartKeyboard(true)
        }
        showClock(mState!!.isPlaying())
        checkOnePut(room!!.isPutDoll == 2)
        // autoStart is cleared after one use, so a later re-entry with the same room info does not
        // start another game by itself.
        infos!!.autoStart = false
        // This is set last. Once true, later calls to this method do not join the audio channel
        // again.
        mHasEnterRoom = true
    }

    fun showOffRecord(isSuccess: Boolean) {
        val shareParam = WebShareParam()
        shareParam.title = "新玩法：一边抓娃娃，一边语音互动"
        shareParam.content = "挺好玩的，进来一起观战吧！"
        var type = "1"
        if (isSuccess) {
            type = "2"
            shareParam.title = "随便抓了一下，就抓中了"
            // The rank and grab count come from the last game result and are shown as null if no
            // result has been received.
            shareParam.content = "我在梦幻乐园PK房，获得了第${gameResultIq?.hit?.rank}名，只用了${gameResultIq?.hit?.grab}把就抓中的娃娃"
        }
        val linkUrl = String.format(AppConfig.PK_SHARE_ENTER_ROOM, inventId, type, App.myAccount.data.userId, App.myAccount.data.avatar)
        // Test builds append a debug parameter to the share link. Other environments use the link
        // unchanged.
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

    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            1004 -> {
                if (infos != null) {
                    // The room is requested again only if room info was loaded before. The flag
                    // marks the request as a re-entry.
                    isReEnterRoom = true
                    requestEnterRoom()
                }
            }
            1018 -> {
                val isShow = msgEvent.obj as Boolean
                // The video reloads only when the view becomes visible after an earlier hide had
                // set shouldReload. A show event with no hide before it does nothing.
                if (shouldReload && isShow) {
                    reloadVideo(false)
                }
                shouldReload = isShow.not()
            }
        }
    }
}
