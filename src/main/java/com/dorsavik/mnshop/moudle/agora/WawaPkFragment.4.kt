package com.dorsavik.mnshop.moudle.agora

import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IMClient
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameRestoreMode
import com.dorsavik.mnshop.bean.GameStartQuery
import com.dorsavik.mnshop.bean.GameStartSendIq
import com.dorsavik.mnshop.bean.PKVirturalRoomPlayerInfo
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.live2.V2TXLivePlayer
import org.json.JSONObject

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnTouchListener, View.OnClickListener, ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {

    private val MsgReqNext = 2// 30s 后查询下一个玩家


    private var infos: EnterRoomInfo? = null// 房间信息

    // ------------- 游戏信息 -------------
    private var inventId = "" // 邀请id
    private var mState: GameState? = null// 房间状态类


    private var room: EnterRoomInfo.RoomInfo? = null

    private var livePlayer: V2TXLivePlayer? = null// 视频拉流
    private var audioPlayer: V2TXLivePlayer? = null// 声音拉流


    private var status: String = "" // 當前狀態

    private var gameUserList: MutableList<OrganizeAvatarEntity> = mutableListOf()// 房间成员

    var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null

    private var isMyGame = false // 是否是自己在游戏
    private var isForbidByAnchor = false // 房間是否被禁麥

    var localForbidUserList: MutableList<String> = mutableListOf() // 被主播禁止说话的人的列表

    private var enterRoomTime = 0L//单位是ms

    private var ordered: Boolean = false// 自己是否预约了游戏

    private var mStarted = false // 拉流是否开始

    private var shouldReload = false

    private var describe = ""//游戏说明缓存


    internal lateinit var handler: Handler// 30s播放下一个的handler


    private fun playVideo() {
        val viewBinding = viewBinding ?: return
        if (infos != null && !TextUtils.isEmpty(infos?.roomInfo?.sid1)) {
            // During a game the game stream id is preferred; if it is empty, sid1 is used, which
            // was already checked to be non-empty.
            var gameSid = if (infos!!.isGaming()) infos?.roomInfo?.gameSid else infos?.roomInfo?.sid1

            if (TextUtils.isEmpty(gameSid)) {
                gameSid = infos?.roomInfo?.sid1
            }

            // A player that is still playing is stopped first so startLivePlay switches to the new
            // stream id.
            if (livePlayer!!.isPlaying() == 1) {
                livePlayer!!.stopPlay()
            }

            livePlayer!!.startLivePlay(gameSid)
        }

        val user = infos?.user
        // Only a user with role 0 gets the separate audio stream; a null user returns before the
        // audio view is shown.
        if (user == null || user.role != 0) {
            return
        }
        viewBinding.audioVideo.visibility = View.VISIBLE

        audioPlayer?.startLivePlay("http://stream.example/live/${infos?.roomInfo?.machineId}_audio.flv")
    }


    private fun refuseGame(orderId: String?) {
        // A refusal that arrives while playing is ignored, so the running game keeps its state.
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


    private fun reloadVideo(isPause: Boolean) {
        if (isPause) {
            livePlayer?.pauseVideo()
            audioPlayer?.pauseAudio()
        } else {
            // Video is resumed only after the stream has started; audio is resumed either way.
            if (mStarted) {
                livePlayer?.resumeVideo()
                shouldReload = false
            }
            audioPlayer?.resumeAudio()
        }
    }

    private fun removeRestartTask() {
        App.restartGameRunner.removeTask(restartRunner)
    }

    private val restartRunner: Runnable = Runnable {
        // A queued restart is dropped when a game is already playing, so two games are never
        // started at once.
        if (!mState!!.isPlaying) {
            restartGame()
        }
    }

    private fun reqAgoraPlayer() {
        reqGameUser()
    }


    private fun reqGameResult(orderId: String?) {
        // An empty orderId falls back to the flow key of the current game; a key of "0" means this
        // round has already finished, so no result request is sent.
        val key = if (TextUtils.isEmpty(orderId)) mState!!.getFlowKey(mState?.gameInfo) else orderId
        if (mState == null || TextUtils.isEmpty(key)) return
        if (TextUtils.equals(key, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果")
            return
        }


        App.retrofit.create(DollService::class.java)
                .reqGameResult(key)
                .enqueue(object : Tcallback<BaseEntity<Any>>() {
                    override fun onCallback(entity: BaseEntity<Any>?, flag: Int) {
                        if (entity == null) return
                        if (!TextUtils.isEmpty(entity.msg)) {
                            ToastUtil.show(entity.msg)
                        }
                    }
                }.showToast(false))
    }

    private fun reqGameUser() {
        App.retrofit.create(DollService::class.java)
                .getPlayersAvatar(inventId)
                .enqueue(object : Tcallback<BaseEntity<PKVirturalRoomPlayerInfo>>() {
                    override fun onCallback(response: BaseEntity<PKVirturalRoomPlayerInfo>?, flag: Int) {
                        if (flag <= 0 || response == null) return

                        val entity = response.data ?: return

                        gameUserList.clear()

                        // Mute flags are copied onto the fresh player list on every refresh,
                        // because the server list carries no local mute state; the current user is
                        // also marked as self-muted.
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

                        // gameUserList is cleared above and refilled here, so it always mirrors
                        // the latest response rather than piling up entries.
                        gameUserList.addAll(entity.playUserList)
                        agoraAdapter?.setNewData(entity.playUserList)

                        handRankTip()
                    }
                })
    }

    private fun reqNextHttp() {
        App.retrofit.create(DollService::class.java)
                .reqGameRestore()
                .enqueue(object : Tcallback<BaseEntity<GameRestoreMode>>() {
                    override fun onCallback(response: BaseEntity<GameRestoreMode>?, flag: Int) {
                        if (flag <= 0) return

                        var isFull = false
                        // Only a restore status of 6 counts as full; a null response or null data
                        // is treated as not full, which schedules the next query 30 s later
                        // instead of showing the dialog.
                        if (response != null && response.data != null) isFull = response.data!!.status == 6

                        if (isFull) {
                            showNestDialog()
                        } else {
                            // 30 * 1000 = 30000 ms, so MsgReqNext reaches the handler 30 seconds
                            // later.
                            handler.sendEmptyMessageDelayed(MsgReqNext, (30 * 1000).toLong())
                        }


                    }
                }.acceptNullData(true))
    }

    private fun reqPlayType() {

        App.retrofit.create(DollService::class.java)
                .getPlayDescribe(0)
                .enqueue(NetCallback { entity, flag ->
                    if (entity != null && entity.code == 200) {
                        // The describe entry is read as a CharSequence and only cached when
                        // non-empty, so an empty or missing value keeps the previous cached text.
                        if (!((entity.data as Map<*, *>)["describe"] as CharSequence?).isNullOrEmpty()) {
                            describe = (entity.data as Map<*, *>)["describe"].toString()
                        }
                    }
                })

    }


    private fun requestEnterRoom() {
        // elapsedRealtime is monotonic, so the enter time is not affected by changes to the wall
        // clock.
        enterRoomTime = SystemClock.elapsedRealtime()
        App.retrofit.create(DollService::class.java)
            .reqEnterRoom(infos?.roomInfo?.dollId, infos?.roomInfo?.roomId, inventId)
            .enqueue(object : Tcallback<BaseEntity<EnterRoomInfo>>() {
                override fun onCallback(data: BaseEntity<EnterRoomInfo>?, flag: Int) {
                    if (flag > 0) {
                        // setInfos receives null when the body has no data; only a positive flag
                        // gets this far.
                        setInfos(data?.data)
                        showEnterRoom()
                    }
                }
            })
    }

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
        val iq = GameStartSendIq()
        val query = GameStartQuery()
        query.xmlns = "jabber:iq:doll:gameStart"
        query.req = "StartNew"
        // The iq id is a random 8-character string, used to tell this request apart from others.
        iq.id = AppUtils.getRandomCharAndNumr(8)
        // The user id gets "@mk" appended to form the sender; the machine id gets "@doll" appended
        // to form the receiver.
        iq.from = App.myAccount.data.userId.toString() + "@mk"
        iq.to = infos!!.roomInfo?.machineId + "@doll"
        iq.type = "set"
        iq.roomid = infos!!.roomInfo?.roomId
        iq.dollId = infos!!.roomInfo?.dollId
        iq.interactId = inventId
        iq.query = query
        IMClient.getIns().sendMessageV2(iq)
    }

    private fun restoreBaojiaValue() {
        // 更新插入娃娃的占比值
        if (room != null) {
            // With no positive total value the ratio shows "X/X"; otherwise the total is placed
            // after "X/". The progress bar is reset to 0 in both cases.
            if (room!!.totalTradingValue <= 0) {
                viewBinding?.tvBaojia?.text = "X/X"
            } else {
                viewBinding?.tvBaojia?.text = "X/" + room!!.totalTradingValue
            }

            viewBinding?.pbBaojia?.progress = 0
        }
    }

    private fun restoreMicStatus() {
        viewBinding?.apply {
            // The mic button states and the actual mic mute are set together, so the icon always
            // shows whether the anchor has forbidden speaking.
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
        val activity = activity as BaseActivity?
        if (room == null) return

        activity!!.api.reqPutDoll(room?.dollId, room?.roomId, callType)
                .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                    override fun onCallback(data: BaseEntity<JSONObject>?, flag: Int) {
                        // A success with the fragment still attached shows the message; callType 1
                        // or 2 hides the put button, and 3 runs the settle countdown from its
                        // maximum.
                        if (context != null && flag > 0) {
                            ToastUtil.show(data?.msg)
                            if (callType == 1 || callType == 2) {
                                hide(viewBinding?.ivOnePut)
                            } else {
                                if (callType == 3) {
                                    show(viewBinding?.svSettleBg)
                                    viewBinding?.settleClock?.setLeftSecs(viewBinding?.settleClock?.max!!)
                                    viewBinding?.settleClock?.setTimeFinishListener { hide(viewBinding?.svSettleBg) }
                                    viewBinding?.settleClock?.start()
                                }
                            }
                        } else {
                            // Code 8007 also hides the put button even though the request did not
                            // succeed.
                            if (data?.code == 8007) {
                                ToastUtil.show(data.msg)
                                hide(viewBinding?.ivOnePut)
                            }
                        }
                    }
                }.acceptNullData(true))
    }

    private fun showClock(always: Boolean) {
        // 显示落爪时间
        val viewBinding = viewBinding ?: return
        // The clock is shown only when the room allows putting dolls and the caller asks for it;
        // otherwise the countdown is cancelled.
        viewBinding.clClock.visibility = if (room!!.isPutDoll > 0 && always) View.VISIBLE else View.GONE
        // The max is set before visibility is checked, so a later settle countdown in settleDoll
        // starts from callLimitTime.
        viewBinding.settleClock.max = room!!.callLimitTime
        if (viewBinding.clClock.getVisibility() == View.VISIBLE) {
            if (room!!.callLeftTime > 0) {
                // The settle background appears only while time is left; when the countdown
                // finishes it is hidden again.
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

}
