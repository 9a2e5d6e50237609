package com.dorsavik.mnshop.moudle.agora

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment

import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.im.IMClient
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.EnterRoomInfo
import com.dorsavik.mnshop.databinding.FrWawaPkRoomBinding
import com.dorsavik.mnshop.moudle.agora.pk.PKPlayCreateRoomActivity
import com.dorsavik.mnshop.moudle.room.GameState
import com.dorsavik.mnshop.moudle.room.LivePlayShowDialog
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyContext
import com.dorsavik.mnshop.util.NoFastClickUtils
import com.dorsavik.mnshop.view.dialog.handledialog.ITwoBtnClick2Listener
import com.tencent.live2.V2TXLivePlayer
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus
import org.json.JSONObject
import java.io.File

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * PK房间
 */
class WawaPkFragment:
    BaseKtFragment<FrWawaPkRoomBinding>(),
    View.OnTouchListener,
    View.OnClickListener,
    ITwoBtnClick2Listener,
    TencentAgoraManager.JoinListener{
    var room: EnterRoomInfo.RoomInfo? = null
        private set
    private var infos: EnterRoomInfo? = null
    var streamTaskId: String? = null
        private set
    private var isMyGame = false
    private var ordered = false
    var isWaitingResult = false
        private set
    private var musicType = 0
    private var agoraPlayer: PLVideoTextureView? = null
    private var livePlayer: V2TXLivePlayer? = null //腾讯拉流
    private var audioPlayer: V2TXLivePlayer? = null //腾讯拉流

    private var mVideoPath: String? = null

    private var mState: GameState? = null
    private var pkFailDialog: PKFailDialog? = null
    private var pkGiveupDialog: PKGiveUpDialog? = null
    var timer: PlayTimer? = null
        private set

    private var pressMediaPlayer: MediaPlayer? = null

    private var needRepush = false

    private var mStarted = false

    private var joinSuccess = false

    val soundFiles = arrayOf("dianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3")
    var isFirst = false
        private set

    internal var agoraAdapter: RecyclerAdapter<OrganizeAvatarEntity>? = null
    private var oneAgoraPlayerHeight = 0
    private var moreAgoraPlayerHeight = 0
    private  var describe: String = ""
    private var inventId: String = ""
    private var chatShow = false

    val handler: Handler = Handler(Looper.getMainLooper())
    private val pHandler: Handler = Handler()

    var onInfoListener: IMediaPlayer.OnInfoListener = IMediaPlayer.OnInfoListener { _, _, _ -> false }
        private set

    fun getDescribe(): String?{
        return describe
    }

    fun getmStarted():Boolean{
        return mStarted
    }
    override fun initWidget(rootView: View) {
        super.initWidget(rootView)
        AppUtils.enableTranslucentNavigationStatusBar(fragmentActivity)
        // initOthers runs again 200ms after layout, and also at the end of initData, so ivOnePut
        // ends up visible whichever runs last.
        handler.postDelayed({
            initOthers()
        },200)

        viewBinding?.ivBack?.setOnClickListener(this)
        viewBinding?.ivCreateRoom?.setOnClickListener(this)
        viewBinding?.ivGo?.setOnClickListener(this)
        viewBinding?.ivClose?.setOnClickListener(this)
        viewBinding?.civDoll?.setOnClickListener(this)
        viewBinding?.tvBeginText?.setOnClickListener(this)
        viewBinding?.clVideo?.setOnClickListener(this)
        viewBinding?.tvOpenMsg?.setOnClickListener (this)
        viewBinding?.ivMsg?.setOnClickListener (this)
        viewBinding?.clBottomLayout?.setOnClickListener (this)
        handleDefaultLayout()
        showStartKeyboard(true)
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
        viewBinding?.tvOpenMsg2?.setOnClickListener (this)
        viewBinding?.ivCloseMic?.setOnClickListener (this)
        viewBinding?.ivCloseMic2?.setOnClickListener (this)
        viewBinding?.ivStatement?.setOnClickListener (this)
        viewBinding?.ivMic?.setOnClickListener (this)

        // The shared game state is read again here because onCreate may have run before
        // MyContext.gameState was set.
        mState = MyContext.gameState

        agoraAdapter = AgoraAdapter()
        viewBinding?.rvMicGroup?.adapter = agoraAdapter
    }

    override fun initData() {
        super.initData()
        mState?.setStatus(GameState.GameStatus.IDLE)

        // The music setting is stored per user under the uid followed by "wwj_music"; when no
        // value is stored it reads as 0.
        musicType = MMKV.defaultMMKV().decodeInt(Account.curUid() + "wwj_music")
        initVideo()
        initUIStyle()
        playVideo()
        handleMusicType()
        handleBottomLayout()
        showEnterRoom()
        initOthers()
    }

    fun handleComeAgain() {
        // A replay request during an active game is ignored, so the ordered and isMyGame flags
        // stay set until that game ends.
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

    private fun initOthers() {
        viewBinding?.ivOnePut?.visible()
    }

    private fun initVideo() {
        // A missing or wrong extra gives a null infos and room, so every later read of room must
        // be null-safe.
        infos = fragmentActivity.intent.getSerializableExtra(Const.DATA) as EnterRoomInfo?
        room = infos?.roomInfo

        mVideoPath = room?.playUrl
        reqStreamType()
        reqGameUser()
        setJianTouUI()
        addRoomInfo()
        addTagListener()
        // The join result returns through joinSuccess or joinFail on this fragment, which restore
        // or reset the mic buttons.
        TencentAgoraManager.getInstance().initAgoraEngineAndJoinChannel(App.curRoom, false, this)
    }

    private fun addRoomInfo() {
        UserModel.instance.memLogin(App.token, App.curRoom ?: "", App.curTag ?: "", object : PomeloListener {
            override fun onRequest(obj: Any?) {
                // The callback may arrive off the main thread, and the adapter and views must only
                // be touched on the main looper, so all handling is posted to handler.
                handler.post {
                    LogUtil.d("onRequest:" + obj)
                    obj ?: return@post
                    // 将 JSON 数据转换为 JSONObject
                    val jsonObject = JSONObject(obj.toString())

                    // 获取 "members" 字段的数据
                    val membersArray = jsonObject.getJSONArray("members")

                    // 遍历每个元素
                    for (index in 0 until membersArray.length()) {
                        val element = membersArray.getJSONObject(index)

                        // 获取每个元素中的 "uid" 字段的值
                        val uidValue = element.getString("uid")

                        // 打印或处理数据
                        println("Member $index: uid = $uidValue")
                        try {
                            val avatarEntity = OrganizeAvatarEntity()
                            // Each member is parsed on its own inside try, so one malformed entry
                            // is logged and skipped without dropping the rest of the list.
                            avatarEntity.parseJson(element.toString().toByteArray())
                            avatarEntity?.let {
                                agoraAdapter?.add(it)
                            }
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // These heights are recomputed only after the member list arrives; until then
                    // both stay 0 and the arrow toggle falls back to scaling the list's current
                    // height by the member count.
                    oneAgoraPlayerHeight = height
                    // For example, a height of 600 gives 600 for a single member and 300 when
                    // several members share the space.
                    moreAgoraPlayerHeight = height / 2
                    LogUtil.d("oneAgoraPlayerHeight:" + oneAgoraPlayerHeight, "moreAgoraPlayerHeight:" + moreAgoraPlayerHeight)
                }
            }

            override fun onDelete(obj: Any?) {
                handler.post {
                    LogUtil.d("onDelete:" + obj)
                    // Members are matched by uuid against the raw payload, so removal only
                    // succeeds when the payload compares equal to the stored uuid; otherwise
                    // indexOfFirst gives -1 and nothing is removed.
                    val index = agoraAdapter?.dataList?.indexOfFirst {
                        it.uuid == obj
                    }?.takeIf { it != -1 } ?: return@post
                    // Removing from dataList directly changes the data but does not notify the
                    // adapter, so the list on screen updates only on a later refresh.
                    agoraAdapter?.dataList?.removeAt(index)
                }
            }

            override fun onOnline(obj: Any?) {
                handler.post {
                    LogUtil.d("onOnline:" + obj)
                    try {
                        obj ?: return@post
                        val avatarEntity = OrganizeAvatarEntity()
                        avatarEntity.parseJson(obj.toString().toByteArray())
                        avatarEntity?.let {
                            agoraAdapter?.add(it)
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onOffline(obj: Any?) {
                handler.post {
                    LogUtil.d("onOffline:" + obj)
                    val index = agoraAdapter?.dataList?.indexOfFirst {
                        it.uuid == obj
                    }?.takeIf { it != -1 } ?: return@post
                    agoraAdapter?.dataList?.removeAt(index)
                }
            }
        })
    }

    private fun addTagListener() {
        val topic = App.curTag ?: return

        // The "<tag>:add" listener adds members as they join; it is registered only when
        // App.curTag is non-null.
        PomeloClient.instance.addListener("$topic:add") { obj ->
            try {
                LogUtil.d("addTagListener:" + obj)
                obj ?: return@addListener
                val avatarEntity = OrganizeAvatarEntity()
                avatarEntity.parseJson(obj.toString().toByteArray())
                avatarEntity?.let {
                    // Parsing happens on the listener's thread, but adding to the adapter is
                    // posted to the main looper.
                    handler.post {
                        agoraAdapter?.add(it)
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initUIStyle() {
        when (ScreenOrientationManager.getCurrentConfig()) {
            ScreenOrientationManager.ScreenConfig.CONFIG_1_1 -> {
                viewBinding?.viewAlpha?.gone()
                viewBinding?.clVideo?.constraintHeightPercent(0.02f)
                viewBinding?.clVideo?.constraintBottomToBottom(0.4f)
                viewBinding?.agoraTvGroupVideo?.setBlockRadius(20f,0f,20f,0f)
                viewBinding?.clVideo?.visible()
                viewBinding?.tvOpenMsg2?.gone()

            }
            ScreenOrientationManager.ScreenConfig.CONFIG_1_1_RTL -> {
                viewBinding?.clVideo?.constraintHeightPercent(0.02f)
                viewBinding?.agoraTvGroupVideo?.setBlockRadius(0f,10f,0f,10f)
                viewBinding?.clVideo?.constraintBottomToBottom(0.28f)
                viewBinding?.clVideo?.visible()
                viewBinding?.tvOpenMsg2?.gone()

            }

            ScreenOrientationManager.ScreenConfig.CONFIG_1_2 -> {
                viewBinding?.clVideo?.constraintHeightPercent(0.02f)
                viewBinding?.agoraTvGroupVideo?.setBlockRadius(20f,20f,20f,20f)
                viewBinding?.clVideo?.constraintBottomToBottom(0.55f)
                viewBinding?.clVideo?.visible()
                viewBinding?.tvOpenMsg2?.visible()
            }

            ScreenOrientationManager.ScreenConfig.CONFIG_1_2_RTL -> {
                viewBinding?.clVideo?.constraintHeightPercent(0.02f)
                viewBinding?.agoraTvGroupVideo?.setBlockRadius(20f,20f,20f,20f)
                viewBinding?.clVideo?.constraintBottomToBottom(0.43f)
                viewBinding?.clVideo?.visible()
                viewBinding?.tvOpenMsg2?.visible()
            }
            else -> {
                val webFile = MMKV.defaultMMKV().decodeString(org.ruiqi.base.utils.Const.KEY_CUSTOM_MSG_BG) ?: ""
                viewBinding?.agoraTvGroupVideo?.setBlockRadius(0f,0f,0f,0f)
                val webpFile = File(webFile)
                // An empty path or a missing file hides the video block; otherwise the stored
                // image is loaded as the chat background.
                if (webFile.isEmpty() || !webpFile.exists()) {
                    viewBinding?.viewAlpha?.visible()
                    viewBinding?.clVideo?.gone()
                } else {
                    viewBinding?.viewAlpha?.visible()
                    viewBinding?.tvOpenMsg2?.gone()
                    viewBinding?.viewAlpha?.load(webFile) {}
                }
            }
    }

        viewBinding?.clBottomLayout?.constraintHeightPercent(0.4f)

        // Share buttons appear only when sharing is allowed and both canShareVideo and isOffRecord
        // are 1.
        if (room?.canSharing() == true) {
            if (room?.canShareVideo == 1 && room?.isOffRecord == 1) {
                viewBinding?.ivShare?.visible()
                viewBinding?.ivShare2?.visible()
            } else {
                viewBinding?.ivShare?.gone()
                viewBinding?.ivShare2?.gone()
            }
        } else {
            viewBinding?.ivShare?.gone()
            viewBinding?.ivShare2?.gone()
        }
    }

    private fun playVideo() {
        // Tencent or RTMP URLs are left to the live player; any other URL is played through
        // playAgoraWithMFMP.
        if (mVideoPath?.contains("tencent") == true || mVideoPath?.contains("rtmp") == true) {
        } else {
            playAgoraWithMFMP()
        }
    }

    private fun reloadVideo(release: Boolean) {
        // No reload happens until streamTaskId is set or while the game state is not visible, so
        // onStart and onStop do nothing before a stream task exists.
        if (TextUtils.isEmpty(streamTaskId) || mState?.isVisible == false) return
        if (mVideoPath?.contains("tencent") == true || mVideoPath?.contains("rtmp") == true) {
            LogUtil.d("reloadVideo, stop:${release},isShow:${livePlayer?.isPlaying}")
        } else {
            LogUtil.d("reloadVideo, stop:${release},isShow:${agoraPlayer?.isShown}")
        }
        if (release) {
            if (mVideoPath?.contains("tencent") == true || mVideoPath?.contains("rtmp") == true) {
                // isPlaying is compared with 0, so a player that is null or not playing counts as
                // idle; in that case no stop is issued and needRepush records that the stream must
                // be pushed again later.
                if ((livePlayer?.isPlaying ?: 0) != 0) {
                    livePlayer?.stopPlay()
                } else {
                    needRepush = true
                }
            }else{
                if ((livePlayer?.isPlaying ?: 0) != 0) {
                    TencentAgoraManager.getInstance().stopPlay(livePlayer)
                } else {
                    needRepush = true
                }
            }

        } else {
            if (mVideoPath?.contains("tencent") == true  || mVideoPath?.contains("rtmp") == true) {
                viewBinding ?: return
                // An existing player goes through getRetryTxLiveInfo; the else branch starts
                // nothing, because livePlayer is null there and the let block never runs.
                if(livePlayer != null){
                    getRetryTxLiveInfo()
                } else {
                    livePlayer?.let{
                        TencentAgoraManager.getInstance().startPlay(it, mVideoPath)
                    }
                }

                LogUtil.d("reloadVideo,isPlaying:${livePlayer?.isPlaying}")

            } else {
                if (agoraPlayer?.isShown() == false) {
                    mVideoPath?.let {
                        TencentAgoraManager.getInstance().playUrl(agoraPlayer, it)
                    }
                }
                LogUtil.d("reloadVideo,isPlaying:${agoraPlayer?.isShown}")

                TencentAgoraManager.getInstance().startPlay(livePlayer, mVideoPath)
            }

        }
    }

    private fun reqGameUser() {
        CatchModel.ins().reqGameUser(pkYid = App.curRoom, object : BaseCallback {
            override fun onSuc(code: Int, raw: String?, obj: Any?, bizObj: Any?) {
                // A detached fragment ignores the balance reply, so views that may no longer exist
                // are left untouched.
                if (isDetached) return
                handler.post {
                    if (obj is BaseEntity<*>) {
                        val entity = obj.data as PkGameUserInfo? ?: return@post
                        viewBinding?.tvBuyLebi?.text = String.format("余额:%s", entity.coin)
                        // The balance is written to the shared account and broadcast, so
                        // onEventMainThread here and other subscribers refresh their display.
                        App.myAccount.data.amount = entity.coin
                        EventBus.getDefault().post(App.myAccount)
                    }
                }
            }

            override fun onErr(status: Int, code: Int, raw: String?, msg: String?) {
                ToastUtil.showToastInCenter(msg, 0)
            }
        })
    }

    override fun joinFail() {
        viewBinding?.ivCloseMic?.setSelected(true)
        viewBinding?.ivCloseMic2?.setSelected(true)
        viewBinding?.tvCloseMic2?.setText(if ((viewBinding?.ivCloseMic2?.isSelected() == true)) "闭麦" else "开麦")
    }

    override fun joinSuccess() {
        restoreMicStatus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_mic_jiantou -> {
                val roomBinding = viewBinding ?: return
                // This guard keeps the fallback branches below from dividing by zero or resizing
                // an empty list.
                if(agoraAdapter == null || agoraAdapter?.dataSize == 0)return
                roomBinding.ivMicJiantou.isSelected = !roomBinding.ivMicJiantou.isSelected
                if (roomBinding.ivMicJiantou.isSelected) {
                    if (oneAgoraPlayerHeight > 0) {
                        roomBinding.rvMicGroup.layoutParams.height = oneAgoraPlayerHeight
                    } else {
                        // The fallback divides the current list height by the member count, so
                        // with 4 members and a 400px list each row gets 100px; dataSize is never 0
                        // here because of the early return above.
                        roomBinding.rvMicGroup.layoutParams.height = roomBinding.rvMicGroup.height / agoraAdapter!!.dataSize
                    }
                } else {
                    if (moreAgoraPlayerHeight > 0) {
                        roomBinding.rvMicGroup.layoutParams.height = moreAgoraPlayerHeight
                    } else {
                        // The reverse of the collapse fallback: the current height is multiplied
                        // by the member count, so 100px with 4 members grows back to 400px.
                        roomBinding.rvMicGroup.layoutParams.height = roomBinding.rvMicGroup.height * agoraAdapter!!.dataSize
                    }
                }
                roomBinding.rvMicGroup.requestLayout()
            }
            R.id.iv_go -> {
                try {
                    if(!AppUtils.isNetworkAvailable(App.mContext)){
                        return
                    }
                    if(!IMClient.getIns().isIMConnected()){
                        return
                    }
                    // Taps closer together than 50ms are dropped so one grab is not sent twice.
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
            R.id.iv_one_put -> {
                if (mState!!.isPlaying()) {
                    handleSettleDialog(1)

                } else {
                    handleSettleDialog(2)
                }
            }
            R.id.civ_doll -> {
                if(room == null)return
                PkDollDetailDialog.newInstance(room!!.dollId,room!!.roomId).showAllowingLoss(childFragmentManager,null)
            }
            R.id.iv_statement -> {
                if(TextUtils.isEmpty(describe)){
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!")
                    return
                }
                LivePlayShowDialog.newInstance(describe).showAllowingLoss(childFragmentManager, null)
            }
            R.id.iv_music -> {
                 // Each tap cycles 0, 1, 2 and back to 0; any other stored value also goes back to
                 // 0.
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
                if (viewBinding?.settleClock?.isCounting() == true) {
                    return
                }
                handleSettleDialog(3)
            }
            R.id.tv_open_msg -> {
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
            R.id.iv_creat_room -> {
                PKPlayCreateRoomActivity.start(requireContext())
                activity?.finish()
            }
            R.id.iv_msg,R.id.iv_msg2 -> {
                handChatLayout(true)
            }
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

    override fun onClickRightBtn(code: Int, baseDialogFragment: DialogFragment?) {
        when (code) {
            // Codes 111 and 222 both start a game with the value 10.
            111, 222 -> {
                startGame(10L)
            }

            100 -> {
                handleDefaultLayout()
                reqGameUser()
            }
            0 ->{
                handleDefaultLayout()
                showOffRecord(true)
                reqGameUser()
            }
            else -> {
            }
        }
    }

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

    fun showOffRecord(showToast: Boolean) {
        // Off-record is requested with empty record id and times; the share buttons are hidden
        // only when showToast is true.
        CatchModel.ins().handleOffRecord(recordId = "", pkYid = room?.roomId, startTime = "", endTime = "", object : BaseCallback {
            override fun onSuc(code: Int, raw: String?, obj: Any?, bizObj: Any?) {
                if (isDetached) return
                ToastUtil.show(obj.toString())
                if (showToast) {
                    viewBinding?.ivShare?.visibility = View.GONE
                    viewBinding?.ivShare2?.visibility = View.GONE
                }
            }

            override fun onErr(status: Int, code: Int, raw: String?, msg: String?) {
                ToastUtil.show(msg)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mState = MyContext.gameState
    }

    override fun onDestroy() {
        // The flag is cleared before teardown so nothing pushes the stream again after
        // destruction.
        needRepush = false
        super.onDestroy()
        // Unregistering balances the register in onCreate; leaving it out would keep this fragment
        // referenced after it is destroyed.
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

        livePlayer?.stopPlay()
        viewBinding?.txVideoView?.onDestroy()
        audioPlayer?.stopPlay()
        viewBinding?.audioVideo?.onDestroy()
        // Both handlers are cleared so delayed tasks such as initOthers cannot run against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null)
        pHandler.removeCallbacksAndMessages(null)
    }


    fun onEventMainThread(account: Account) {
        viewBinding?.tvBuyLebi?.text = String.format("余额:%s", App.myAccount.data.amount)
    }

    override fun onResume() {
        super.onResume()
        if (musicType == 0) {
            // Background music resumes only when music is on (type 0) and the entering user's role
            // is 2.
            if (infos != null && infos!!.user != null && infos!!.user!!.role == 2) {
                TencentAgoraManager.getInstance().resumePlayMusic()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mStarted = true
        // isFirst is never set to true in this class, so every onStart reloads the video,
        // mirroring the release done in onStop.
        if(!isFirst){
            reloadVideo(false)
        }
        isFirst = false
    }

    override fun onStop() {
        super.onStop()
        mStarted = false
        reloadVideo(true)
        if (musicType == 0) {
            TencentAgoraManager.getInstance().pausePlayMusic()
        }
    }


    interface onKeyBoardListener{
        fun onKeyClick(key: String,pos:Int)
    }

    inner class PlayTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // When the countdown ends, the grab is finished automatically with true, whereas a
            // manual tap on iv_go passes false.
            finishCatch(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds are shown with the fraction dropped, so 9999ms is shown as "9s".
            val tick = millisUntilFinished / 1000
            LogUtil.d("倒计时:$tick")
            viewBinding?.tvBeginText?.text = tick.toString() + "s"
        }
    }

    private inner class AgoraAdapter() : RecyclerAdapter<OrganizeAvatarEntity>(requireContext(), R.layout.agora_item_game_play) {
        override fun convert(helper: AdapterHelper?, organizeAvatarEntity: OrganizeAvatarEntity?, pos: Int) {
            helper?.setText(R.id.agora_tv_group_name,organizeAvatarEntity?.userInfo?.name)
        }
    }

}
