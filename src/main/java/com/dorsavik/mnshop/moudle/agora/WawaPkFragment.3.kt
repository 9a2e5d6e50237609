package com.dorsavik.mnshop.moudle.agora

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyLinearLayoutManager
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import tv.danmaku.ijk.media.player.IMediaPlayer

class WawaPkFragment : BaseKtFragment<FrWawaPkRoomBinding>(), View.OnTouchListener,
    View.OnClickListener, ITwoBtnClick2Listener, TencentAgoraManager.JoinListener {

    companion object {
        @JvmStatic
        fun newInstance(
            info: EnterRoomInfo,
            inventId: String
        ): WawaPkFragment {
            // The arguments bundle is empty; info and inventId live only in fields, so they are
            // not restored if the system recreates the fragment.
            val args = Bundle()
            val fragment = WawaPkFragment()
            fragment.arguments = args
            fragment.infos = info
            fragment.inventId = inventId
            return fragment
        }
    }

    var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null
    var infos: EnterRoomInfo? = null
    private var audienceAdapter: AudienceAdapter? = null

    lateinit var inventId: String
    private lateinit var gameUserList: List<OrganizeAvatarEntity>
    private var musicType: Int = 0

    var mState: GameState? = null //游戏状态
    private var livePlayer: V2TXLivePlayer? = null // 视频播放器
    private var audioPlayer: V2TXLivePlayer? = null // 音频
    private var pressMediaPlayer: MediaPlayer? = null

    private lateinit var micGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    private val soundFiles = arrayOf(
        "dianji.mp3",
        "xiazhua.mp3",
        "readygo.mp3",
        "shibai.mp3",
        "shengli.mp3"
    )
    private lateinit var pHandler: Handler
    lateinit var handler: Handler
    private lateinit var runnable: Runnable
    private val MsgCatchFrag = 0
    private val DELAY_TIME = 0L
    lateinit var localForbidUserList: List<String>//本地的禁言人的列表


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

    lateinit var messageAdapter: RecyclerAdapter<Message>
    private fun initMsgAdapter() {
        messageAdapter = object :
            RecyclerAdapter<Message>(context, R.layout.item_pk_room_msg) {
            override fun convert(helper: BaseViewHolder, item: Message) {
                // Rewrites the stored message body on every bind, so the item keeps the converted
                // text after the first display.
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
                    // Colours the nick plus the full-width colon that follows it; for nick "abc"
                    // the span covers indices 0 to 4, leaving the body in the default colour.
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

                helper.setOnItemClickListener {
                    // Reporting is blocked while a game is running, for messages with no sender
                    // (such as the system tip, which never sets from), and for the current user's
                    // own messages.
                    if (mState != null && mState!!.isPlaying) return@setOnItemClickListener
                    if (TextUtils.isEmpty(item.from)) return@setOnItemClickListener
                    val userId = AppUtils.getUserIdFrom(item.from)
                    if (TextUtils.equals(userId, Account.curUid())) return@setOnItemClickListener
                    var isForbid = false
                    if (localForbidUserList.isNotEmpty()) {
                        // The list is non-empty only as a gate; the match itself is made against
                        // gameUserList, so a user counts as forbidden when their id is in
                        // gameUserList and the forbid list holds any entry.
                        for (item in gameUserList) {
                            if (TextUtils.equals(item.userId, userId)) isForbid = true
                        }
                    }
                    // Both flags derive from the same role value: role 2 gives isAnchor 1 and
                    // isPkIng 1, role 1 gives isAnchor 0 and isPkIng 1, role 0 or below gives 0
                    // for both. Throws if infos or its user is null.
                    val isAnchor = if (infos!!.user!!.role == 2) 1 else 0
                    val isPkIng = if (infos!!.user!!.role > 0) 1 else 0
                    val paramater = EvidentiaryReportDialog.Paramater(
                        4001, isAnchor, isPkIng, userId, infos?.roomInfo?.roomId ?: "",
                        inventId, isForbid
                    )

                    EvidentiaryReportDialog.newInstance(
                        paramater
                    ).apply {
                        setOnclickListener(ReportClickListener(this@WawaPkFragment, userId, item))
                    }.showAllowingLoss(this@WawaPkFragment.childFragmentManager, "")
                }
            }
        }
        viewBinding?.rvChat?.layoutManager = MyLinearLayoutManager(requireContext())
        viewBinding?.rvChat?.adapter = messageAdapter
        handleSystmeMsgTip()
    }

    private fun initOthers() {
        initListener()
        // Listeners are bound before this check, so they are set even when the binding is absent;
        // everything below needs the binding.
        if (viewBinding == null) return

        // Pushes the audio render view far off screen so it stays attached and can receive the
        // audio stream without being seen.
        viewBinding?.audioVideo?.translationX = 10000f
        viewBinding?.ivLeft?.setOnTouchListener(this)
        viewBinding?.ivBottom?.setOnTouchListener(this)
        viewBinding?.ivRight?.setOnTouchListener(this)
        viewBinding?.ivUp?.setOnTouchListener(this)
        viewBinding?.ivGo?.setOnClickListener(this)
        viewBinding?.tvId?.text =
            App.mContext.resources.getString(R.string.live_room_num, infos?.roomInfo?.machineId)
        audienceAdapter = AudienceAdapter(context, R.layout.fr_ww_audience_item)
        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        viewBinding?.rvPeople?.layoutManager = manager
        viewBinding?.rvPeople?.adapter = audienceAdapter
        val hSpace: Int = resources.getDimensionPixelSize(R.dimen.s3)
        viewBinding?.rvPeople?.addItemDecoration(LinearDivider(hSpace))
        //房间人数

        agoraAdapter = MicGroupAdapter(this, context)
        viewBinding?.rvMicGroup?.adapter = agoraAdapter
        viewBinding?.rvMicGroup?.addItemDecoration(
            LinearDivider(
                0,
                App.mContext.resources.getDimensionPixelSize(R.dimen.s5)
            )
        )
        // micGlobalLayoutListener, pHandler, handler and runnable are lateinit and must be
        // assigned before this method runs, or these calls throw.
        viewBinding?.rvMicGroup?.viewTreeObserver?.addOnGlobalLayoutListener(micGlobalLayoutListener)
        // DELAY_TIME is 0, so the runnable is queued to run on the next pass of the handler's loop
        // rather than inline.
        pHandler.postDelayed(runnable, DELAY_TIME)
        handler.sendEmptyMessageDelayed(MsgCatchFrag, 500L)
        // Must run after the view setup above; it also adds the system tip as the first chat
        // entry.
        initMsgAdapter()
        reqPlayType()
    }

    private fun initVideo() {
        livePlayer = V2TXLivePlayerImpl(fragmentActivity);
        livePlayer?.setObserver(object : V2TXLivePlayerObserver() {
            override fun onError(player: V2TXLivePlayer, code: Int, msg: String, extraInfo: Bundle) {
                super.onError(player, code, msg, extraInfo)
                LogUtil.d("腾讯播放器：视频加载失败")

                // Throws if an error arrives before mState is assigned. Only during play does a
                // video failure switch the stream.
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
        // Allows up to 20 reconnection attempts before the player gives up.
        livePlayer?.setProperty("maxNumberOfReconnection", 20)
        // Keeps the last frame on screen across reconnects instead of clearing to black.
        livePlayer?.setProperty("clearLastImage", false)
        livePlayer?.setRenderView(viewBinding?.txVideoView)
        //初始化音频播放器
        audioPlayer = V2TXLivePlayerImpl(fragmentActivity);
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

    private fun hideReadyGo(fragment: WawaPkFragment, animate: ViewPropertyAnimator) {
        fragment.viewBinding?.ivReadyGo?.visibility = View.GONE
        // Restores the scale so the next ready-go animation starts from normal size.
        animate.scaleX(1f).scaleY(1f)
    }

    private fun handleInfoEvent(
        fragment: WawaPkFragment,
        player: IMediaPlayer,
        what: Int,
        extra: Int
    ): Boolean {
        // Either the standard rendering-start code or 10004 hides the preview cover; returning
        // false leaves the info event unconsumed.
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

    private fun playBg(i: Int) {
        // Press sounds play only for music types 0 and 1; any other type mutes them.
        if (musicType != 0 && musicType != 1) return
        // The MediaPlayer created here is not used for playback; the sound itself goes through
        // TencentAgoraManager.
        if (pressMediaPlayer == null) pressMediaPlayer = MediaPlayer()
        // i indexes soundFiles: 0 click, 1 claw drop, 2 ready-go, 3 fail, 4 win; any other value
        // throws ArrayIndexOutOfBoundsException.
        val fileName = soundFiles[i]
        TencentAgoraManager.getInstance().playPressMusic(fragmentActivity, fileName)
    }

    private fun playSong() {
        // Updates musicType before starting playback, and playBg checks musicType before each
        // press sound.
        handleMusicType()
        TencentAgoraManager.getInstance().playMusic(requireContext())
    }

}
