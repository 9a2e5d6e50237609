/*
 * Drives the PK team room screen in one of two modes, chosen by the type in the start intent: a
 * prepare layout, where an owner gathers paying players and an audience, and a game-end layout
 * that shows the settlement. initData reads the serializable parameter and calls initView.
 * initView wires the chosen layout, seeds the chat with one system message and starts
 * checkTeamRoom, a status poll that a Handler message re-arms every 30 seconds. Room state lives
 * in roomInfo, curOrganizePeople and isHomeowner; each room-info fetch resets them, and
 * updatePrepareData or updateGameEndView fills them again. Network results and the
 * onEventMainThread pushes (kick, dismiss, queue, mute, chat) rerender the screen or leave it
 * through these same fields. parameter.inventId is swapped when a new round starts, so every later
 * request addresses the new room.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.bean.OrgaizeRoomInfoEntity
import com.talrera.bean.OrganizeAvatarEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.im.IMClient
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.MessageAvatarEntity
import com.dorsavik.mnshop.bean.PKGameEndResultEntity
import com.dorsavik.mnshop.bean.PKVirturalRoomAudienceInfo
import com.dorsavik.mnshop.bean.PKVirturalRoomPlayerInfo
import com.dorsavik.mnshop.bean.PkStartGameInfo
import com.dorsavik.mnshop.bean.TeamRoomEntity
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.bean.WebShareParam
import com.dorsavik.mnshop.bean.agroa.MuteChangeIq
import com.dorsavik.mnshop.bean.pk.AudienceUpdateIq
import com.dorsavik.mnshop.bean.pk.InteractDismissIq
import com.dorsavik.mnshop.bean.pk.InteractFullIq
import com.dorsavik.mnshop.bean.pk.InteractKickIq
import com.dorsavik.mnshop.bean.pk.InteractPayIq
import com.dorsavik.mnshop.bean.pk.InteractPrivateIq
import com.dorsavik.mnshop.bean.pk.InteractQueue
import com.dorsavik.mnshop.bean.pk.InteractUpdateIq
import com.dorsavik.mnshop.databinding.ActivityPkPlayOrganizeBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.moudle.agora.CreateRoomDialog
import com.dorsavik.mnshop.moudle.agora.EvidentiaryReportDialog
import com.dorsavik.mnshop.moudle.agora.ParticipantPayDialog
import com.dorsavik.mnshop.moudle.agora.SuccessfulTeamStartDialog
import com.dorsavik.mnshop.moudle.agora.WawaPkRoomActivity
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.room.ShareDialog
import com.dorsavik.mnshop.net.BaseCallBack
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.SensitiveWordsUtils
import com.dorsavik.mnshop.view.CommonItemDecoration
import com.dorsavik.mnshop.view.MessageDialog
import com.dorsavik.mnshop.view.SoftInputHelper
import com.tencent.mmkv.MMKV

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * Registers itself as the click listener for every button, so all taps go through onClick, which
 * first disables the tapped view for two seconds.
 */
class PKPlayOrganizeActivity :
    BaseKtActivity<ActivityPkPlayOrganizeBinding>(), View.OnClickListener {

    /**
     * Bound in initView to AvatarAdapter in prepare mode and to an inline item_avatar adapter in
     * game-end mode. Because it is lateinit, any use before initView has run throws.
     */
    lateinit var adapterAvatar: BaseQuickAdapter<MessageAvatarEntity, BaseViewHolder>
    /**
     * Only assigned in prepare mode. updatePrepareData fills it with the real players and then
     * pads it with blank entries, one for each open seat.
     */
    lateinit var adapterOrganizeAvatar: BaseQuickAdapter<OrganizeAvatarEntity, BaseViewHolder>
    lateinit var adapterMessage: BaseQuickAdapter<Message, BaseViewHolder>
    /**
     * Holds the last fetched room info. updatePrepareData, getGameEndInfo and the pay push set it;
     * the sign-up button and the play-again dialog read it and do nothing while it is null.
     */
    internal var roomInfo: OrgaizeRoomInfoEntity? = null
    /**
     * The current user's own entry in the player list, or null when the user is not on the team.
     * Every room fetch clears it and a scan of playUserList fills it again. isInTeam, the
     * back-press prompt, the kick and dismiss dialogs and showTeamFullDialog all branch on it.
     */
    internal var curOrganizePeople: OrganizeAvatarEntity? = null
    /**
     * Set only by updateGameEndView. The play-again branch in onClick requires it to be non-null
     * before it opens the create-room dialog.
     */
    private var gameEndResult: PKGameEndResultEntity? = null
    /**
     * The queue-position dialog shown by homeownerStartPlay. Its dismiss listener resets it to
     * null, so a non-null value means that dialog is still open.
     */
    private var noStockDialog: MessageDialog? = null
    /**
     * True when the fetched room role equals 2. It picks which prepare buttons show, whether the
     * delete icon appears on seats, and whether back press dissolves the room or only leaves it.
     */
    private var isHomeowner = false
    /**
     * Set in onPause, so that onResume refetches team info only when the user returns, not on the
     * first resume after creation.
     */
    private var isPause = false
    /**
     * Read from the intent in initData. Its inventId is reassigned before initView reruns for a
     * new round, so every request made afterwards targets that round.
     */
    private lateinit var parameter: PKTeamParameter
    /**
     * Kept as a single instance so initView can remove it before adding it again. Each rerun of
     * initView therefore adds the spacing only once.
     */
    val teamItemDecoration: CommonItemDecoration =
        CommonItemDecoration(App.dip2px(20f), App.dip2px(28f))
    /**
     * User ids whose chat messages are hidden. It is loaded from MMKV when the view is built and
     * written back as a JSON array whenever a user is added or removed.
     */
    private val shieldMessage = arrayListOf<String>()
    /**
     * Backing list for adapterMessage. Callers change it directly and then call the matching
     * notify method themselves.
     */
    val listMessage = arrayListOf<Message>()

    /**
     * Makes the sign-up dialog open automatically only once, on the first prepare render, for a
     * non-owner who has not joined yet. The flag is cleared right after the automatic click.
     */
    private var isFristEnter = true

    companion object {
        /**
         * These are the values of PKTeamParameter.type. initView renders the prepare layout only
         * for PREPARE_LAYOUT; any other value renders the game-end layout.
         */
        const val GAME_END_LAYOUT = "game_end"
        const val PREPARE_LAYOUT = "prepare"

        @JvmStatic
        fun start(context: Context, pkTeamParameter: PKTeamParameter) {
            var intent = Intent(context, PKPlayOrganizeActivity::class.java)
            intent.putExtra("parameter", pkTeamParameter)
            context.startActivity(intent)
        }
    }

    /**
     * Defaults to the prepare layout and is then overwritten from the intent. getAwardInfo and the
     * play-again dialog set it back to prepare just before they rebuild the view.
     */
    private var mType: String = PREPARE_LAYOUT
    override fun initData() {
        // The cast to the non-null PKTeamParameter type fails if the intent has no "parameter"
        // extra, so every caller must go through start.
        intent?.apply {
            parameter = this.getSerializableExtra("parameter") as PKTeamParameter
            mType = parameter.type
        }
        // initView also runs again later for a new round, so everything it sets up has to work
        // when it is repeated.
        initView()
    }

    /**
     * Builds the screen for the current mType and can run several times: getAwardInfo and the
     * play-again dialog call it again after switching to PREPARE_LAYOUT with a new inventId. It
     * reloads the shield list, sets up the layout's adapters and listeners, resets the chat to a
     * single system message and restarts the room status check.
     */
    private fun initView() {

        val mapProperties = mutableMapOf<String, Any>()
        mapProperties["sf_msg_title"] = "PK组队"
        mapProperties["advertise_type"] = "其他"
        // Sends an analytics event with a fixed title and type property each time the view is
        // built, including on reruns.
        AppUtils.eventPoint("PlanPopupDisplay", mapProperties)

        LogUtil.dx("PK组队房间页：加载页面方式:$mType")
        getLocalShieldMessage()

        viewBinding.tvMessageSend.setOnClickListener(this)
        viewBinding.tvRule.setOnClickListener(this)

        // handleMessageSend turns focus off after each send, so this tap handler turns focus back
        // on and opens the keyboard. When the box is already focusable, nothing happens here.
        viewBinding.editMessage.setOnClickListener {
            if (!viewBinding.editMessage.isFocusable) {
                viewBinding.editMessage.isFocusable = true
                viewBinding.editMessage.isFocusableInTouchMode = true
                viewBinding.editMessage.requestFocus()
                //显示輸入鍵盤
                handleKeyboard(true)
            }
        }

        // Sends the toolbar arrow through onBackPressed, so the dissolve or leave confirmation
        // applies to it as well.
        viewBinding.viewToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Prepare mode: hides the settlement layout, wires the prepare buttons and the two
        // horizontal lists, then fetches the team through exitOrAddAudienceRoom.
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {
            hideView(viewBinding.layoutGameEnd.root)
            showView(viewBinding.layoutPrepare.root)
            viewBinding.layoutPrepare.also { prepareBinding ->
                prepareBinding.viewRecharge.setOnClickListener(this)
                prepareBinding.tvInvite.setOnClickListener(this)
                prepareBinding.tvHomeownerInvite.setOnClickListener(this)
                prepareBinding.tvCreateOrRegister.setOnClickListener(this)
                prepareBinding.tvStart.setOnClickListener(this)
                prepareBinding.rvOrganizeAvatar.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                // Seat list adapter. It shows one item per player plus the blank padding entries
                // that updatePrepareData adds for open seats.
                adapterOrganizeAvatar = object :
                    BaseQuickAdapter<OrganizeAvatarEntity, BaseViewHolder>(
                        R.layout.item_organize_avarar, arrayListOf()
                    ) {
                    override fun convert(
                        helper: BaseViewHolder,
                        item: OrganizeAvatarEntity,
                    ) {
                        (helper.getView(R.id.tv_nick) as TextView).text = item.nick
                        // An empty avatar marks a padding seat, which is drawn with a plus icon
                        // instead of a loaded image.
                        if (TextUtils.isEmpty(item.avatar)) {
                            helper.setImageResource(R.id.iv_avatar, R.drawable.cy_pk_jiahao)
                        } else {
                            ImageUtil.loadGifInto(
                                this@PKPlayOrganizeActivity,
                                item.avatar,
                                helper.getView(R.id.iv_avatar)
                            )
                        }
                        // The owner's seat shows the owner tag and never the delete icon. Other
                        // seats show the delete icon only when the viewer is the owner and the
                        // seat is occupied.
                        if (item.owner) {
                            helper.setVisible(R.id.tv_homeowner, true)
                            helper.setVisible(R.id.iv_delete, false)
                        } else {
                            helper.setVisible(R.id.tv_homeowner, false)
                            if (isHomeowner && !TextUtils.isEmpty(item.avatar)) {
                                helper.setVisible(R.id.iv_delete, true)
                            } else {
                                helper.setVisible(R.id.iv_delete, false)
                            }
                        }
                    }
                }.apply {
                    // Registers the delete icon, avatar and nick as child-click targets; the
                    // listener below dispatches on the view id.
                    addChildClickViewIds(R.id.iv_delete, R.id.iv_avatar, R.id.tv_nick)
                    setOnItemChildClickListener(object : OnItemChildClickListener {
                        override fun onItemChildClick(
                            adapter: BaseQuickAdapter<*, *>,
                            view: View,
                            position: Int,
                        ) {
                            val item = adapter.getItem(position) as OrganizeAvatarEntity
                            when (view.id) {
                                // Asks for confirmation before removing a player. The listener
                                // bound with setNegativeListener is the one that calls
                                // kickOutTeam.
                                R.id.iv_delete -> {
                                    MessageDialog.newClean()
                                        .setTitle("是否踢 ${item.nick} 下去，踢下去则报名费原数退回给对方？")
                                        .setButton("踢", "点错了")
                                        .setNegativeListener {
                                            kickOutTeam(item.userId)
                                        }.showAllowingLoss(supportFragmentManager, "")
                                }
                                // Tapping an empty seat acts like the owner's invite button.
                                // Tapping a filled seat opens the report dialog for that user,
                                // with only the user id filled in, unless the seat belongs to the
                                // current user.
                                R.id.iv_avatar, R.id.tv_nick -> {
                                    if (TextUtils.isEmpty(item.avatar)) {
                                        prepareBinding.tvHomeownerInvite.performClick()
                                    } else {
                                        if (TextUtils.equals(item.userId, Account.curUid())) {
                                            // This return leaves only the click callback; nothing
                                            // else in initView is affected.
                                            return
                                        }
                                        showEvidentceRepor(MessageAvatarEntity("", "", "", false, item.userId))
                                    }
                                }
                            }
                        }

                    })

                }
                prepareBinding.rvOrganizeAvatar.adapter = adapterOrganizeAvatar
                prepareBinding.rvOrganizeAvatar.removeItemDecoration(teamItemDecoration)
                prepareBinding.rvOrganizeAvatar.addItemDecoration(teamItemDecoration)

                prepareBinding.rvAvatar.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                // Audience avatars open the report dialog for any user other than the current one.
                adapterAvatar = AvatarAdapter(arrayListOf(), this).apply {
                    setOnItemClickListener { adapter, view, position ->
                        (adapter.data[position] as MessageAvatarEntity).run {
                            if (!TextUtils.equals(this.userId, Account.curUid())) {
                                showEvidentceRepor(this)
                            }
                        }
                    }
                }
                prepareBinding.rvAvatar.adapter = adapterAvatar
                // Starts the first fetch of team info, which fills both avatar lists through
                // updatePrepareData.
                exitOrAddAudienceRoom()
            }
        } else {
            // Game-end mode: hides the prepare layout, wires the two settlement buttons and a
            // simple avatar list, then loads the settlement.
            hideView(viewBinding.layoutPrepare.root)
            showView(viewBinding.layoutGameEnd.root)
            viewBinding.layoutGameEnd.also { gameEndBinding ->
                gameEndBinding.tvModifyRewards.setOnClickListener(this)
                gameEndBinding.tvCreateOrRegister.setOnClickListener(this)
                gameEndBinding.rvAvatar.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                adapterAvatar =
                    object :
                        BaseQuickAdapter<MessageAvatarEntity, BaseViewHolder>(
                            R.layout.item_avatar,
                            arrayListOf()
                        ) {
                        override fun convert(
                            helper: BaseViewHolder,
                            item: MessageAvatarEntity,
                        ) {
                            ImageUtil.loadInto(
                                this@PKPlayOrganizeActivity,
                                item.avatar,
                                helper.getView(R.id.iv_avatar)
                            )
                        }
                    }
                gameEndBinding.rvAvatar.adapter = adapterAvatar
                // Loads the room and then the settlement. The loading progress it dismisses is
                // never shown on this path.
                getGameEndInfo()
            }
        }
        // The chat is cleared on every initView run, leaving the system tip as the first entry.
        // Later messages are appended after it.
        listMessage.clear()
        var msg = Message().apply {
            type = "system"
            nick = "系统消息"
            body = getString(R.string.str_system_msg_tip)
        }
        listMessage.add(0, msg)
        viewBinding.rvMessage.layoutManager = LinearLayoutManager(this)
        adapterMessage = MessageAdapter(listMessage)

        viewBinding.rvMessage.adapter = adapterMessage
        // Clicking a chat row opens the report dialog for its sender. Rows of type system, rows
        // with the system nick and the user's own rows are skipped.
        adapterMessage.setOnItemClickListener { adapter, view, position ->
            var message = adapter.data[position] as Message
            if (TextUtils.equals(message.type, "system")) return@setOnItemClickListener
            if (TextUtils.equals(message.nick, "系统消息")) return@setOnItemClickListener
            // The sender's user id comes from the message's from field through
            // AppUtils.getUserIdFrom. The same lookup is used for shielding.
            var fromUserId = AppUtils.getUserIdFrom(message.from)
            if (TextUtils.equals(fromUserId, Account.curUid()))
                return@setOnItemClickListener
            showEvidentceRepor(MessageAvatarEntity("", "", "", false, fromUserId))
        }
        // Starts the status poll. It reschedules itself only while the room status stays 0.
        checkTeamRoom()
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the activity, which is the main thread. Each MsgReqStatus message leads to one
     * checkTeamRoom call.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            if (msg.what == MsgReqStatus) {
                checkTeamRoom()
            }
        }
    }
    /**
     * The what code of the status poll message. handleMessage reads it only when a message
     * arrives, and by then the field has already been initialised.
     */
    private val MsgReqStatus = 100
    /**
     * Polls the room status once and chooses the next step from the response. For example,
     * roomStatus 0 schedules another check after 30000 ms. Status 1 with role 0 and roomPublic
     * false returns without doing anything. Any other status-1 response calls homeownerStartPlay,
     * which re-arms the 30-second poll itself when its status is positive.
     */
    private fun checkTeamRoom() {
        App.retrofit.create(DollService::class.java)
            .getTeamRoomstatus(parameter.inventId)
            .enqueue(
                NetCallback { entity, i ->
                    entity?.run {
                        if (this.code == 200) {
                            val info = this.data as TeamRoomEntity
                            // Status 2 cancels any pending poll, so no further checks run until
                            // resetHandlerTimer or homeownerStartPlay starts one again.
                            if (info.roomStatus == 2) {
                                handler.removeMessages(MsgReqStatus)
                            } else if (info.roomStatus == 1) {
                                if (info.role == 0) {
                                    // This return leaves only the callback lambda, which skips the
                                    // start call for a private room when the role is 0.
                                    if (!info.roomPublic) return@NetCallback
                                }
                                homeownerStartPlay()
                            } else if (info.roomStatus == 0) {
                                handler.sendEmptyMessageDelayed(MsgReqStatus, 30000)
                            }
                        } else {
                            // Any code other than 200 shows the server's message and schedules no
                            // further check, so the poll ends here.
                            ToastUtil.show(this.msg)
                        }
                    }
                }
            )
    }

    /**
     * 解散房间
     */
    private fun dismissTeamRoom() {
        // Asks the server to dissolve the team room and closes the screen only on code 200. On any
        // other code the user stays and sees the server message.
        App.retrofit.create(DollService::class.java)
            .dismissTeamRoom(parameter.inventId)
            .enqueue(
                NetCallback { entity, i ->
                    entity?.run {
                        if (this.code == 200) {
                            finish()
                        } else {
                            ToastUtil.show(this.msg)
                        }
                    }
                }
            )
    }

    /**
     * 进入观众房间
     */
    private fun exitOrAddAudienceRoom() {
        // Only delegates to getOrganizeInfo.
        getOrganizeInfo()
    }

    /**
     * 获取组队详情
     */
    private fun getOrganizeInfo() {
        // Fetches team info with flag 1 and hands it to updatePrepareData. The progress indicator
        // is dismissed in the callback whatever the outcome.
        showLoadingProgress()
        App.retrofit.create(DollService::class.java)
            .getOrgaizeRoomInfo(parameter.inventId, 1)
            .enqueue(object : Tcallback<BaseEntity<OrgaizeRoomInfoEntity>>() {
                override fun onCallback(
                    entity: BaseEntity<OrgaizeRoomInfoEntity>?,
                    i: Int,
                ) {
                    dismissLoadingProgress()
                    // A non-positive status closes the screen; a positive one rerenders the
                    // prepare layout.
                    if (i > 0) {
                        entity?.run {
                            this.data.let {
                                // Role 2 marks the owner. curOrganizePeople is cleared here so
                                // that updatePrepareData finds the user again in the new player
                                // list and a user who was removed ends up as null.
                                isHomeowner = it.role == 2
                                curOrganizePeople = null
                                updatePrepareData(it)
                            }
                        }
                    } else {
                        finish()
                    }
                }
            })
    }

    /**
     * 退出组队
     */
    private fun exitOrganize() {
        // Sends flag 0 with the room id to leave the team. The screen closes on code 200; on any
        // other code it shows the server message and stays open.
        App.retrofit.create(DollService::class.java)
            .addOrExitOrganize(0, parameter.inventId)
            .enqueue(
                NetCallback(object : BaseCallBack<BaseEntity<*>> {
                    override fun onResult(entity: BaseEntity<*>?, i: Int) {
                        entity?.run {
                            if (this.code == 200) {
                                finish()
                            } else {
                                ToastUtil.show(this.msg)
                            }
                        }
                    }
                })
            )
    }

    /**
     * 本地插入一条消息并滚动到底部
     */
    private fun flushLocaLastlMessage(message: Message) {
        // Appends the message locally, notifies just the new row, then scrolls to it.
        listMessage.add(message)
        adapterMessage.notifyItemInserted(listMessage.size - 1)
        // post delays the scroll until after the inserted row has been laid out, so the scroll
        // target exists.
        viewBinding?.rvMessage?.post {
            viewBinding?.rvMessage?.smoothScrollToPosition(listMessage.size - 1)
        }
    }

    /**
     * 获取观众头像
     */
    private fun getAudienceAvatar() {
        // Replaces the audience avatar list with the server's list and shows its size as a bare
        // number, without the online suffix that updatePrepareData adds.
        App.retrofit.create(DollService::class.java)
            .getVirturalRoomAudienceAvatar(parameter.inventId)
            .enqueue(object : Tcallback<BaseEntity<PKVirturalRoomAudienceInfo>>() {
                override fun onCallback(
                    entity: BaseEntity<PKVirturalRoomAudienceInfo>?,
                    i: Int,
                ) {
                    dismissLoadingProgress()
                    if (i > 0) {
                        viewBinding.layoutPrepare.run {
                            entity?.run {
                                val listAvatar = arrayListOf<MessageAvatarEntity>().apply {
                                    addAll(this@run.data.list)
                                }
                                // setNewInstance swaps in the new list, so audience members who
                                // left disappear instead of piling up.
                                adapterAvatar.setNewInstance(listAvatar)
                                tvChatPeopleNumber.text = listAvatar.size.toString()
                            }
                        }
                    }
                }
            })
    }

    /**
     * 获取报名数据
     */
    private fun getAwardInfo(inventId: String) {
        // Opens the pay dialog for the current roomInfo with its mode flag set to true. OK moves
        // the screen into prepare mode for the given inventId; CANCEL is only logged.
        var dialog =
            ParticipantPayDialog.newInstance(
                ParticipantPayDialog.Parameter(
                    roomInfo,
                    true
                )
            )
        dialog.onclickListener = (object : CompatDialogK.OnclickListener {
            override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                if (code == CompatDialogK.ChooseCode.OK) {
                    //再来一局支付成功。重新刷新界面
                    mType = PREPARE_LAYOUT
                    // inventId must be replaced before initView runs, because initView immediately
                    // fires the team fetch and the status poll with it.
                    parameter.inventId = inventId
                    initView()
                    LogUtil.dx("PK组队房间页：房主再来一局通知支付 互动id:$inventId")
                } else if (code == CompatDialogK.ChooseCode.CANCEL) {
                    //不玩了
                    LogUtil.dx("PK组队房间页：房主再来一局通知支付 不玩了")
                }
            }
        })
        dialog.showAllowingLoss(supportFragmentManager, "")

    }

    /**
     * 组队结算界面
     */
    private fun getGameEndInfo() {
        // Fetches the room with flag 0 to get the owner role and room info, then chains the
        // settlement request. The settlement response is passed to GameEndInfoCallback together
        // with this activity.
        App.retrofit.create(DollService::class.java)
            .getOrgaizeRoomInfo(parameter.inventId, 0)
            .enqueue(object : Tcallback<BaseEntity<OrgaizeRoomInfoEntity>>() {
                override fun onCallback(
                    entity: BaseEntity<OrgaizeRoomInfoEntity>?,
                    i: Int,
                ) {
                    dismissLoadingProgress()
                    if (i > 0) {
                        entity?.run {
                            // roomInfo is stored before the settlement request is sent, so it is
                            // already set when the settlement is handled.
                            roomInfo = this.data
                            isHomeowner = roomInfo!!.role == 2
                            curOrganizePeople = null
                            App.retrofit.create(DollService::class.java)
                                .getGameSettlement(parameter.inventId)
                                .enqueue(GameEndInfoCallback(this@PKPlayOrganizeActivity))
                        }
                    }
                }
            })
    }

    /**
     * 获取本地屏蔽的用户消息
     */
    private fun getLocalShieldMessage() {
        // The shield list is stored as a JSON array of user id strings. An empty stored value
        // skips parsing and leaves the list as it is.
        var shieldMes = MMKV.defaultMMKV().decodeString("save_pk_shiel_message", "")
        LogUtil.dx("PK组队房间页：屏蔽消息用户-$shieldMes")
        if (!TextUtils.isEmpty(shieldMes)) {
            shieldMessage.apply {
                addAll(JSON.parseArray(shieldMes, String::class.java))
            }
        }
    }

    /**
     * 全键盘输入键盘
     */
    private fun handleKeyboard(boolean: Boolean) {
        // true shows the soft keyboard for the chat box; false hides it.
        if (boolean) {
            AppUtils.showSoftInput100(viewBinding.editMessage)
        } else {
            AppUtils.hideInputMethod(this, viewBinding.editMessage)
        }
    }

    /**
     * 显示举报页面
     * FN = 4002
     * RU = isHomeowner 1.房主  0.观众
     * IUI = userId
     */
    private fun showEvidentceRepor(avatarEntity: MessageAvatarEntity) {
        // Opens the report dialog for a user in team-room mode, passing 1 for the owner and 0
        // otherwise, along with the user id and the current inventId.
        var dialog =
            EvidentiaryReportDialog.newInstance(EvidentiaryReportDialog.Paramater(EvidentiaryReportDialog.TYPE_TEAM_ROOM,
                if (isHomeowner) 1 else 0,
                0,
                avatarEntity.userId,
                "",
                parameter.inventId,
                false)
            )
        dialog.onclickListener = (object : CompatDialogK.OnclickListener {
            override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                // Only result 3002 is handled: OK shields the user and CANCEL unshields them. data
                // must print as an integer, otherwise toInt throws.
                if (data.toString().toInt() == 3002) {
                    if (code == CompatDialogK.ChooseCode.OK) {
                        //屏蔽
                        if (!shieldMessage.contains(avatarEntity.userId)) {
                            shieldMessage.add(avatarEntity.userId)
                            MMKV.defaultMMKV()
                                .encode("save_pk_shiel_message",
                                    JSON.toJSONString(shieldMessage))
                        }
                        //刷新数据
                        var tempList = arrayListOf<Message>()
                        tempList.addAll(listMessage)
                        tempList.forEach { message ->
                            if (TextUtils.equals(AppUtils.getUserIdFrom(message.from),
                                    avatarEntity.userId)
                            ) {
                                listMessage.remove(message)
                            }
                        }
                        // The whole list is rebound and redrawn, because several rows may have
                        // been removed from scattered positions.
                        adapterMessage.setNewInstance(listMessage)
                        adapterMessage.notifyDataSetChanged()
                        viewBinding.rvMessage.post {
                            viewBinding.rvMessage.smoothScrollToPosition(listMessage.size - 1)
                        }
                    } else if (code == CompatDialogK.ChooseCode.CANCEL) {
                        //取消屏蔽
                        if (shieldMessage.contains(avatarEntity.userId)) {
                            // Unshielding only lets new messages from this user through again.
                            // Messages already removed when the user was shielded do not come
                            // back.
                            shieldMessage.remove(avatarEntity.userId)
                            MMKV.defaultMMKV()
                                .encode("save_pk_shiel_message",
                                    JSON.toJSONString(shieldMessage))
                        }
                    }
                }

            }
        })
        dialog.showAllowingLoss(supportFragmentManager, "")
    }

    /**
     * 发送消息
     */
    private fun sendMessage(body: String): Message {
        // Builds a group chat text message for this room, with an 8-character random id, the
        // current user's nick and the current user as exceptUser, and sends it through IMClient.
        // It does not add the message to the local list; callers that want it shown must append it
        // themselves.
        var message = Message()
        message.from = App.myAccount.data.userId + "@mk"
        message.to = "live_route.mk"
        message.message_id = AppUtils.getRandomCharAndNumr(8)
        message.body = body
        message.nick = App.myAccount.data.nick
        message.newstype = "text"
        message.type = "groupchat"
        message.inventId = parameter.inventId
        //是否排除自己
        message.exceptUser = App.myAccount.data.userId
        IMClient.getIns().sendMessageV2(message)
        return message
    }

    /**
     * 发送系统消息
     */
    private fun sendSystemMessage(body: String): Message {
        // Same as sendMessage, but the sender and nick are the system identity. homeownerStartPlay
        // uses it to broadcast the queue state.
        var message = Message()
        message.from = "system@mk"
        message.to = "live_route.mk"
        message.message_id = AppUtils.getRandomCharAndNumr(8)
        message.body = body
        message.nick = "系统消息"
        message.newstype = "text"
        message.type = "groupchat"
        message.inventId = parameter.inventId
        //是否排除自己
        message.exceptUser = App.myAccount.data.userId
        IMClient.getIns().sendMessageV2(message)
        return message
    }

    /**
     * Checks the chat box, sends its text and shows it locally. Empty text and text caught by
     * SensitiveWordsUtils stop with a toast and send nothing.
     */
    private fun handleMessageSend() {
        var content = viewBinding.editMessage.text
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容后发送")
            return
        }
        if (SensitiveWordsUtils.contains(content.toString())) {
            ToastUtil.show("文明发言，消息不能有非法词汇哦")
            return
        }
        var message = sendMessage(content.toString())
        listMessage.add(message)
        adapterMessage.notifyItemInserted(listMessage.size - 1)
        viewBinding.rvMessage.post {
            viewBinding.rvMessage.smoothScrollToPosition(listMessage.size - 1)
        }
        viewBinding.editMessage.setText("")
        // Turning focus off makes the next tap go through the edit box's click listener in
        // initView, which restores focus and reopens the keyboard.
        viewBinding.editMessage.isFocusable = false
        handleKeyboard(false)

    }

    private fun showInputManager(editMessage: EditText) {
        editMessage.isFocusable = true
        editMessage.isFocusableInTouchMode = true
        editMessage.requestFocus()
        val softInputHelper = SoftInputHelper(this)
        softInputHelper.setKeyboardListener { isShowing, keyboardHeight ->
            LogUtil.i("键盘显示：$isShowing  高度为：$keyboardHeight")
            if (isShowing) {
                viewBinding.llEdt.animate().translationY(-keyboardHeight.toFloat()).setDuration(0)
                    .start()
            } else {
                viewBinding.llEdt.animate().translationY(0f).start()
            }
        }
        val manager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editMessage, InputMethodManager.SHOW_IMPLICIT)

    }

    //踢出队伍
    private fun kickOutTeam(userId: String?) {

        App.retrofit.create(DollService::class.java)
            .addOrExitOrganize(0, parameter.inventId)
            .enqueue(object : Tcallback<BaseEntity<Any>>() {
                override fun onCallback(
                    ten: BaseEntity<Any>?,
                    i: Int,
                ) {
                    // On a positive status the team info is fetched again, so the seat list
                    // rerenders without the removed player.
                    if (i > 0) {
                        getOrganizeInfo()
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 房间公开/私密
     */
    private fun switchRoomPublic(isPublic: Boolean) {
        // Sends the requested public flag. On a positive status the switch's selected state is
        // toggled locally rather than set from the server's answer.
        App.retrofit.create(DollService::class.java).switchRoomPublic(parameter.inventId, isPublic)
            .enqueue(object : Tcallback<BaseEntity<Any>>() {
                override fun onCallback(
                    ten: BaseEntity<Any>?,
                    i: Int,
                ) {
                    if (i > 0) {
                        viewBinding.layoutPrepare.run {
                            swiRoomStatus.isSelected = !swiRoomStatus.isSelected
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 当前几人
     */
    private fun updateCurPeople(leftPeople: Int) {
        // Builds the "players still needed" line and passes the count text to FormatUtils for
        // styling. For example, leftPeople 2 produces "还差 2 人即可开始游戏", with "2" given the color and
        // size passed in.
        var preStr = "还差 $leftPeople 人即可开始游戏"
        FormatUtils.formatTextViewStyle(
            viewBinding.layoutPrepare.tvCurPeople,
            preStr,
            "#2A2A2A",
            20f,
            true,
            leftPeople.toString()
        )
    }

    /**
     * 更新准备界面数据
     */
    private fun updatePrepareData(roomInfo: OrgaizeRoomInfoEntity) {
        // Renders the prepare layout from fresh room info. For example, userNum 4 with 3 players
        // gives leftPeople 1 and one blank seat, and because 3 is below 4 the not-full branch
        // shows the invite buttons.
        viewBinding.layoutPrepare.also { prepareBinding ->
            this.roomInfo = roomInfo
            // An empty player list closes the screen instead of rendering.
            if (roomInfo.playUserList.size == 0) {
                //房主解散房间或取消室内
                finish()
            } else {
                if (roomInfo != null) {
                    // Finds the current user's entry so that isInTeam and the later button choices
                    // reflect this fetch.
                    for (people in roomInfo.playUserList) {
                        if (TextUtils.equals(people.userId, Account.curUid())) {
                            curOrganizePeople = people
                            break
                        }
                    }
                }
                prepareBinding.tvRewardName.text = roomInfo.dollName
                ImageUtil.loadGifInto(
                    this@PKPlayOrganizeActivity,
                    roomInfo.icon,
                    prepareBinding.ivImage
                )
                if (isHomeowner) {
                    showView(prepareBinding.tvHomeownerInvite,
                        prepareBinding.swiRoomStatus,
                        prepareBinding.tvCurPeople)
                    hideView(prepareBinding.tvCreateOrRegister,
                        prepareBinding.tvInvite,
                        prepareBinding.tvStart)
                    //房主设置大厅公开和私密
                    prepareBinding.tvInvite.setBackgroundResource(R.drawable.ic_pk_homeower_invite)
                    // The switch starts from the server's value; the click passes the opposite
                    // value to switchRoomPublic.
                    prepareBinding.swiRoomStatus.isSelected = roomInfo.roomPublic
                    prepareBinding.swiRoomStatus.setOnClickListener {
                        // Passes the requested selection state; the switch is flipped only after the
                        // server accepts, in switchRoomPublic.
                        switchRoomPublic(!prepareBinding.swiRoomStatus.isSelected)
                    }
                } else {
                    showView(prepareBinding.tvInvite, prepareBinding.tvCreateOrRegister)
                    hideView(prepareBinding.tvHomeownerInvite,
                        prepareBinding.swiRoomStatus,
                        prepareBinding.tvStart)
                    prepareBinding.tvCreateOrRegister.text =
                        "报名参加${roomInfo.joinCoin}金币"
                    // For a non-owner who is not yet on the team, the first render clicks the
                    // sign-up button automatically, which opens the pay dialog.
                    if (isFristEnter && !TextUtils.equals(curOrganizePeople?.userId,
                            Account.curUid())
                    ) {
                        prepareBinding.tvCreateOrRegister.performClick()
                        isFristEnter = false;
                    }
                }
                // If the list already holds more players than userNum, leftPeople is negative and
                // the padding loop below runs zero times.
                var leftPeople = roomInfo.userNum - roomInfo.playUserList.size
                updateCurPeople(leftPeople)
                var listAvatar = arrayListOf<OrganizeAvatarEntity>()
                listAvatar.addAll(roomInfo.playUserList)
                for (element in 0 until leftPeople) {
                    listAvatar.add(OrganizeAvatarEntity("", "", false, ""))
                }
                // Real players come first, then the blank seats, so empty seats always appear at
                // the end of the row.
                adapterOrganizeAvatar.setNewInstance(listAvatar)
                //刷新聊天区域用户头像
                var listAvatarMessage = arrayListOf<MessageAvatarEntity>()
                roomInfo.playUserList.forEach {
                    listAvatarMessage.add(MessageAvatarEntity(it.avatar, "", "", false, it.userId))
                }
                // The chat header shows the players' avatars with their user ids, so tapping one
                // can open the report dialog.
                adapterAvatar.setNewInstance(listAvatarMessage)

                prepareBinding.tvChatPeopleNumber.text =
                    "${listAvatarMessage.size} 在线"
                // Full room: the owner gets the start button. A non-owner who is on the team sees
                // "已报名" and a reminder; anyone else is offered to create a room.
                if (roomInfo.playUserList.size >= roomInfo.userNum) {
                    if (isHomeowner) {
                        showView(prepareBinding.tvStart)
                        hideView(prepareBinding.tvHomeownerInvite, prepareBinding.tvCurPeople)
                    } else {
                        hideView(prepareBinding.tvStart, prepareBinding.tvHomeownerInvite)
                        if (isInTeam()) {
                            showView(prepareBinding.tvInvite,
                                prepareBinding.tvCreateOrRegister,
                                prepareBinding.tvCurPeople)
                            // onClick compares this exact label to decide that the user has
                            // already signed up, so the sign-up tap does nothing.
                            prepareBinding.tvCreateOrRegister.text = "已报名"
                            prepareBinding.tvCurPeople.text = "人数已满，快提醒房主开始游戏吧"

                        } else {
                            showView(prepareBinding.tvCreateOrRegister)
                            // onClick compares this exact label to send the user to the
                            // create-room screen instead of the pay dialog.
                            prepareBinding.tvCreateOrRegister.text = "创建房间"
                            prepareBinding.tvCurPeople.text = "房间已满，你也可以创建房间邀请好友一起玩"
                        }
                    }
                } else {
                    // Not full: the owner keeps inviting. A non-owner sees invite and sign-up, and
                    // the sign-up label changes to "已报名" once the user is on the team.
                    if (isHomeowner) {
                        showView(prepareBinding.tvHomeownerInvite, prepareBinding.tvCurPeople)
                        hideView(prepareBinding.tvStart)
                    } else {
                        hideView(prepareBinding.tvStart, prepareBinding.tvHomeownerInvite)
                        showView(prepareBinding.tvInvite,
                            prepareBinding.tvCreateOrRegister,
                            prepareBinding.tvCurPeople)
                        if (isInTeam()) {
                            prepareBinding.tvCreateOrRegister.text = "已报名"
                        }
                    }
                }
            }
            // The title shows the room's seat count, taken from userNum.
            viewBinding?.apply {
                tvTitle.text =
                    "PK：${roomInfo.userNum}人场"
            }
        }
    }


    /**
     * 是否在队伍里
     */
    private fun isInTeam(): Boolean {
        // True when the user id of the entry found during the last scan equals the current user's
        // id.
        return TextUtils.equals(curOrganizePeople?.userId, Account.curUid())
    }

    /**
     * Handles all the screen's buttons by comparing the view against the binding. The tapped view
     * is disabled at once and enabled again 2000 ms later, so quick repeat taps are ignored.
     */
    override fun onClick(v: View?) {
        v?.run {
            this.isEnabled = false
        }
        v?.postDelayed({
            v.isEnabled = true
        }, 2000)
        //玩法说明
        if (v == viewBinding.tvRule) {
            // The rules text comes from MMKV under save_pk_describe and is shown as HTML. A
            // missing or empty value shows a toast instead.
            val rule = MMKV.defaultMMKV().decodeString("save_pk_describe", "")
            if (rule.isNullOrEmpty()) {
                viewBinding.showToast("尚未配置玩法说明！")
                return
            }
            var message = MessageDialog.newClean().setTitle("玩法说明")
                .setMsg(rule)
                .setUseHtmlMsg(true)
                .singleButton()
                .setButton("", "悟了")
            message.setCanceledOnTouchOutside(true)
            message.setOnClickListener {
                message.dismissAllowingStateLoss()
            }
            message.showAllowingLoss(supportFragmentManager, "")
        } else if (v == viewBinding.tvMessageSend) {
            //发送消息
            handleMessageSend()
        } else if (v == viewBinding.layoutPrepare.viewRecharge) {
            AppUtils.jumpUrl(this@PKPlayOrganizeActivity, "app://myWallet")
        } else if (v == viewBinding.layoutPrepare.tvHomeownerInvite || v == viewBinding.layoutPrepare.tvInvite) {
            //分享
            var webShare = String.format(AppConfig.PK_SHARE_ENTER_ROOM,
                parameter.inventId,
                "1",
                Account.curUid(),
                App.myAccount.data.avatar)
            if (AppConfig.environment == AppConfig.Environment.TEST) {
                webShare += "&debug=eruda"
            }
            val shareParam = WebShareParam()

            shareParam.title = "带你玩好玩的，进来吧！"
            shareParam.content = "一边语音一边抓娃娃，玩过没？来，我带你玩玩，赢了右边的奖品就是你的。"
            val listShare = arrayListOf("weixin")
            // Starts with the launcher icon and uses the prize image only when that image is
            // already a BitmapDrawable.
            var bitmap =
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            if (viewBinding.layoutPrepare.ivImage.drawable != null) {
                var drawable = viewBinding.layoutPrepare.ivImage.drawable
                // A drawable that is not a BitmapDrawable, such as an animated GIF, keeps the
                // launcher icon.
                if (drawable is BitmapDrawable) {
                    bitmap = drawable.bitmap
                }
            }
            shareParam.sharelist = listShare
            shareParam.linkurl = webShare
            val share =
                ShareDialog.newInstance(this@PKPlayOrganizeActivity, shareParam)
                    .setCustomIcon(bitmap)
            share.show(supportFragmentManager, "")
            LogUtil.dx("PK组队房间页：点击分享，互动id:${parameter.inventId}")

        } else if (v == viewBinding.layoutPrepare.tvStart) {
            //房主开始游戏
            homeownerStartPlay()
        } else if (v == viewBinding.layoutPrepare.tvCreateOrRegister) {
            //当前人未报名
            if (!TextUtils.equals(viewBinding.layoutPrepare.tvCreateOrRegister.text, "已报名")) {
                //创建房间
                if (TextUtils.equals(viewBinding.layoutPrepare.tvCreateOrRegister.text,
                        "创建房间")
                ) {
                    LogUtil.dx("PK组队房间页：组队结算界面，非房主创建房间")
                    PKPlayCreateRoomActivity.start(this)
                    finish()
                } else {
                    //报名参加
                    roomInfo?.also {
                        // Whatever the pay dialog returns, the team info is fetched again, so the
                        // seats and labels show the new sign-up state.
                        var payDialog =
                            ParticipantPayDialog.newInstance(ParticipantPayDialog.Parameter(it,
                                false))
                        payDialog.onclickListener = (object : CompatDialogK.OnclickListener {
                            override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                                getOrganizeInfo()
                            }
                        })
                        payDialog.showAllowingLoss(supportFragmentManager, "")
                    }
                }
            }
        } else if (v == viewBinding.layoutGameEnd.tvModifyRewards) {
            // Owner: announces in chat that the rewards are being changed and opens room creation
            // for this inventId. The announcement is not added to the local list. Non-owner: sends
            // a rematch request and shows it locally.
            if (TextUtils.equals(viewBinding.layoutGameEnd.tvModifyRewards.text, "创建新房间")) {
                //创建新房间
                LogUtil.dx("PK组队房间页：组队结算界面，点击修改奖励")
                sendMessage("房主去修改奖励了，请稍后...")

                PKPlayCreateRoomActivity.start(this, null, 1, parameter.inventId)

            } else if (TextUtils.equals(viewBinding.layoutGameEnd.tvModifyRewards.text, "喊房主再开")) {
                //喊房主再开
                flushLocaLastlMessage(sendMessage("再来一局，房主再开一局！"))
            }
        } else if (v == viewBinding.layoutGameEnd.tvCreateOrRegister) {
            if (TextUtils.equals(viewBinding.layoutGameEnd.tvCreateOrRegister.text, "再来一局")) {
                //再来一局发起支付
                LogUtil.dx("PK组队房间页：组队结算界面，点击再来一局")
                // Play again needs both roomInfo and a settlement. It opens the create-room dialog
                // prefilled from the finished room with this room's inventId.
                if (roomInfo != null && gameEndResult != null) {
                    roomInfo?.apply {
                        var createRoomDialog = CreateRoomDialog.newInstance(CreateRoomDialog.Parameter(
                            1002,
                            icon,
                            playUserList.size,
                            joinCoin,
                            roomPublic,
                            anyAward,
                            true, parameter.inventId, roomInfo!!.rename)
                        )
                        createRoomDialog.onclickListener = (object :
                            CompatDialogK.OnclickListener {
                            override fun onClick(data: Any, code: CompatDialogK.ChooseCode) {
                                // On OK the dialog's data is the new inventId. The screen switches
                                // to prepare mode and rebuilds itself for that round.
                                if (code == CompatDialogK.ChooseCode.OK) {
                                    LogUtil.dx("PK组队房间页：组队结算界面，再来一局开始游戏成功，互动id$data")
                                    mType = PREPARE_LAYOUT
                                    parameter.inventId = data.toString()
                                    initView()
                                }
                            }
                        })
                        createRoomDialog.showAllowingLoss(supportFragmentManager, "")
                    }
                }
            } else if (TextUtils.equals(viewBinding.layoutGameEnd.tvCreateOrRegister.text,
                    "创建房间")
            ) {
                //创建房间
                LogUtil.dx("PK组队房间页：组队结算界面，非房主创建房间")
                // Non-owner at game end: opens room creation and closes this screen.
                PKPlayCreateRoomActivity.start(this)
                finish()
            }
        }
    }

    /**
     * 房主开始游戏
     */
    private fun homeownerStartPlay() {
        // Asks the server to start the game for the current room. rank 0 starts the full team; any
        // other rank opens a queue dialog. For example, rank 1 shows "下一位就到您了" with the button
        // "姑且等等", and rank 3 shows "前面还有3队" with "好的".
        App.retrofit.create(DollService::class.java)
            .homeownerStartGame(parameter.inventId)
            .enqueue(object : Tcallback<BaseEntity<PkStartGameInfo>>() {
                override fun onCallback(ten: BaseEntity<PkStartGameInfo>?, i: Int) {
                    if (i > 0) {
                        // Any pending poll is removed before a new one is scheduled 30 seconds
                        // out, so only one status check is ever pending.
                        handler?.run {
                            handler.removeMessages(MsgReqStatus)
                        }
                        handler.sendEmptyMessageDelayed(MsgReqStatus, 30000)
                        var entity = ten?.data
                        if (entity != null && entity.rank == 0) {
                            //满人开局
                            showTeamFullDialog(entity)
                        } else {
                            //排队
                            var messageBody = if (1 == entity?.rank)
                                "下一位就到您了" else "前面还有${entity?.rank}队"
                            var btn = if (1 == entity?.rank) "姑且等等" else "好的"
                            noStockDialog = MessageDialog.newClean()
                                .setTitle("排队中，${messageBody}。请留在房间内，别走开。到您时，将会弹窗提示")
                                .singleButton()
                                .setButton("", btn)
                            noStockDialog?.setCanceledOnTouchOutside(true)
                            noStockDialog?.setOnDismissListening {
                                noStockDialog = null
                            }
                            var messageDes = if (1 == entity?.rank)
                                "正在排队，下一位就到你们了，大家稍等，请不要离开房间"
                            else
                                "正在排队，前面还有${entity?.rank}队，大家稍等，请不要离开房间"
                            // Tapping the queue dialog's button broadcasts a system message with
                            // the team's queue position and shows it in the local chat.
                            noStockDialog?.setOnClickListener(View.OnClickListener {
                                flushLocaLastlMessage(sendSystemMessage(messageDes));
                            })
                            noStockDialog?.showAllowingLoss(supportFragmentManager, "")
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * 房主开始游戏-满人开局
     */
    private fun showTeamFullDialog(gameInfo: PkStartGameInfo) {
        //获取队伍详情
        App.retrofit.create(DollService::class.java)
            .getPlayersAvatar(parameter.inventId)
            .enqueue(object : Tcallback<BaseEntity<PKVirturalRoomPlayerInfo>>() {
                // Fetches the players. A user who is on the team gets the success dialog with the
                // player list, room id, doll id and inventId. Anyone else is sent straight to
                // WawaPkRoomActivity for that room.
                override fun onCallback(ten: BaseEntity<PKVirturalRoomPlayerInfo>?, i: Int) {
                    if (i > 0) {
                        var room = curOrganizePeople
                        if (room != null) {
                            SuccessfulTeamStartDialog.newInstance(1002,
                                ten?.data?.playUserList as ArrayList<OrganizeAvatarEntity>,
                                gameInfo.roomId, gameInfo.dollId.toInt(), parameter.inventId)
                                .showAllowingLoss(supportFragmentManager, "")
                        } else {
                            //非房主被踢后收到房主开始游戏
                            var waWaListInfo = WaWaListInfo().apply {
                                roomId = gameInfo.roomId
                                dollId = gameInfo.dollId
                            }
                            WawaPkRoomActivity.start(this@PKPlayOrganizeActivity,
                                waWaListInfo,
                                parameter.inventId)
                        }
                    }
                }
            }.acceptNullData(true))
    }

    /**
     * Fills the settlement layout. The first result entry is treated as the winner, so the list
     * must hold at least one entry. Each entry becomes one ranked line: a grab of 999 or more
     * reads as a surrender, 0 shows only the time, and any other value n shows that the catch came
     * on grab n.
     */
    public fun updateGameEndView(
        entity: OrgaizeRoomInfoEntity,
        gameEndResult: PKGameEndResultEntity,
    ) {
        this.gameEndResult = gameEndResult
        viewBinding.tvTitle.text = "PK：${gameEndResult.gameResultList.size}人场"
        viewBinding.layoutGameEnd.also {
            if (roomInfo != null) {
                // Finds the current user in roomInfo so that curOrganizePeople is set for
                // back-press handling in this mode.
                for (people in roomInfo!!.playUserList) {
                    if (TextUtils.equals(people.userId, Account.curUid())) {
                        curOrganizePeople = people
                        break
                    }
                }
            }
            var winPeople = gameEndResult.gameResultList[0]
            ImageUtil.loadInto(this, winPeople.avatar, it.ivWinAvatar)
            ImageUtil.loadInto(this, entity.icon, it.ivWinRewardImage)
            it.tvWinTip.text = "${winPeople.nick}获得大奖：${entity.dollName}"
            var rewardInfo = ""
            gameEndResult.gameResultList?.forEachIndexed { index, gameEntity ->
                rewardInfo += (if (gameEntity.grab >= 999) {
                    "第${AppUtils.GetCH(index + 1)}名：${gameEntity.nick}，认输，${AppUtils.second2HMS(gameEntity.catchTime)}\n"
                } else if (gameEntity.grab == 0) {
                    "第${AppUtils.GetCH(index + 1)}名：${gameEntity.nick}，${
                        AppUtils.second2HMS(gameEntity.catchTime)
                    }\n"
                } else
                    "第${AppUtils.GetCH(index + 1)}名：${gameEntity.nick}，第${gameEntity.grab}把抓中，${
                        AppUtils.second2HMS(gameEntity.catchTime)
                    }\n")
            }
            // Removes the trailing newline left by the last line of the results.
            if (rewardInfo.isNotEmpty()) {
                rewardInfo = rewardInfo.substring(0, rewardInfo.length - 1)
            }
            it.tvRewardInfo.text = rewardInfo

            it.tvOtherInfo.text = "大奖奖励：${entity.dollName}\n保底奖励：${entity.anyAward}金币\n报名费用：${entity.joinCoin}金币"
            // The result entries also fill the avatar row, and their count is used as the online
            // number.
            adapterAvatar.setNewInstance(gameEndResult.gameResultList.toMutableList())
            it.audienceNumber.text = "${gameEndResult.gameResultList.size} 在线"
            // The owner gets "创建新房间" and "再来一局". Others get "喊房主再开" and "创建房间". onClick matches
            // these exact labels.
            if (isHomeowner) {
                it.tvModifyRewards.text = "创建新房间"
                it.tvCreateOrRegister.text = "再来一局"
                it.tvOtherInfo.gravity = Gravity.LEFT
            } else {
                it.tvModifyRewards.text = "喊房主再开"
                it.tvCreateOrRegister.text = "创建房间"
                it.tvOtherInfo.text = "可以呼叫房主再开一局，\n或者你也可以创建房间邀请好友玩哦"
                it.tvOtherInfo.gravity = Gravity.CENTER
            }

        }
    }

    /**
     * In prepare mode, the owner or a player on the team must confirm first; the owner dissolves
     * the room and a player leaves the team. Anyone else leaves at once: the client sends the
     * leave-room request, and a player who still has an entry also posts a chat notice.
     */
    override fun onBackPressed() {
        //房主未开始游戏，提示房主解散房间或者解散房间
        if (TextUtils.equals(mType, PREPARE_LAYOUT) && (isHomeowner || TextUtils.equals(
                curOrganizePeople?.userId,
                Account.curUid()))
        ) {
            var msg = if (isHomeowner) "游戏未开始，是否解散房间，解散房间，报名费将原数返还。" else "游戏未开始，是否退出房间，退出房间，报名费将原数返还。"
            var yse = if (isHomeowner) "解散房间" else "退出房间"
            MessageDialog.newClean()
                .setTitle(msg)
                .setButton(yse, "点错了")
                .setNegativeListener {
                    // The leave-room request goes out before the dissolve or exit request. The
                    // screen closes only when that second call returns code 200.
                    ourTeamRoom()
                    if (isHomeowner) {
                        dismissTeamRoom()
                    } else {
                        exitOrganize()
                    }
                }
                .showAllowingLoss(supportFragmentManager, "")
        } else {
            ourTeamRoom()
            curOrganizePeople?.run {
                sendMessage("退出房间")
            }
            super.onBackPressed()
        }
    }

    /**
     * 退出房间
     */
    private fun ourTeamRoom() {
        // Tells the server that this user is leaving the room. The result goes to
        // OurTeamRoomCallback, and the screen is not closed from here.
        App.retrofit.create(DollService::class.java)
            .outVirtualRoom(parameter.inventId)
            .enqueue(NetCallback(OurTeamRoomCallback()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stored shield list is erased when the screen is destroyed, so shielding does not
        // carry over to the next team room screen.
        MMKV.defaultMMKV().remove("save_pk_shiel_message")
        // Removes any pending status polls, so checkTeamRoom does not run after the activity is
        // gone.
        handler?.run {
            handler.removeCallbacksAndMessages(null)
        }
    }


    //被房主踢下去
    fun onEventMainThread(iq: InteractKickIq?) {
        // In prepare mode only, when the kicked user is the current user: one button leaves the
        // room and closes the screen, the other also opens room creation.
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {
            if (TextUtils.equals(iq?.userid, Account.curUid())) {
                MessageDialog.newClean()
                    .setTitle("房主请你下去，报名费已原数退回")
                    .setButton("好吧", "创建房间")
                    .setNegativeListener {
                        //退出房间
                        ourTeamRoom()
                        finish()
                    }
                    .setOnClickListener {
                        ourTeamRoom()
                        PKPlayCreateRoomActivity.start(this)
                        finish()
                    }
                    .showAllowingLoss(supportFragmentManager, "")
            }
        }
    }

    /**
     * 页面暂停
     */
    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * 房主再开一局 刷新
     */
    override fun onResume() {
        super.onResume()
        // Refreshes the team only when the user returns from a pause while in prepare mode.
        if (isPause && TextUtils.equals(mType, PREPARE_LAYOUT)) {
            getOrganizeInfo()
        }
    }

    //房主再开一局
    fun onEventMainThread(iq: InteractPayIq?) {
        // Game-end mode only. When the new round's lastInventId matches this room, the client
        // fetches the new room with flag 0 and opens the pay dialog for the new inventId;
        // otherwise it only logs.
        if (TextUtils.equals(mType, GAME_END_LAYOUT)) {
            //如果当前互动id是iq的最后一个互动id
            iq?.run payIq@{
                if (TextUtils.equals(this.lastInventId, parameter.inventId)) {
                    App.retrofit.create(DollService::class.java)
                        .getOrgaizeRoomInfo(this.inventId, 0)
                        .enqueue(object : Tcallback<BaseEntity<OrgaizeRoomInfoEntity>>() {
                            override fun onCallback(
                                entity: BaseEntity<OrgaizeRoomInfoEntity>?,
                                i: Int,
                            ) {
                                dismissLoadingProgress()
                                if (i > 0) {
                                    entity?.run {
                                        roomInfo = this.data
                                        isHomeowner = roomInfo!!.role == 2
                                        curOrganizePeople = null
                                        // The label refers to the push itself, so this passes the
                                        // pushed new inventId and not the current parameter.
                                        getAwardInfo(this@payIq.inventId)
                                    }
                                }
                            }
                        })
                } else {
                    LogUtil.dx("PK组队房间页：当前互动id不匹配，当前互动id:${parameter.inventId}")
                }
            }
        }
    }

    /**
     * 禁言状态变更
     */
    fun onEventMainThread(iq: MuteChangeIq?) {
        if (iq != null) {
            // Applies only to the current user: an isMuted value of 1 disables the chat box and
            // shows the muted hint, and any other value enables it again.
            if (TextUtils.equals(iq.query.userid, Account.curUid())) {
                viewBinding.editMessage.isEnabled =
                    iq.query.isMuted != 1
                if (viewBinding.editMessage.isEnabled) {
                    viewBinding.editMessage.hint = "说点什么..."
                } else {
                    viewBinding.editMessage.hint = "您已被禁言"
                }
                LogUtil.dx("PK组队房间页：收到禁言消息，${iq.query.isMuted},聊天输入为${viewBinding.editMessage.isEnabled}")
            } else {
                LogUtil.dx("PK组队房间页：收到禁言消息，不是本用户。当前userid=${Account.curUid()},被禁userid=${iq.query.userid}")
            }
        }
    }

    /**
     * 主线程消息
     */
    override fun onEventMainThread(msgEvent: MsgEvent) {
        // A successful entry into the live room closes this screen. A network change with a true
        // payload restarts the status poll.
        if (msgEvent.what == MyConstants.EVENT_ENTER_PK_LIVEROOM_SUCCESS) {
            finish()
        } else if (msgEvent.what == MyConstants.EVENT_NETWORK_CHANGE) {
            val boolean = msgEvent.obj as Boolean
            if (boolean) {
                resetHandlerTimer()
            }

        }
    }

    //互动解散
    fun onEventMainThread(iq: InteractDismissIq?) {
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {
            //不是房主 且当前房间是跟房主单独互动界面
            if (!isHomeowner && TextUtils.equals(parameter.inventId, iq?.inventId)) {
                if (curOrganizePeople != null) {
                    MessageDialog.newClean()
                        .setTitle("房主已解散房间，报名费已原数退回")
                        .setButton("好吧", "创建房间")
                        .setNegativeListener {
                            finish()
                        }
                        .setOnClickListener {
                            PKPlayCreateRoomActivity.start(this)
                            finish()
                        }
                        .showAllowingLoss(supportFragmentManager, "")
                } else {
                    ToastUtil.show("房主已解散房间")
                    finish()
                }

            } else {
                LogUtil.dx("PK组队房间页：房主或者非当前互动id")
            }
        }
    }

    /**
     * 组队入队，出队
     */
    fun onEventMainThread(iq: InteractUpdateIq?) {
        //房主刷新
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {
            // A join or leave by another user in this room refetches the team; the user's own
            // updates are ignored because they already come through the user's own requests.
            if (iq != null && !TextUtils.equals(iq.query.userid, Account.curUid())) {
                if (TextUtils.equals(iq.inventId, parameter.inventId)) {
                    getOrganizeInfo()
                }
            }
        }
    }

    //观众进出
    fun onEventMainThread(iq: AudienceUpdateIq?) {
        //房主刷新
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {
            // When another user enters or leaves this room, the client refetches the audience
            // avatar list.
            if (iq != null && !TextUtils.equals(iq.query.userid, Account.curUid())) {
                if (TextUtils.equals(iq.inventId, parameter.inventId)) {
                    getAudienceAvatar()
                }
            }
        }
    }

    /**
     * 游戏开始后房间关闭围观，未入队的人提示创建房间
     */
    fun onEventMainThread(iq: InteractPrivateIq?) {
        // When the game starts and the room closes to onlookers, a user who is not on the team is
        // offered room creation.
        if (TextUtils.equals(mType, PREPARE_LAYOUT) && curOrganizePeople == null) {
            MessageDialog.newClean()
                .setTitle("游戏已开始，该房间已关闭围观功能，你也可以创建房间邀请好友玩哦")
                .setButton("先逛逛", "创建PK房间")
                .setOnClickListener {
                    PKPlayCreateRoomActivity.start(this)
                    finish()
                }
                .showAllowingLoss(supportFragmentManager, "")
        }
    }

    /**
     * 满人开局(多人)
     */
    fun onEventMainThread(iq: InteractFullIq?) {
        //全服通知，有娃娃空出来并为当前人开启一局游戏
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {

            // A non-owner in the matching room also calls homeownerStartPlay, so the start or
            // queue result reaches every player.
            if (!isHomeowner) {
                if (TextUtils.equals(iq?.inventId, parameter.inventId)) {
                    homeownerStartPlay()
                }
            }
        }
    }

    /**
     * 收到房间聊天消息
     */
    fun onEventMainThread(message: Message) {
        // Shows incoming text chat only when it belongs to this room and the sender is not
        // shielded. The scroll runs at once, without the post that the local send paths use.
        if (TextUtils.equals(message.newstype, "text")) {
            if (TextUtils.equals(parameter?.inventId, message.inventId)
                && !shieldMessage.contains(AppUtils.getUserIdFrom(message.from))
            ) {
                listMessage.add(message)
                adapterMessage.notifyItemInserted(listMessage.size - 1)
                viewBinding?.apply {
                    rvMessage?.smoothScrollToPosition(listMessage.size - 1)
                }
            }
        }
    }

    /**
     * Cancels any pending poll and checks the status right away. The response then decides whether
     * polling continues.
     */
    private fun resetHandlerTimer() {
        handler?.run {
            handler.removeMessages(MsgReqStatus)
        }
        checkTeamRoom()
    }

    /**
     * 房主机器空出来,马上开
     */
    fun onEventMainThread(quene: InteractQueue) {
        // Owner only. The title has a %s placeholder and is passed a 10-second value through
        // setTitleTime. Closing the dialog and the click listener both start play, and the
        // negative button leaves the queue.
        if (TextUtils.equals(mType, PREPARE_LAYOUT)) {
            //房主弹框提示机器空出来了,是否马上开局
            if (isHomeowner) {
                var msg = "报！机器空出来了，请上机。\n%s秒后将自动上机"
                var titleTime = 10
                MessageDialog.newClean()
                    .setTitle(msg)
                    .setTitleTime(titleTime.toLong())
                    .setButton("放弃上机", "随我上机")
                    .setOnCloseListener {
                        homeownerStartPlay()
                    }
                    .setOnClickListener {
                        homeownerStartPlay()
                    }
                    .setNegativeListener {
                        giveUpPlay()
                    }
                    .showAllowingLoss(supportFragmentManager, null)
            }
        }

    }

    /**
     * 放弃排队
     */
    private fun giveUpPlay() {
        // Asks the server to drop this room from the queue. The result goes to GiveUpPlayCallback,
        // with null data accepted.
        App.retrofit.create(DollService::class.java)
            .giveUpQueue(parameter.inventId)
            .enqueue(GiveUpPlayCallback().acceptNullData(true))
    }


    /**
     * Serializable so it can travel as an intent extra. inventId is mutable because a new round
     * replaces it in place.
     */
    data class PKTeamParameter(
        val type: String,
        //设置当前互动id
        var inventId: String,
    ) : Serializable

}
