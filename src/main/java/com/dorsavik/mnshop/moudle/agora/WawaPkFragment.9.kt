package com.dorsavik.mnshop.moudle.agora

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GameOver
import com.dorsavik.mnshop.bean.GameResultIq
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.OnePutWawa
import com.dorsavik.mnshop.bean.StartNoticeIq
import com.dorsavik.mnshop.bean.SystemFailure
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayOrganizeActivity
import com.dorsavik.mnshop.moudle.room.AppealDialog
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.CustomPopWindow
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener

import de.greenrobot.event.EventBus

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(),
    View.OnTouchListener,
    View.OnClickListener,
    ITwoBtnClick2Listener,
    TencentAgoraManager.JoinListener{

    private val MsgReqResult = 0

    private var infos: EnterRoomInfo? = null
    private var room: EnterRoomInfo.RoomInfo? = null
    private var isWaitingResult = false
    private var gameResultIq: GameResultIq? = null
    private var inventId = ""
    private var appealDialog: AppealDialog? = null
    var localForbidMsgUserList: List<String> = emptyList()

    private val handler: Handler = Handler()
    private var mState: GameState? = null
    private var popWindow: CustomPopWindow? = null
    private var messageDialog: MessageDialog? = null
    private var isMyGame = false
    private var ordered = false
    private var gamingUser: StartNoticeIq.GamingUser? = null

    /**
     * This returns at once while a game is playing. With data present, a count above zero means
     * watching, and zero or empty means idle unless already watching. A null or empty count is
     * read as "0". A non-numeric count throws on toInt.
     */
    fun handleComeAgain(date: BaseEntity<GiveUpKeepEntity>?, position: Int) {
        if (mState!!.isPlaying) return
        ordered = false
        isMyGame = false
        handleMsgColorAlpha(false)
        if (date != null && date.data != null) {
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

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FrWawaPkRoomBinding {
        return FrWawaPkRoomBinding.inflate(inflater)
    }


    /**
     * Chat from a user in localForbidMsgUserList is dropped. The sender id comes from
     * AppUtils.getUserIdFrom(msg.from).
     */
    fun onEventMainThread(msg: Message) {
        //判断消息类型 类型为聊天内容是才加到列表
        if (TextUtils.equals("text", msg.newstype) && TextUtils.equals(msg.inventId, inventId)) {
            var forbid = false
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
   * Handles a game result posted on the event bus. It returns early for results flagged as from a
   * fragment, or from another room or doll, or when this fragment is not attached.
   */
  fun onEventMainThread(iq: GameResultIq) {
        (fragmentActivity as WawaPkRoomActivity).stopNetSpeed()
        if (iq.isFormFragment) return
        if (!TextUtils.equals(iq.hit.roomid, infos!!.roomInfo?.roomId)
            || !TextUtils.equals(iq.hit.dollId, infos!!.roomInfo?.dollId)
            || !isAdded
        ) {
            return
        }
        gameResultIq = iq
        // A result has arrived, so any pending MsgReqResult message is dropped from the handler.
        handler.removeMessages(MsgReqResult)
         // Each dismiss is wrapped in its own try so that a failure on one popup still lets the
         // others close and the result be shown.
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
        if (TextUtils.equals(App.myAccount.data.userId, userId)) {
            val key = mState!!.getFlowKey(mState!!.gameInfo)
            // An empty cached flow key is accepted as a match. Otherwise the result must carry the
            // same flow as the cached game info, so a late result from an earlier round is
            // ignored.
            if (TextUtils.isEmpty(key) || TextUtils.equals(iq.flow, key)) {
                writeLog("进入结果弹框: 缓存局号为 :$key")
                // The result dialog is shown only while the state is catching. If this check
                // fails, the state, flags and cached game info are left as they are.
                if (!mState!!.isCatching) return
                isMyGame = false
                isWaitingResult = false
                mState!!.status = GameState.GameStatus.IDLE
                showPlayingPeople(false)
                showPlayingText(false)
                showHandlerResult(ret, iq.integral)
                // The cached game info is deleted after the result is shown, so a repeat of the
                // same result finds no matching key.
                deleteGameInfo()
            }
        }

        // Every result that passes the room and doll check is logged, whether or not it belongs to
        // this user.
        LogService.writeLog(App.mContext, iq)
    }

    fun onEventMainThread(iq: StartNoticeIq?) {
        // This ignores notices for other rooms. A null iq still passes when room is also null, and
        // it then only reaches the log.
        if (!TextUtils.equals(iq?.roomid, room?.roomId)) return
        iq?.let {
            reqGameUser()
            if (!mState!!.isPlaying) hide(viewBinding?.ivOnePut)
            isMyGame = false
            showPlayingPeople(true)
            gamingUser = iq.query.gamingUser
            gamingUser?.let {
                // When another user starts playing, this client is switched to watching and the
                // start keyboard is shown again.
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

    fun onEventMainThread(wawa: OnePutWawa?) {
        if (!mState!!.isPlaying) {
            hide(viewBinding?.ivOnePut)
        }
    }

    /**
     * When the game ends, this opens the team organize screen with "game_end" for this invent and
     * closes the room.
     */
    fun onEventMainThread(wawa: GameOver?) {
        val parameter = PKPlayOrganizeActivity.PKTeamParameter("game_end", inventId)
        PKPlayOrganizeActivity.start(fragmentActivity, parameter)
        activity?.finish()
    }

    fun onEventMainThread(wawa: SystemFailure?) {
        // Posts event 2058 as sticky with this user's role, so a receiver registered later still
        // gets it, then jumps to the together play page.
        EventBus.getDefault().postSticky(MsgEvent.obtain(2058, infos?.user?.role))
        AppUtils.jumpUrl(requireContext(), "app://togetherPlayPage")
        activity?.finish()
    }


}
