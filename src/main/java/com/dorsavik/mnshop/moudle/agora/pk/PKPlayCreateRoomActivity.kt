/*
 * Sets up a PK claw-machine room: it fetches the PK reward list, preselects a reward, and
 * recomputes the prices shown whenever the reward or the player count on seekPkPeople changes.
 * Creating a room passes the chosen reward, count, per-person price and visibility to
 * CreateRoomDialog; on OK it opens PKPlayOrganizeActivity with the id the dialog returns and
 * finishes. When isModifyRewards is 1, going back asks for confirmation and dismisses the team
 * room, and creating first removes the old organize activity and leaves the previous team.
 * selectReward stays null until the reward fetch succeeds with a non-empty list, so creation is
 * refused before then.
 */
package com.dorsavik.mnshop.moudle.agora.pk

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.im.IMClient
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.base.CompatDialogK.ChooseCode
import com.dorsavik.mnshop.bean.Message
import com.dorsavik.mnshop.bean.RewardListEntity
import com.dorsavik.mnshop.databinding.ActivityPkPlayRoomBinding
import com.dorsavik.mnshop.kt.showToast
import com.dorsavik.mnshop.moudle.agora.CreateRoomDialog
import com.dorsavik.mnshop.moudle.agora.PKSelectRewardDialog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.net.BaseCallBack
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.view.MessageDialog
import com.tencent.mmkv.MMKV

class PKPlayCreateRoomActivity : BaseKtActivity<ActivityPkPlayRoomBinding>(), View.OnClickListener {
    /**
     * Written only by updateRewardInfo; applyCreatePkRoom rejects null, while the seek bar
     * listener uses it with !! because that listener is attached only after a reward has been set.
     */
    private var selectReward: RewardListEntity.RewardInfo? = null

    //0默认  1，修改奖励；
    var isModifyRewards = 0
    /**
     * Stays "0" when no extra was passed; it goes to dismissTeamRoom, exitOrganize, the
     * CreateRoomDialog parameter and outgoing messages.
     */
    var interactRoomId = "0"
    /**
     * Holds the "prizeId" extra, which getRewardInfo compares against each reward's rename to pick
     * the preselected reward.
     */
    var rename = "0"
    /**
     * Filled by getRewardInfo and handed to PKSelectRewardDialog, so the dialog gets an empty list
     * if opened before the fetch returns.
     */
    private val rewardList = ArrayList<RewardListEntity.RewardInfo>()

    /**
     * Reads the extras and wires the views before getRewardInfo runs, since the fetch callback
     * relies on rename and the bound views.
     */
    override fun initData() {
        val push: MutableMap<String, Any> = HashMap()
        push["sf_msg_title"] = "创建 PK 房间"
        push["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", push)
        val intent = intent
        isModifyRewards = intent.getIntExtra("isModifyRewards", 0)
        interactRoomId = intent.getStringExtra("interactRoomId") ?: "0"
        // A null or missing extra becomes "0", but start() defaults prizeId to "", which arrives
        // as "" rather than "0".
        rename = intent.getStringExtra("prizeId") ?: "0"
        viewBinding.let {
            it.tvCreate.setOnClickListener(this)
            it.tvRule.setOnClickListener(this)
            it.tvReplacingPrizes.setOnClickListener(this)
            it.title.text = "PK抓娃娃"
            it.viewToolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            it.tvRoomStatusTip.text = "好友可进入房间当观众"
            // The switch's selected state is the room visibility that applyCreatePkRoom later
            // reads as showIm.
            it.swiRoomStatus.setOnClickListener { _ ->
                it.swiRoomStatus.isSelected = !it.swiRoomStatus.isSelected
                statusRoomPublic(it.swiRoomStatus.isSelected)
            }
            // Rooms start public, and the tip is set to match.
            it.swiRoomStatus.isSelected = true
            statusRoomPublic(it.swiRoomStatus.isSelected)
        }
        getRewardInfo()
    }

    override fun onBackPressed() {
        // In modify mode leaving is confirmed first; the dialog listener calls dismissTeamRoom,
        // which finishes only if the server accepts.
        if (isModifyRewards==1) {
            MessageDialog.newClean().setTitle("正在修改奖励，是否退出").setButton("点错了", "退出").setOnClickListener {
                dismissTeamRoom()
            }.showAllowingLoss(supportFragmentManager, "")
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, prizeId: String? = "", isModifyRewards: Int = 0, interactRoomId: String = "0") {
            var intent = Intent(context, PKPlayCreateRoomActivity::class.java)
            intent.putExtra("prizeId", prizeId)
            intent.putExtra("isModifyRewards", isModifyRewards)
            intent.putExtra("interactRoomId", interactRoomId)
            context.startActivity(intent)
        }
    }

    /**
     * Every handled click disables its view for 2000 ms to stop repeated taps from opening
     * duplicate dialogs or requests.
     */
    override fun onClick(v: View?) {
        v?.let { view ->
            view.isEnabled = false
            view.postDelayed({
                view.isEnabled = true
            }, 2000)
        }

        viewBinding.run {
            when (v) {
                //玩法说明
                tvRule -> {
                    // The rules text comes from MMKV as HTML; an empty or missing value shows a
                    // toast instead of a dialog.
                    val kv = MMKV.defaultMMKV()
                    val describeSave = kv.decodeString("save_pk_describe", "")
                    if (describeSave.isNullOrEmpty()) {
                        showToast("尚未配置玩法说明！")
                    } else {
                        MessageDialog.newClean().setTitle("玩法说明").setMsg(describeSave)
                            .setUseHtmlMsg(true).singleButton()
                            .setButton("", "悟了").apply {
                                setCanceledOnTouchOutside(true)
                                setOnClickListener {
                                    dismissAllowingStateLoss()
                                }
                                showAllowingLoss(supportFragmentManager, "")
                            }
                    }
                }
                tvCreate -> {
                    applyCreatePkRoom()
                }
                tvReplacingPrizes -> {
                    val dialog = PKSelectRewardDialog.newInstance(rewardList)
                    dialog.onclickListener = (object : CompatDialogK.OnclickListener {
                        override fun onClick(data: Any, code: ChooseCode) {
                            if (code == ChooseCode.OK) {
                                LogUtil.dx("PK创建房间页：选择奖励：${JSON.toJSONString(data)}")
                                // A confirmed pick keeps the current player count, so prices are
                                // recomputed for the new reward at the slider's value.
                                updateRewardInfo(data as RewardListEntity.RewardInfo, seekPkPeople.getmSelectPeople())
                            }
                        }
                    })
                    dialog.showAllowingLoss(supportFragmentManager, "")
                }
            }

        }
    }

    private fun dismissTeamRoom() {
        // Finishes only when the response code is 200; other codes show the server message, and a
        // null result does nothing.
        App.retrofit.create(DollService::class.java).dismissTeamRoom(interactRoomId).enqueue(NetCallback(object : BaseCallBack<BaseEntity<*>> {
            override fun onResult(result: BaseEntity<*>?, code: Int) {
                result?.let {
                    if (it.code == 200) {
                        finish()
                    } else {
                        ToastUtil.show(it.msg)
                    }
                }
            }
        }))
    }

    private fun getRewardInfo() {
        App.retrofit.create(DollService::class.java).getPKRewardInfo(0).enqueue(
            NetCallback(BaseCallBack<BaseEntity<RewardListEntity>> { result, code ->
                result?.let {
                    if (it.code == 200) {
                        rewardList.clear()
                        // Replaces rather than appends, so a second successful fetch leaves no
                        // duplicates.
                        rewardList.addAll((result.data as RewardListEntity).dolls)
                        if (rewardList.isEmpty()) {
                            ToastUtil.show("奖励没有配置")
                            return@BaseCallBack
                        }
                        //默认显示第一个
                        var selectPrize = rewardList[0]
                        for (rewardList in rewardList) {
                            if (TextUtils.equals(rewardList.rename, rename)) {
                                selectPrize = rewardList
                                break
                            }
                        }
                        // Uses the default count of 2 until the slider is configured below.
                        updateRewardInfo(selectPrize)
                        viewBinding.run {
                            // Each slider change recomputes the base reward and per-person price
                            // for the new count.
                            seekPkPeople.setSeekBarChangeListener { _, currentCount, _ ->
                                updateRewardInfo(selectReward!!, currentCount)
                            }
                            //默认4人
                            seekPkPeople.setProgress(4)

                            //已经弹出过不在显示
                            val isFirstShowDescibe = MMKV.defaultMMKV().decodeBool("save_pk_first_show_describe", false)
                            // The rules dialog opens automatically once; the flag is saved only
                            // after it was shown, so an empty description leaves the flag unset
                            // and the check repeats on the next visit.
                            if (!isFirstShowDescibe) {
                                val s = MMKV.defaultMMKV().decodeString("save_pk_describe", "")
                                if (s.isNullOrEmpty()) {
                                    return@run
                                } else {
                                    // Goes through onClick, so tvRule is also disabled for 2000
                                    // ms.
                                    tvRule.performClick()
                                }
                                MMKV.defaultMMKV().encode("save_pk_first_show_describe", true)
                            }
                        }
                    } else {
                        ToastUtil.show(it.msg)
                    }

                }
            })
        )
    }

    private fun applyCreatePkRoom() {
        viewBinding.run {
            if (selectReward == null) {
                ToastUtil.show("请选择奖品")
                return
            }
            selectReward!!.let { reward ->
                val playPicUrl = reward.icon
                val totalCount = seekPkPeople.getmSelectPeople()
                // Same per-person value that updateRewardInfo shows in tvRegister, taken at the
                // slider's current count.
                val userBasePrice = reward.totalPrice / seekPkPeople.getmSelectPeople()
                val showIm = viewBinding.swiRoomStatus.isSelected
                // basicReward was written by updateRewardInfo from the tier matching the player
                // count.
                val basicReward = reward.basicReward
                val isModifyRewards = this@PKPlayCreateRoomActivity.isModifyRewards == 1//是否修改奖励 0默认  1，修改奖励；
                val interactRoomId = this@PKPlayCreateRoomActivity.interactRoomId
                val bossRename = reward.rename
                val parameter = CreateRoomDialog.Parameter(1002, playPicUrl, totalCount, userBasePrice, showIm, basicReward, isModifyRewards, interactRoomId, bossRename)
                val dialog = CreateRoomDialog.newInstance(parameter)

                dialog.onclickListener = (object : CompatDialogK.OnclickListener {
                    override fun onClick(data: Any, code: ChooseCode) {
                        if (code == ChooseCode.OK) {
                            LogUtil.dx("PK创建房间页：创建房间互动id：$data")
                            val organizeParameter = PKPlayOrganizeActivity.PKTeamParameter("prepare", data.toString())
                            // In modify mode the old organize screen is closed and the previous
                            // team is left before the new room opens.
                            if (this@PKPlayCreateRoomActivity.isModifyRewards == 1) {
                                App.removeAct(PKPlayOrganizeActivity::class.java)
                                exitOrganize()
                            }
                            PKPlayOrganizeActivity.start(this@PKPlayCreateRoomActivity, organizeParameter)
                            // Finishes so that going back from the organize screen does not return
                            // here.
                            finish()
                        }
                    }
                })

                dialog.showAllowingLoss(supportFragmentManager, "")
            }

        }
    }

    //退出之前的队伍
    private fun exitOrganize() {
        LogUtil.dx("PK创建房间页：修改奖励完成，需要退出之前的队伍")
        // Passes 0 with the current room id; the response is not inspected.
        App.retrofit.create(DollService::class.java).addOrExitOrganize(0, interactRoomId).enqueue(
            NetCallback(BaseCallBack<BaseEntity<*>> { result, code ->
            })
        )
    }

    /**
     * Builds a text group-chat message tagged with interactRoomId and the sender's account,
     * excludes the sender via exceptUser, sends it through IMClient and returns it.
     */
    private fun sendMessage(body: String): Message {
        val message = Message()
        message.from = App.myAccount.data.userId + "@mk"
        message.to = "live_route.mk"//发送的群聊id
        // An 8-character random id per message.
        message.message_id = AppUtils.getRandomCharAndNumr(8)
        message.body = body
        message.nick = App.myAccount.data.nick
        message.newstype = "text"
        message.type = "groupchat"
        message.inventId = interactRoomId
        message.exceptUser = App.myAccount.data.userId
        IMClient.getIns().sendMessageV2(message)
        return message
    }

    /**
     * @param isPublic true:好友可进入房间当观众,false:非参赛者进不去房间
     */
    private fun statusRoomPublic(isPublic: Boolean) {
        viewBinding.run {
            if (isPublic) {
                tvRoomStatusTip.text = "好友可进入房间当观众"
            } else {
                tvRoomStatusTip.text = "非参赛者进不去房间"
            }
        }
    }

    /**
     * Sets selectReward and refreshes the icon, name and prices for peopleNum players.
     */
    private fun updateRewardInfo(reward: RewardListEntity.RewardInfo, peopleNum: Int = 2) {
        viewBinding.let {
            selectReward = reward
            ImageUtil.loadGifInto(this@PKPlayCreateRoomActivity, reward.icon, it.ivPrizeImage)
            //奖品名称
            it.tvPrizeName.text = reward.dollName
            // 基础奖励（对应几人才有钱基础奖励，）
            var joinReward = reward
            // Only a tier whose userNum equals peopleNum updates the base reward; e.g. tiers for 2
            // and 4 players at count 4 use the 4-player joinAward, and with no match ctvBdPrice
            // and basicReward keep their earlier values.
            for (l in reward.list) {
                if (l.userNum == peopleNum) {
                    it.ctvBdPrice.setRightText("${l.joinAward}金币/人")
                    joinReward.basicReward = l.joinAward
                    break
                }
            }
            // 总价格
            it.tvBasic.setRightText("${reward.marketPrice}元")
            // 均价格=总金额/人数
            it.tvRegister.setRightText("${reward.totalPrice / peopleNum}金币/人")
        }
    }
}
