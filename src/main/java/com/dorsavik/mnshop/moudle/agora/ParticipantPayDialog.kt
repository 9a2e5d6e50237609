/*
 * Shows the entry-fee payment dialog for joining a PK room and lets the player either sign up with
 * coins or top up first. onViewCreated wires the buttons and calls getGold, whose balance feeds
 * handleView. handleView compares that balance with the room's joinCoin and picks one of three
 * layouts: recharge, last-player notice or plain sign-up button. In the recharge case
 * getPurchaseItem loads a product for the shortfall into purchaseItem, adjustUI then picks the pay
 * buttons, and a successful unionPay feeds the new balance back into handleView. Signing up goes
 * through joinTeam, which reports the outcome to onclickListener and closes the dialog.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talrera.bean.OrgaizeRoomInfoEntity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.MyLeBiBean
import com.dorsavik.mnshop.bean.NewAreaCharge
import com.dorsavik.mnshop.bean.PurchaseEntity
import com.dorsavik.mnshop.databinding.DialogParticipantPayBinding
import com.dorsavik.mnshop.moudle.main.DiscountRuleDialog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.net.BaseCallBack
import com.dorsavik.mnshop.net.NetCallback
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.ImageUtil
import de.greenrobot.event.EventBus
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * @description PK参与者支付弹窗
 */
class ParticipantPayDialog : CompatDialogK<DialogParticipantPayBinding>(), View.OnClickListener {

    // 为 1 时折叠微信支付按钮，改为显示“更多”入口
    private var firstPopFoldWechat = 0

    /**
     * Callers must build the dialog through newInstance, because parameter is lateinit and
     * onViewCreated and handleView read it without a check.
     */
    companion object {
        @JvmStatic
        fun newInstance(parameter: Parameter) =
            ParticipantPayDialog().apply {
                this.parameter = parameter
            }
    }

    /**
     * infoEntity carries the room's joinCoin, interactId and award fields. When the balance covers
     * the fee, isLastGamer decides whether the confirm notice with award details is shown instead
     * of the plain sign-up button.
     */
    data class Parameter(
        val infoEntity: OrgaizeRoomInfoEntity? = null,
        var isLastGamer: Boolean
    )

    lateinit var parameter: Parameter
    /**
     * Stays null until getPurchaseItem returns a non-empty list. The Alipay and WeChat buttons
     * refuse to pay while it is null, and adjustUI reads its zfbAward for the bonus label.
     */
    var purchaseItem: PurchaseEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the WeChat configuration when the dialog is created, ahead of any WeChat
        // payment the player may start.
        AppUtils.reqWxConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 记录弹窗曝光事件
        val analytics = HashMap<String, Any>()
        analytics["sf_msg_title"] = "PK参与者支付弹框"
        analytics["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", analytics)

        viewBinding?.run {
            // Copied into a field so the vMore handler can clear it later without re-reading the
            // account; a value of 1 starts the dialog with the WeChat button folded.
            firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat

            title.text = "支付${parameter.infoEntity?.joinCoin}金币报名费"
            val text = "支付${parameter.infoEntity?.joinCoin}金币报名"
            FormatUtils.formatTextViewStyle(
                tvCreateRoom,
                text,
                "#14D11A",
                20f,
                true,
                "${parameter.infoEntity?.joinCoin}"
            )

            // These views go through onClick so they share its two-second tap guard and click
            // event. The notice-panel views are only wired later, in handleView.
            btnAliPay.setOnClickListener(this@ParticipantPayDialog)
            btnWxPay.setOnClickListener(this@ParticipantPayDialog)
            tvCreateRoom.setOnClickListener(this@ParticipantPayDialog)
            ivClose.setOnClickListener(this@ParticipantPayDialog)

            // Unfolds WeChat: clearing the flag and re-running adjustUI takes its else branch,
            // which hides vMore and shows btnWxPay.
            vMore.setOnClickListener {
                firstPopFoldWechat = 0
                viewBinding?.run {
                    adjustUI(this)
                }
            }

            ivReduce.setOnClickListener {
                // 记录弹窗点击事件
                val map = HashMap<String, Any>()
                map["advertise_name"] = "PK参与者支付弹框"
                map["advertise_type"] = "其他"
                map["advertise_id"] = ""
                map["target_url"] = ""
                AppUtils.eventPoint("PlanPopupClick", map)

                // 显示优惠规则弹窗
                DiscountRuleDialog.newInstance().showAllowingLoss(childFragmentManager, null)
            }
        }
        // The balance request is what starts the layout logic; until it answers, none of the
        // branch-specific visibility set by handleView has been applied.
        getGold()
    }

    /**
     * payType is 0 for Alipay and 1 for WeChat, as passed from onClick. onClick only calls this
     * once purchaseItem is non-null, so the product id and price come from the loaded recharge
     * item.
     */
    private fun unionPay(payType: Int) {
        val payReq = PayReqV2(purchaseItem?.productId, "0", payType)
        payReq.showSuccessTips = false
        payReq.rmb = "${purchaseItem?.rmb}"
        ComposeManager.payV2(activity, payReq, object : PayAdapter() {
            override fun onPayDone(success: Boolean, msg: String?, resp: QueryOrderResp?) {
                // Only success is handled; any other outcome leaves the dialog as it was. On
                // success the coin total from the order query replaces the stored balance, the
                // account is broadcast on EventBus, and handleView re-runs so that a balance now
                // covering the fee switches to the sign-up layout.
                if (success) {
                    App.myAccount.data.amount = resp?.coin
                    EventBus.getDefault().post(App.myAccount)
                    val amount = App.myAccount.data.amount.toInt()
                    LogUtil.dx("通知支付弹窗：支付成功,刷新按钮，余额=${amount} 报名费=${parameter.infoEntity?.joinCoin}")
                    handleView(amount)
                }
            }
        })
    }

    /**
     * Sends addOrExitOrganize with 1 and the room's interactId. Replies 200 and 2007 both count as
     * joined: the listener gets ChooseCode.OK and the dialog closes, and 2007 also shows the
     * server message. Any other code only shows the message and keeps the dialog open, and a null
     * body does nothing.
     */
    private fun joinTeam() {
        val api = App.retrofit.create(DollService::class.java)
        api.addOrExitOrganize(1, parameter.infoEntity?.interactId)
            .enqueue(
                NetCallback(object : BaseCallBack<BaseEntity<*>> {
                    override fun onResult(t: BaseEntity<*>?, code: Int) {
                        t?.run {
                            when (t.code) {
                                200 -> {
                                    onclickListener?.onClick("", ChooseCode.OK)
                                    dismissAllowingStateLoss()
                                }

                                2007 -> {
                                    onclickListener?.onClick("", ChooseCode.OK)
                                    dismissAllowingStateLoss()
                                    ToastUtil.show(msg)
                                }

                                else -> {
                                    ToastUtil.show(msg)
                                }
                            }
                        }
                    }
                })
            )
    }

    override fun onClick(v: View?) {

        // Disables the tapped view for 2000 ms so a quick second tap cannot start a second payment
        // or join request; a delayed post on the view itself re-enables it.
        v?.apply {
            isEnabled = false
            postDelayed({
                isEnabled = true
            }, 2000)
        }

        viewBinding?.run {
            when (v) {
                // ivNoticeClose and the notice-panel buttons below only reach here after
                // handleView has set their listeners in the last-player branch.
                ivClose, ivNoticeClose -> {
                    dismissAllowingStateLoss()
                }

                // 点击支付宝支付
                btnAliPay -> {
                    if (purchaseItem == null) {
                        ToastUtil.show("购买项不能为空")
                        return
                    }
                    unionPay(0)
                }

                // 点击微信支付
                btnWxPay -> {
                    if (purchaseItem == null) {
                        ToastUtil.show("购买项不能为空")
                        return
                    }
                    unionPay(1)
                }

                // 点击报名
                tvCreateRoom, tvPayEnterRoom -> {
                    joinTeam()
                }

                // 点击取消
                tvCancelEnter -> {
                    // Cancel from the notice panel tells the listener ChooseCode.CANCEL before
                    // closing, whereas the close icons close without notifying it.
                    onclickListener?.onClick("", ChooseCode.CANCEL)
                    dismissAllowingStateLoss()
                }
            }

            // 记录弹窗点击事件
            val map = HashMap<String, Any>()
            map["advertise_name"] = "PK参与者支付弹框"
            map["advertise_type"] = "其他"
            map["advertise_id"] = ""
            map["target_url"] = ""

            AppUtils.eventPoint("PlanPopupClick", map)
        }

    }

    /**
     * Fetches the coin balance. On code 200 with a non-empty coin string it stores the value in
     * the shared account, broadcasts it on EventBus and passes it as an Int to handleView. An
     * empty coin string leaves the dialog untouched, and any other code shows the server message.
     */
    private fun getGold() {
        val api = App.retrofit.create(DollService::class.java)
        api.myLeBi.enqueue(NetCallback { t, _ ->
            t ?: return@NetCallback
            if (t.code == 200) {
                val data = (t.data as MyLeBiBean.Data).coin
                if (!TextUtils.isEmpty(data)) {
                    App.myAccount.data.amount = data
                    EventBus.getDefault().post(App.myAccount)
                    handleView(data.toInt())
                }
            } else {
                ToastUtil.show(t.msg)
            }
        })
    }

    /**
     * Both balance labels are written because the plain layout shows tvMyGlod and the notice
     * layout shows tvMyGlod2.
     */
    private fun handleView(amount: Int) {
        viewBinding?.run {
            tvMyGlod.text = "余额：${amount}金币"
            tvMyGlod2.text = "余额：${amount}金币"
            val infoEntity = parameter.infoEntity
            // Example: joinCoin 100 with amount 30 takes this branch and requests a product for 70
            // coins. An amount of 100 or more takes the else branch, since an exact balance is
            // enough.
            if (amount < infoEntity?.joinCoin!!) {
                LogUtil.dx("通知支付弹窗：余额不足，需要充值。余额=${amount} 报名费=${parameter.infoEntity?.joinCoin}")
                consRechargeInfo.setBackgroundResource(R.drawable.cy_pk_quan1)
                hideView(ivRecharBg)

                tvTip.visibility = View.VISIBLE
                tvTip2.visibility = View.GONE
                consRoot.visibility = View.VISIBLE
                consNotice.visibility = View.GONE

                tvRechargePrice.visibility = View.VISIBLE
                tvRechargeTip.visibility = View.VISIBLE
                tvRechargeExtra.visibility = View.VISIBLE

                showView(tvRecomend, ivJian)

                // Only the Alipay button is shown at first. The WeChat button, recommendation
                // label and vMore are settled by adjustUI once getPurchaseItem returns.
                tvCreateRoom.visibility = View.GONE
                btnAliPay.visibility = View.VISIBLE
                btnWxPay.visibility = View.GONE

                getPurchaseItem(parameter.infoEntity?.joinCoin!! - amount)

                // 支付优惠开启
                if (Account.payDiscountOpen()) {
                    showView(ivReduce)
                } else {
                    hideView(ivReduce)
                }
            } else {
                consRechargeInfo.setBackgroundResource(0)
                showView(ivRecharBg)

                tvTip.visibility = View.GONE
                // With enough coins, a last player gets the confirm panel with prize icon, prize
                // name, base award and fee, plus enter and cancel actions. Other players get the
                // plain sign-up button and no pay buttons.
                if (parameter.isLastGamer) {
                    tvMyGlod2.visibility = View.VISIBLE
                    tvMyGlod.visibility = View.GONE
                    consRoot.visibility = View.GONE
                    consNotice.visibility = View.VISIBLE

                    // These listeners are attached only here, so the notice panel's buttons do
                    // nothing until this branch has run.
                    tvCancelEnter.setOnClickListener(this@ParticipantPayDialog)
                    tvPayEnterRoom.setOnClickListener(this@ParticipantPayDialog)
                    ivNoticeClose.setOnClickListener(this@ParticipantPayDialog)

                    ImageUtil.loadImg(context, ivAwardIcon, parameter.infoEntity?.icon)
                    tvAwardName.setRightText(parameter.infoEntity?.dollName)
                    tvBasisValue.setRightText("${parameter.infoEntity?.anyAward}金币")
                    tvRegisterValue.setRightText("${parameter.infoEntity?.joinCoin}金币")

                    // 支付优惠开启
                    if (Account.payDiscountOpen()) {
                        showView(ivReduce)
                    } else {
                        hideView(ivReduce)
                    }
                } else {
                    hideView(ivReduce)
                    consRoot.visibility = View.VISIBLE
                    consNotice.visibility = View.GONE

                    tvMyGlod2.visibility = View.GONE
                    tvMyGlod.visibility = View.VISIBLE
                    tvRechargePrice.visibility = View.GONE
                    tvRechargeTip.visibility = View.GONE
                    tvRechargeExtra.visibility = View.GONE
                    tvTip2.visibility = View.VISIBLE

                    tvCreateRoom.visibility = View.VISIBLE
                    btnAliPay.visibility = View.GONE
                    btnWxPay.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Chooses the pay buttons from Account.getPayType. For All with WeChat enabled, the label
     * shows the recommend text when zfbAward is 0 and otherwise names the bonus, and a fold flag
     * of 1 swaps btnWxPay for vMore. With WeChat disabled it falls back to handleAliPay. Wx hides
     * Alipay, its label and vMore, and any other type hides both buttons.
     */
    private fun adjustUI(viewBinding: DialogParticipantPayBinding) {
        viewBinding.apply {
            when (Account.getPayType()) {
                Account.PayType.All -> {
                    if (Account.payWxOpen()) {
                        tvRecomend.text =
                            if (purchaseItem?.zfbAward == 0) "推荐" else "加送${purchaseItem?.zfbAward}币"
                        if (firstPopFoldWechat == 1) {
                            hideView(btnWxPay)
                            showView(vMore)
                        } else {
                            hideView(vMore)
                            showView(btnWxPay)
                        }
                    } else {
                        handleAliPay(viewBinding)
                    }
                }

                Account.PayType.Zfb -> {
                    handleAliPay(viewBinding)
                }

                Account.PayType.Wx -> {
                    hideView(viewBinding.btnAliPay, tvRecomend, ivJian, vMore)
                    showView(btnWxPay)
                }

                else -> {
                    hideView(viewBinding.btnAliPay, btnWxPay, tvRecomend, ivJian)
                }
            }
        }
    }

    /**
     * Leaves the buttons as they are and only updates the bonus label: it is hidden with its arrow
     * when zfbAward is 0, and otherwise set to the bonus amount.
     */
    private fun handleAliPay(viewBinding: DialogParticipantPayBinding) {
        viewBinding.apply {
            if (purchaseItem?.zfbAward == 0) {
                hideView(tvRecomend, ivJian)
            } else {
                tvRecomend.text = "加送${purchaseItem?.zfbAward}币"
            }
        }
    }

    /**
     * Asks for a purchase item with type 3 and the coin shortfall as price, e.g. 70 for a fee of
     * 100 and a balance of 30. Only the first list entry is used. A non-positive code or an empty
     * list leaves purchaseItem unchanged, so the pay buttons still refuse to pay.
     */
    private fun getPurchaseItem(price: Int) {
        val api = App.retrofit.create(DollService::class.java)
        api.getPurchaseItem(3, price)
            .enqueue(object : Tcallback<BaseEntity<NewAreaCharge>>() {
                override fun onCallback(t: BaseEntity<NewAreaCharge>?, code: Int) {
                    if (code > 0) {
                        val list = t?.data?.list
                        if (!list.isNullOrEmpty()) {
                            purchaseItem = list[0]
                            viewBinding?.run {
                                adjustUI(this)

                                // Shows the price, the coins it buys and, only when awardAmount is
                                // above 0, the extra-coins line.
                                tvRechargePrice.text = "${purchaseItem?.rmb}元"
                                tvRechargeTip.text = "充${purchaseItem?.rmb}元得${purchaseItem?.amount}金币"
                                if (purchaseItem?.awardAmount!! > 0) {
                                    tvRechargeExtra.visibility = View.VISIBLE
                                    tvRechargeExtra.text = "再送${purchaseItem?.awardAmount}金币"
                                } else {
                                    tvRechargeExtra.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }.acceptNullData(true))
    }
}
