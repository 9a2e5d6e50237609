package com.dorsavik.mnshop.moudle.agora

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IMClient
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.AudienceBaseInfo
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.GiveUpKeepEntity
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.DateUtils
import com.dorsavik.mnshop.util.SensitiveWordsUtils
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.mmkv.MMKV

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnTouchListener, View.OnClickListener, ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {

    internal lateinit var handler: Handler
    private var room: EnterRoomInfo.RoomInfo? = null
    private var infos: EnterRoomInfo? = null
    private val PKGAMETIMER: Int = 0

    private var pkPlayTime: Int = 0

    private var canTimer: Boolean = false

    private var gameUserList: List<OrganizeAvatarEntity> = mutableListOf()

    internal var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null

    private lateinit var userList: MutableList<AudienceBaseInfo.AudienceUser>

    private var audienceAdapter: AudienceAdapter? = null

    private var messageDialog: MessageDialog? = null

    private lateinit var inventId: String

    private var joinSuccess: Boolean = false

    internal var musicType = 0

    private var isForbidByAnchor = false

    internal lateinit var localForbidUserList: MutableList<String>

    private fun getAudienceList(inventId: String) {
        App.retrofit.create(DollService::class.java).reqAudienceList(inventId)
                .enqueue(object : Tcallback<BaseEntity<AudienceBaseInfo>>() {
                    override fun onCallback(t: BaseEntity<AudienceBaseInfo>?, hasData: Int) {
                        // A response with hasData <= 0 leaves both the avatar row and the people
                        // count unchanged.
                        if (hasData > 0) {
                            val data = t?.data
                            val audience = data?.audience
                            val list = data?.list

                            // The list is cleared before refilling even when the response has no
                            // list, so stale avatars never stay next to a new audience count.
                            userList.clear()
                            if (null != list && list.isNotEmpty()) {
                                // At most the first 3 audience users are shown. Example: 7
                                // returned leaves users 0..2.
                                if (list.size > 3) {
                                    userList.addAll(list.subList(0, 3))
                                } else {
                                    userList.addAll(list)
                                }
                            }
                            viewBinding?.stPeopleNum?.text = audience?.toString()
                            audienceAdapter?.setNewData(userList)
                        }
                    }
                })
    }

    private fun giveUpForGameResult(reason: String, isFromBaodui: Boolean) {
        LogUtil.dx("--giveUpGame-pk22222--")
        App.retrofit.create(DollService::class.java)
                .giveUp(infos?.roomInfo?.machineId)
                .enqueue(object : Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    override fun onCallback(t: BaseEntity<GiveUpKeepEntity>?, hasData: Int) {
                        // Only a response with hasData > 0 reaches handleComeAgain. Otherwise
                        // nothing on screen changes.
                        if (hasData > 0) {
                            handleComeAgain(t, hasData)
                        }
                    }
                })
    }

    private fun handChatLayout(show: Boolean) {
        if (show) {
            show(viewBinding?.llChatBottom)
            viewBinding?.editMessage?.let { showInputManager(it) }
        } else {
            hide(viewBinding?.llChatBottom)
            AppUtils.hideInputMethod(requireContext(), viewBinding?.editMessage)
        }
    }

    private fun handPbBaojia() {
        // Both values are unwrapped with !!, so this throws if room is null. Callers must have
        // loaded room first.
        viewBinding?.pbBaojia?.max = room?.totalTradingValue!!
        viewBinding?.pbBaojia?.progress = room?.currentTradingValue!!
    }

    private fun handRankTip() {
        if (gameUserList.isNotEmpty()) {
            var count = 0

            gameUserList.forEach { gameUser ->
                ++count

                if (App.myAccount.data.userId.equals(gameUser.userId)) {
                    if (gameUser.catchTime > 0) {
                        // count is this user's 1-based place in gameUserList, so the first entry
                        // reads as number 1. A positive catchTime shows the time and rank instead
                        // of a queue position.
                        viewBinding?.tvNumDesc?.text = "\u4f60\u662f" + count + "\u53f7\uff0c" + DateUtils.getPkPlayTime(gameUser.catchTime) + "\uff08\u76ee\u524d\u7b2c" + gameUser.rank + "\u540d\uff09"
                    } else {
                        // waitCount counts every user in the whole list with status above 1, not
                        // only those ahead. Example: at place 4 with one such user, the line reads
                        // 4 - 1 - 1 = 2 people ahead.
                        var waitCount = 0
                        gameUserList.forEach { user ->
                            if (user.status > 1) {
                                ++waitCount
                            }
                        }
                        // users queued before this one, minus those already past status 1
                        when {
                            // With nobody ahead, or everyone ahead already past status 1, only the
                            // number is shown, so "0 people ahead" never appears.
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

    private fun handleBaojiaState(show: Boolean) {
        // Rooms with totalTradingValue <= 0 skip the whole block, leaving the bar's size, text and
        // progress unchanged.
        if (room!!.totalTradingValue > 0) {

            val params = viewBinding?.clBaojia?.layoutParams as ConstraintLayout.LayoutParams
            val tvParams: ViewGroup.MarginLayoutParams = viewBinding?.tvBaojia?.layoutParams as ConstraintLayout.LayoutParams

            if (show) {
                // The shown state widens the bar from 25% to 32.5% of the parent and changes its
                // aspect ratio to match. The text margin is swapped along with it.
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

    private fun handleBottomLayout() {
        viewBinding?.apply {
            // Role 0 gets the first bottom bar, roles 1 and 2 the second. Any other role, or a
            // missing user, leaves the bars as they are.
            when (infos?.user?.role) {
                0 -> {
                    show(clBottom1)
                    hide(clBm2)
                    hide(clGameLayout, clMoreLayout)
                }
                1, 2 -> {
                    show(clBm2)
                    hide(clBottom1, clGameLayout, clMoreLayout)
                }
            }
        }
    }

    private fun handleDefaultLayout() {
        // Dialogs are closed and the stream is switched before the timer is stopped with isGaming
        // false, which also resets the play time to 1.
        closeDialogWithoutAction()
        switchPlayStream(false)
        handleDefaultPlayTime(false)
        handleComeAgain()
    }

    private fun handleDefaultPlayTime(isGaming: Boolean) {
        // Any pending tick is dropped first, so a stopped timer cannot fire once more after the
        // reset.
        handler.removeMessages(PKGAMETIMER)

        // During a game the elapsed count is kept so the timer can resume. Otherwise it restarts
        // from 1.
        if (!isGaming) {
            pkPlayTime = 1
        }
        canTimer = false
        viewBinding?.tvNumDesc?.visibility = View.GONE
    }

    private fun handleForbidMic() {
        viewBinding?.apply {
            // An anchor ban is checked before the join state, so a banned user sees the ban
            // message even when not joined.
            if (isForbidByAnchor) {
                ToastUtil.show("\u60a8\u5df2\u88ab\u623f\u4e3b\u7981\u9ea6\uff0c\u65e0\u6cd5\u64cd\u4f5c\uff01")
                return
            }
            if (!joinSuccess) {
                ToastUtil.show("\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u6253\u5f00\u661f\u6f6e\u8054\u76df\u7684\u9ea6\u514b\u98ce\u6743\u9650")
                return
            }
            // Both mic icons flip together, and the mute call uses the new state, so they cannot
            // drift apart.
            ivCloseMic.isSelected = !ivCloseMic.isSelected
            ivCloseMic2.isSelected = !ivCloseMic2.isSelected

            tvCloseMic2.text = if (ivCloseMic2.isSelected) "\u95ed\u9ea6" else "\u5f00\u9ea6"
            TencentAgoraManager.getInstance().muteSelfMic(ivCloseMic.isSelected)

            var data = agoraAdapter?.data
            if (data != null && data.isNotEmpty()) {
                // Only the first entry for the current user is updated. localForbidUserList gains
                // or loses that id without duplicates, so it mirrors the local mute state.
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

    private fun handleMessageSend() {
        val content = viewBinding?.editMessage?.text

        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u5185\u5bb9\u540e\u53d1\u9001")
        } else {
            // Empty input, blocked words and an anchor ban are each rejected before anything is
            // sent. Input is kept in those cases.
            if (SensitiveWordsUtils.contains(content.toString())) {
                ToastUtil.show("\u6587\u660e\u53d1\u8a00\uff0c\u6d88\u606f\u4e0d\u80fd\u6709\u975e\u6cd5\u8bcd\u6c47\u54e6")
                return
            }
            if (isForbidByAnchor) {
                ToastUtil.show("\u60a8\u5df2\u88ab\u623f\u4e3b\u7981\u8a00\uff0c\u65e0\u6cd5\u53d1\u9001\u6d88\u606f\uff01")
                return
            }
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
            // The sender is listed as excluded from delivery and the message is added to the local
            // list directly, so it shows once for the sender.
            sendMessage.exceptUser = App.myAccount.data.userId
            IMClient.getIns().sendMessageV2(sendMessage)

            getMessageAdapter().add(sendMessage)
            // Scrolls to the last item, which is the message just added.
            viewBinding?.rvChat?.smoothScrollToPosition(getMessageAdapter().dataSize - 1)

            viewBinding?.editMessage?.setText("")

            handChatLayout(false)
        }

    }

    private fun handleMusic() {
        handleMusicType()

        // The music setting is stored per user id, so different accounts on one device keep their
        // own choice.
        MMKV.defaultMMKV().encode(Account.curUid() + "wwj_music", musicType)
        // Only type 0 starts playback. Types 1 and 2 both pause and differ only in icon.
        if (musicType == 0) {
            playSong()
        } else {
            TencentAgoraManager.getInstance().pausePlayMusic()
        }
    }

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

    private fun handlePlayTime() {
        // Each call schedules a single tick one second later. The tick carries the current
        // pkPlayTime in arg1, so the count continues only if handling that tick calls this again
        // while canTimer is true.
        if (canTimer) {
            // posts a timer tick for the pk play time after one second
            handler.postDelayed({
                val msg = android.os.Message()
                msg.what = PKGAMETIMER
                msg.arg1 = pkPlayTime
                handler.sendMessage(msg)
            }, 1000)
        }
    }

    private fun handleSettleDialog(callType: Int) {
        // callType 1 and 2 only change the text used in the log lines. Any other value uses the
        // general text. The same callType is passed on to settleDoll.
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

        // The dialog is kept in messageDialog so it can be reached later, for example when closing
        // dialogs on reset.
        messageDialog?.show(childFragmentManager, "PUT")
        LogService.writeLog(context, "\u5f39\u51fa\u53ec\u5524" + onTxt + "\u5f39\u7a97")
    }
}
