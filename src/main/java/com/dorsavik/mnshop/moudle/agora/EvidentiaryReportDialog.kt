/*
 * Shows a two-page dialog for acting on another user in a room. The first page offers mute,
 * message shielding, voice shielding and a report entry, and the second page lists report reasons.
 * Callers build it with newInstance. onViewCreated then picks which buttons are visible from the
 * Paramater flags, starts the shield-list and user-info requests, and builds the reason list.
 * Those callbacks fill the nick and avatar views and set the prohibitVoice and shieldMessage
 * flags, which later decide which way the mute and message-shield toggles go. A successful action
 * reports its type and a ChooseCode to onclickListener and then dismisses the dialog.
 */
package com.dorsavik.mnshop.moudle.agora

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.ShieldEntity
import com.dorsavik.mnshop.bean.UserInfoEntity
import com.dorsavik.mnshop.databinding.DialogEvidentiaryReportBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.net.BaseCallBack
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own click listener for the buttons registered in onViewCreated, so onClick tells
 * them apart by comparing the tapped view against the bound views.
 */
class EvidentiaryReportDialog : CompatDialogK<DialogEvidentiaryReportBinding>(), View.OnClickListener {


    /**
     * Holds the caller's room, user and target values; requests and visibility choices read it, so
     * nothing may touch it before the isInitialized check in onViewCreated.
     */
    lateinit var paramater: Paramater
    /**
     * Current voice-shield state; it is seeded from paramater.shieldVoice in onViewCreated and
     * drives the voice button's label and colours.
     */
    private var shieldVoice = false
    /**
     * Becomes true only when the shield-list response contains paramater.userId; it then decides
     * whether the message-shield request sends "0" or "1".
     */
    private var shieldMessage = false
    /**
     * Mirrors the muted flag from the user-info response and stays false until that response
     * arrives, so a tap on mute before then sends "1".
     */
    private var prohibitVoice = false
    /**
     * Assigned only inside onViewCreated's report-list branch; onClick reads it when the submit
     * button is tapped.
     */
    lateinit var adapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Index of the chosen report reason; it starts at 0, so the first reason is preselected and is
     * submitted if the user picks nothing.
     */
    var selectPosition = 0

    /**
     * Serializable so it can be stored in a Bundle. isHomeowner and isJoin are compared against 1,
     * enterType against TYPE_PLAY_ROOM, and shieldVoice gives the starting voice-shield state.
     */
    data class Paramater(
        val enterType: Int,
        val isHomeowner: Int,
        val isJoin: Int,
        val userId: String,
        val roomId: String,
        val inventId: String,
        val shieldVoice: Boolean
    ) : Serializable

    companion object {
        @JvmStatic
        fun newInstance(paramater: Paramater) = EvidentiaryReportDialog().apply {
            // paramater is lateinit and is only set here; a dialog the system recreates without it
            // dismisses itself when its view is created.
            this.paramater = paramater
        }

        /**
         * 禁言
         */
        const val LIMIT_JINYIN = 3001

        /**
         * 屏蔽消息
         */
        const val LIMIT_PINGBIXIAOXI = 3002

        /**
         * 屏蔽语音
         */
        const val LIMIT_PINGBIYUYIN = 3003

        /**
         * 在玩房
         */
        const val TYPE_PLAY_ROOM = 4001

        /**
         * 在组队房
         */
        const val TYPE_TEAM_ROOM = 4002
    }

    /**
     * 获取用户信息
     *
     */
    private fun getUserInfo() {
        // Loads the target user's profile; a null body is ignored silently, while a non-200 code
        // shows the server message.
        App.retrofit.create(DollService::class.java).getUserInfo(paramater.inventId, paramater.userId)
            .enqueue(NetCallback { obj: BaseEntity<UserInfoEntity>?, code: Int ->
                if (obj == null) {
                    return@NetCallback
                }
                if (obj.code == 200) {
                    updateUserInfo(obj.data)
                    // prohibitVoice is set before the mute label is refreshed, so the label and
                    // the next toggle request agree.
                    prohibitVoice = obj.data.muted
                    updateProhibitVoice()
                } else {
                    ToastUtil.show(obj.msg)
                }

            })
    }

    /**
     * 获取屏蔽列表
     */
    private fun getshieldList() {
        // Scans shieldMsgLis for the target user; the first match sets the flag, refreshes the
        // button and leaves the callback, so duplicate entries do no harm. With no match, the flag
        // and the button are left as they are.
        App.retrofit.create(DollService::class.java).getShieldList(paramater.inventId)
            .enqueue(NetCallback { obj: BaseEntity<ShieldEntity>?, code: Int ->
                if (obj == null) {
                    return@NetCallback
                }
                if (obj.code == 200) {
                    obj.data.shieldMsgLis.forEach {
                        if (TextUtils.equals(it, paramater.userId)) {
                            shieldMessage = true
                            updateShieldMessage()
                            return@NetCallback
                        }
                    }
                } else {
                    ToastUtil.show(obj.msg)
                }
            })
    }

    /**
     * 禁言、屏蔽消息、屏蔽语音
     *
     */
    private fun limitUserBehavior(type: Int) {
        when (type) {
            LIMIT_JINYIN -> {
                // Sends the opposite of the current mute state: when prohibitVoice is true the
                // request carries "0" and the listener gets ChooseCode.CANCEL; when it is false
                // the request carries "1" and the listener gets ChooseCode.OK.
                App.retrofit.create(DollService::class.java)
                    .limitUserMuted(if (prohibitVoice) "0" else "1", paramater.userId, paramater.inventId).enqueue(
                        NetCallback(object : BaseCallBack<BaseEntity<Any>> {
                            override fun onResult(obj: BaseEntity<Any>?, code: Int) {
                                if (obj == null) {
                                    return
                                }
                                if (obj.code == 200) {
                                    ToastUtil.show(if (prohibitVoice) "他可以发消息和语音" else "他将无法发送消息和语音")
                                    onclickListener?.onClick(
                                        type,
                                        if (prohibitVoice) ChooseCode.CANCEL else ChooseCode.OK
                                    )
                                    // The dialog closes only after a 200 reply; on an error it
                                    // stays open and shows the server message.
                                    dismissAllowingStateLoss()
                                } else {
                                    ToastUtil.show(obj.msg)
                                }
                            }

                        })
                    )
            }
            LIMIT_PINGBIXIAOXI -> {
                // Same toggle as muting, keyed on shieldMessage: a user found in the shield list
                // is sent "0" and reported as CANCEL, otherwise "1" and OK.
                App.retrofit.create(DollService::class.java)
                    .limitUserShieldMsg(if (shieldMessage) "0" else "1", paramater.userId, paramater.inventId).enqueue(
                        NetCallback { obj: BaseEntity<Any>?, code: Int ->
                            if (obj == null) {
                                return@NetCallback
                            }
                            if (obj.code == 200) {
                                ToastUtil.show(if (shieldMessage) "他发送的消息将恢复接收" else "他发送的消息将接收不到")
                                onclickListener?.onClick(
                                    type,
                                    if (shieldMessage) ChooseCode.CANCEL else ChooseCode.OK
                                )
                                dismissAllowingStateLoss()

                            } else {
                                ToastUtil.show(obj.msg)
                            }
                        }
                    )
            }
            LIMIT_PINGBIYUYIN -> {
                // Voice shielding makes no request and flips the value passed in paramater; for
                // example, if paramater.shieldVoice is false, the new state is true and the
                // listener receives OK.
                shieldVoice = !paramater.shieldVoice
                ToastUtil.show(if (shieldVoice) "他的语音将接收不到" else "他的语音将恢复接收")
                onclickListener?.onClick(type, if (shieldVoice) ChooseCode.OK else ChooseCode.CANCEL)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 举报用户
     */
    private fun reportRoomUser(resonContent: String) {
        // Submits the report with the reason text; on success it shows a confirmation toast and
        // closes, and on failure it keeps the dialog open.
        App.retrofit.create(DollService::class.java)
            .reportRoomUser(paramater.userId, paramater.inventId, resonContent)
            .enqueue(NetCallback { obj: BaseEntity<Any>?, code: Int ->
                if (obj == null) {
                    return@NetCallback
                }
                if (obj.code == 200) {
                    ToastUtil.show("举报已成功，客服会及时处理")
                    dismissAllowingStateLoss()
                } else {
                    ToastUtil.show(obj.msg)
                }
            })
    }

    /**
     * 更新禁言状态
     */
    private fun updateProhibitVoice() {
        // Only the label changes for mute, while the message and voice buttons also swap colours;
        // viewBinding may be null once the view is gone, and then late callbacks change nothing.
        viewBinding?.run {
            tvButtonJinyin.text = if (prohibitVoice) "恢复发言" else "禁言"
        }
    }

    //更新屏蔽消息状态
    private fun updateShieldMessage() {
        // When shielded, setColor gets c_000000 and the text turns c_ffffff; otherwise setColor
        // gets c_F2F2F5 and the text turns c_2A2A2A.
        viewBinding?.run {
            tvButtonPingbiXiaoxi.text = if (shieldMessage) "恢复消息" else "屏蔽消息"
            if (shieldMessage) {
                tvButtonPingbiXiaoxi.setColor(resources.getColor(R.color.c_000000))
                tvButtonPingbiXiaoxi.setTextColor(resources.getColor(R.color.c_ffffff))
            } else {
                tvButtonPingbiXiaoxi.setColor(resources.getColor(R.color.c_F2F2F5))
                tvButtonPingbiXiaoxi.setTextColor(resources.getColor(R.color.c_2A2A2A))

            }
        }
    }

    //更新屏蔽语音状态
    private fun updateShieldVoice() {
        // Same colour scheme as updateShieldMessage, driven by shieldVoice.
        viewBinding?.run {
            tvButtonPingbiYuyin.text = if (shieldVoice) "恢复语音" else "屏蔽语音"
            if (shieldVoice) {
                tvButtonPingbiYuyin.setColor(resources.getColor(R.color.c_000000))
                tvButtonPingbiYuyin.setTextColor(resources.getColor(R.color.c_ffffff))
            } else {
                tvButtonPingbiYuyin.setColor(resources.getColor(R.color.c_F2F2F5))
                tvButtonPingbiYuyin.setTextColor(resources.getColor(R.color.c_2A2A2A))
            }
        }
    }

    /**
     * 更新用户信息
     * @param userInfo UserInfoEntity
     */
    private fun updateUserInfo(userInfo: UserInfoEntity) {
        // Writes the nick and avatar into both pages, so the reason page shows the same user after
        // the switch.
        viewBinding?.run {
            tvNick1.text = userInfo.nick
            tvNick2.text = userInfo.nick
            ImageUtil.loadGifInto(context, userInfo.avatar, ivAvatar1)
            ImageUtil.loadGifInto(context, userInfo.avatar, ivAvatar2)
        }
    }

    override fun onClick(v: View?) {
        // Disables the tapped view for 2000 ms so that repeated taps cannot send duplicate
        // requests before a reply arrives.
        v?.isEnabled = false
        v?.postDelayed({ v?.isEnabled = true }, 2000)
        viewBinding?.run {
            if (v == ivClose1 || v == ivClose2) {
                dismissAllowingStateLoss()
            } else if (v == tvButtonJinyin) {
                limitUserBehavior(
                    LIMIT_JINYIN
                )
            } else if (v == tvButtonPingbiXiaoxi) {
                limitUserBehavior(
                    LIMIT_PINGBIXIAOXI
                )
            } else if (v == tvButtonPingbiYuyin) {
                limitUserBehavior(
                    LIMIT_PINGBIYUYIN
                )
            } else if (v == tvButtonJubao) {
                // Switches to the report-reason page without sending anything.
                cons1.visibility = View.GONE
                cons2.visibility = View.VISIBLE
            } else if (v == tvButton) {
                // Reports the reason at selectPosition; for example, tapping the second row sets
                // selectPosition to 1, and that row's text is sent.
                reportRoomUser(
                    adapter.data[selectPosition].toString()
                )
            }
            // Logs a click event for every tap, including close taps and the page switch, after
            // the tapped action has been started.
            val map: MutableMap<String, Any> = HashMap()
            map["advertise_name"] = "PK 举报弹框"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            map["target_url"] = ""
            AppUtils.eventPoint("PlanPopupClick", map)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog restored without newInstance has no paramater, so it closes before any view or
        // request code can read it.
        if (!::paramater.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Logs that the popup was shown, once per view creation.
        val m: MutableMap<String, Any> = HashMap()
        m["sf_msg_title"] = "PK 举报弹框"
        m["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", m)
        viewBinding?.run {
            ivClose1.setOnClickListener(this@EvidentiaryReportDialog)
            ivClose2.setOnClickListener(this@EvidentiaryReportDialog)
            tvButtonJubao.setOnClickListener(this@EvidentiaryReportDialog)
            tvButtonJubao.setOnClickListener(this@EvidentiaryReportDialog)
            tvButtonJinyin.setOnClickListener(this@EvidentiaryReportDialog)
            tvButtonPingbiXiaoxi.setOnClickListener(this@EvidentiaryReportDialog)
            tvButtonPingbiYuyin.setOnClickListener(this@EvidentiaryReportDialog)
            tvButton.setOnClickListener(this@EvidentiaryReportDialog)

            //显示第一个页面
            cons1.visibility = View.VISIBLE
            cons2.visibility = View.GONE

            //显示举报
            tvButtonJubao.visibility = View.VISIBLE

            //不显示禁言
            tvButtonJinyin.visibility = View.GONE
            //添加下划线
            tvButtonJinyin.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            //消除锯齿
            tvButtonJinyin.paint.isAntiAlias = true
            // Homeowners in a play room get mute, message and voice shielding, and homeowners
            // elsewhere get message shielding with voice hidden. Other users never see mute and
            // are shown voice shielding in a play room when isJoin is 1.
            if (paramater.isHomeowner == 1) {
                //显示消息按钮
                tvButtonPingbiXiaoxi.visibility = View.VISIBLE
                //玩法房，显示禁言按钮
                if (paramater.enterType == TYPE_PLAY_ROOM) {
                    tvButtonJinyin.visibility = View.VISIBLE
                }
                //玩法房，显示语音按钮
                if (paramater.enterType == TYPE_PLAY_ROOM) {
                    tvButtonPingbiYuyin.visibility = View.VISIBLE
                } else {
                    tvButtonPingbiYuyin.visibility = View.GONE
                }
            } else {
                //显示消息按钮
                tvButtonPingbiXiaoxi.visibility = View.VISIBLE
                //玩法房，显示语音按钮
                if (paramater.enterType == TYPE_PLAY_ROOM) {
                    //麦上用户可以操作屏蔽语音
                    if (paramater.isJoin == 1) {
                        tvButtonPingbiYuyin.visibility = View.VISIBLE
                    }
                }
            }

            // The two requests run independently, and their callbacks update flags and views in
            // whichever order the replies arrive.
            getshieldList()
            getUserInfo()


            // The voice state comes from the caller, not the server, so it is applied here right
            // away.
            shieldVoice = paramater.shieldVoice
            updateShieldVoice()

            //举报选项内容
            if (tvButtonJubao.visibility == View.VISIBLE) {
                // The report entry is made visible just above, so this branch builds the four
                // fixed reasons and the single-choice adapter.
                rvData.layoutManager = LinearLayoutManager(context)
                val arrayList: ArrayList<String> = ArrayList<String>()
                arrayList.add("发表违规言论")
                arrayList.add("打广告")
                arrayList.add("涉黄言论")
                arrayList.add("发表反政治言论")
                adapter =
                    object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_evidentiary_report, arrayList) {
                        override fun convert(helper: BaseViewHolder, item: String) {
                            helper.setText(R.id.tv_text, item)
                            // A row shows as checked when its position equals selectPosition.
                            helper.getView<ImageView>(R.id.iv_check).isSelected = selectPosition == helper.layoutPosition
                        }
                    }
                rvData.adapter = adapter
                adapter.setOnItemClickListener { adapter, view, position ->
                    selectPosition = position
                    // Rebinds all rows so that the old check clears and the new one shows.
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

}
