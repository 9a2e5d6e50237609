/*
 * A paid room-creation dialog shows the room's settings and its coin price, then checks the user's
 * coin balance before letting them create it. The balance comes back through getMyGlod, and
 * handleRecharge uses it to show either the create button or a recharge flow. In the recharge
 * flow, getPurchaseItem loads a charge item for the missing amount and adjustUI picks which
 * payment buttons to show. unionPay then pays for that item, re-runs the balance check with the
 * new coin total and clicks the create button. createPKRoom sends the room settings and hands the
 * returned room id to the dialog's listener.
 */
package com.dorsavik.mnshop.moudle.agora

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.MyLeBiBean
import com.dorsavik.mnshop.bean.NewAreaCharge
import com.dorsavik.mnshop.bean.PKCreatRoomData
import com.dorsavik.mnshop.bean.PurchaseEntity
import com.dorsavik.mnshop.databinding.DialogCreateRoomBinding
import com.dorsavik.mnshop.moudle.main.DiscountRuleDialog
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.ImageUtil
import de.greenrobot.event.EventBus

class CreateRoomDialog : CompatDialogK<DialogCreateRoomBinding>(), View.OnClickListener {

    /**
     * Must be set through newInstance before the view is created; every method below reads it.
     */
    lateinit var parameter: Parameter
    /**
     * The first charge item returned for the shortfall. It stays null until getPurchaseItem
     * succeeds, and the Alipay and WeChat buttons refuse to pay while it is null.
     */
    var purchaseItem: PurchaseEntity? = null


    /**
     * playType decides whether the basic-reward row is shown, cost is the coin price compared
     * against the balance, and numberPeople, roomPublic, rename and interactRoomId are sent as
     * they are to the create-room request.
     */
    data class Parameter(
        val playType: Int,
        val icon: String,
        val numberPeople: Int,
        val cost: Int,
        val roomPublic: Boolean,
        val basicReward: Int = 0,
        val isAgain: Boolean = false,
        val interactRoomId: String = "0",
        val rename:String="0",
    )
    /**
     * 1 means the WeChat pay button starts folded behind vMore. Tapping vMore sets it to 0 and
     * re-runs adjustUI, which then shows the button.
     */
    private var firstPopFoldWechat = 0

    companion object {

        /**
         * parameter is lateinit and is only assigned here, so a dialog created any other way (as
         * the system does when it recreates one) dismisses itself when its view is created.
         */
        @JvmStatic
        fun newInstance(parameter: Parameter):
                CreateRoomDialog = CreateRoomDialog().apply {
            this.parameter = parameter
        }

        /**
         * Only PLAY_PK is compared against playType here, and it turns on the basic-reward row.
         */
        const val PLAY_PK = 1002
        const val PLAY_PERSONS = 1003
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.reqWxConfig()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::parameter.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Logs a display event each time the dialog's view is created with a valid parameter.
        AppUtils.eventPoint(
            "PlanPopupDisplay",
            mutableMapOf(
                "sf_msg_title" to "PK 房间创建中",
                "advertise_type" to "其他"
            )
        )
        // With no binding only the balance request runs. handleRecharge returns early on a missing
        // binding, but the account amount is still updated and posted.
        val binding = getViewBinding() ?: run {
            getMyGlod()
            return
        }
        // Copied into a field so the vMore tap can change it for this dialog without touching the
        // account's switch data.
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        binding.ivClose.setOnClickListener {
            AppUtils.eventPoint(
                "PlanPopupClick", mutableMapOf(
                    "advertise_name" to "PK 房间创建中",
                    "advertise_type" to "其他",
                    "advertise_id" to "",
                    "target_url" to ""
                )
            )
            dismissAllowingStateLoss()
        }
        binding.tvCreateRoom.setOnClickListener(this)
        ImageUtil.loadInto( this.context,parameter.icon, binding.ivIcon)
        binding.tvPlayerCount.text = "${parameter.numberPeople}人"
        binding.tvCost.text = "${parameter.cost}金币"
        binding.tvRoomStatus.text = if (parameter.roomPublic) "公开" else "不公开"
        val text = "支付${parameter.cost}金币，创建房间"
        FormatUtils.formatTextViewStyle(
            binding.tvCreateRoom,
            text,
            "#14D11A",
            20f,
            true,
            "${parameter.cost}"
        )
        // The basic reward only applies to PK rooms, so the row is hidden for any other play type.
        if (parameter.playType == PLAY_PK) {
            binding.llBasicReward.visibility = View.VISIBLE
            binding.tvBasicPrice.text = "${parameter.basicReward}金币"
        } else {
            binding.llBasicReward.visibility = View.GONE
        }

        binding.ivReduce.setOnClickListener {
            AppUtils.eventPoint(
                "PlanPopupClick", mutableMapOf(
                    "advertise_name" to "PK 房间创建中",
                    "advertise_type" to "其他",
                    "advertise_id" to "",
                    "target_url" to ""
                )
            )
            // Opens the discount rules. The icon is only made visible in the low-balance branch of
            // handleRecharge, when Account.payDiscountOpen() is true.
            DiscountRuleDialog.newInstance().showAllowingLoss(childFragmentManager, null)
        }
        // Runs last, so the texts and listeners are already in place when the balance decides
        // which buttons to show.
        getMyGlod()



    }

    /**
     * Nothing happens when code is 0 or less, so the dialog stays open for a retry. When code is
     * positive the dialog closes and the success toast shows even if no interactId came back, but
     * the listener is only called when an id is present.
     */
    private fun createPKRoom() {
        App.retrofit.create(DollService::class.java)
            .applyCreatePkRoom(
                parameter.numberPeople,
                parameter.roomPublic,
                parameter.rename,
                parameter.interactRoomId
            )
            .enqueue(object :
                Tcallback<BaseEntity<PKCreatRoomData>>() {
                override fun onCallback(
                    t: BaseEntity<PKCreatRoomData>?,
                    code: Int
                ) {
                    if (code > 0) {
                        t?.data?.interactId?.let {
                            onclickListener?.onClick(
                                it,
                                ChooseCode.OK
                            )
                        }
                        dismissAllowingStateLoss()
                        ToastUtil.show("成功房间创建，快去邀请好友吧")
                    }
                }
            })
    }

    /**
     * Only a positive code with a non-empty coin string updates anything. The new amount is stored
     * on App.myAccount and posted on EventBus for other subscribers, then passed to handleRecharge
     * as an Int.
     */
    private fun getMyGlod() {
        App.retrofit.create(DollService::class.java).myLeBi.enqueue(object :
            Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            override fun onCallback(t: BaseEntity<MyLeBiBean.Data>?, code: Int) {
                if (code > 0) {
                    if (!TextUtils.isEmpty(t?.data?.coin)) {
                        val myLeBi = t?.data?.coin
                        App.myAccount.data.amount = myLeBi
                        EventBus.getDefault().post(App.myAccount)
                        handleRecharge(myLeBi!!.toInt())
                    }
                }
            }
        })
    }

    /**
     * A zero Alipay award hides the recommendation label and its icon. Any other value shows it as
     * the bonus coin count.
     */
    private fun handleAliPay(binding: DialogCreateRoomBinding) {
        if (purchaseItem?.zfbAward == 0) {
            hideView(binding.tvRecomend, binding.ivJian)
        } else {
            binding.tvRecomend.text = "加送${purchaseItem?.zfbAward}币"
        }
    }

    /**
     * PayType.All with WeChat open shows "推荐" when there is no Alipay award and the bonus text
     * otherwise, then folds or shows the WeChat button by firstPopFoldWechat. Zfb keeps only the
     * Alipay layout, Wx shows only the WeChat button, and any other type hides both pay buttons.
     */
    private fun adjustUI(binding: DialogCreateRoomBinding) {
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (Account.payWxOpen()) {
                    binding.tvRecomend.text = if (purchaseItem?.zfbAward == 0) {
                        "推荐"
                    } else {
                        "加送${purchaseItem?.zfbAward}币"
                    }
                    if (firstPopFoldWechat == 1) {
                        hideView(binding.btnWxPay)
                        showView(binding.vMore)
                    } else {
                        hideView(binding.vMore)
                        showView(binding.btnWxPay)
                    }
                } else {
                    handleAliPay(binding)
                }
            }

            Account.PayType.Zfb -> {
                handleAliPay(binding)
            }

            Account.PayType.Wx -> {
                hideView(binding.btnAliPay, binding.tvRecomend, binding.ivJian, binding.vMore)
                showView(binding.btnWxPay)
            }

            else -> {
                hideView(
                    binding.btnAliPay,
                    binding.btnWxPay,
                    binding.tvRecomend,
                    binding.ivJian
                )
            }
        }
    }

    /**
     * For example, cost 100 and balance 30 hides create, shows Alipay and asks for a charge item
     * worth 70. A balance of exactly 100 counts as enough.
     */
    private fun handleRecharge(myLeBi: Int) {
        val binding = getViewBinding() ?: return
        binding.tvMyGlod.text = "${App.myAccount.data.amount}金币"
        if (myLeBi < parameter.cost) {
            LogUtil.dx(
                    "创建房间弹窗：" + "金额不足，需要充值,余额=" + myLeBi + " " + "报名费=" + parameter.cost + " "
            )
            // Pay listeners are only attached here, when a recharge is needed.
            binding.btnAliPay.setOnClickListener(this)
            binding.btnWxPay.setOnClickListener(this)
            binding.vMore.setOnClickListener {
                firstPopFoldWechat = 0
                getViewBinding()?.let { adjustUI(it) }
            }

            binding.tvCreateRoom.visibility = View.GONE
            binding.btnAliPay.visibility = View.VISIBLE
            // WeChat starts hidden. adjustUI decides whether it appears once the charge item has
            // arrived.
            binding.btnWxPay.visibility = View.GONE
            binding.tvRechargeTip.visibility = View.VISIBLE
            binding.tvBalanceTip.visibility = View.VISIBLE
            showView(binding.tvRecomend, binding.ivJian)
            binding.tvBalanceTip.text = "余额不足，请充值。充值成功扣除报名费并创建房间"
            getPurchaseItem(parameter.cost - myLeBi)

            if (Account.payDiscountOpen()) {
                showView(binding.ivReduce)
            } else {
                hideView(binding.ivReduce)
            }
        } else {
            binding.tvCreateRoom.visibility = View.VISIBLE
            binding.btnAliPay.visibility = View.GONE
            binding.btnWxPay.visibility = View.GONE
            binding.tvRechargeTip.visibility = View.GONE
            binding.tvBalanceTip.visibility = View.GONE
        }
    }

    /**
     * channelCode is 0 from the Alipay button and 1 from the WeChat button. The price text is
     * taken from the same purchaseItem as the product id.
     */
    private fun unionPay(channelCode: Int) {
        val payReqV2 =
            PayReqV2(purchaseItem?.productId, "0", channelCode)
        payReqV2.rmb = "${purchaseItem?.rmb}"
        ComposeManager.payV2(activity as BaseActivity, payReqV2, object : PayAdapter() {

            // On success the coin total from the order result replaces the account amount and is
            // posted on EventBus. handleRecharge then refreshes the layout, and clicking create
            // makes the room without a second tap.
            override fun onPayDone(success: Boolean, payType: String?, r: QueryOrderResp?) {
                if (success) {
                    App.myAccount.data.amount = r?.coin
                    EventBus.getDefault().post(App.myAccount)
                    val myLeBi = App.myAccount.data.amount!!.toInt()
                    LogUtil.dx(
                            "创建房间弹窗：" + "支付成功,刷新按钮，余额=" + myLeBi + " " + "报名费=" + parameter.cost
                    )
                    handleRecharge(myLeBi)
                    getViewBinding()?.tvCreateRoom?.performClick()
                }
            }
        })
    }


    override fun onClick(v: View?) {
        // Disables the tapped view for 2000 ms so a double tap cannot send two create or pay
        // requests.
        v?.isEnabled = false
        v?.postDelayed({
            v.isEnabled = true
        }, 2000)
        val binding = getViewBinding() ?: return
        when (v) {
            binding.tvCreateRoom -> {
                createPKRoom()
            }

            binding.btnAliPay -> {
                if (purchaseItem == null) {
                    ToastUtil.show("购买项不能为空")
                    return
                }
                unionPay(0)
            }

            binding.btnWxPay -> {
                if (purchaseItem == null) {
                    ToastUtil.show("购买项不能为空")
                    return
                }
                unionPay(1)
            }
        }
        // Logged only when the click gets this far. A missing binding or a null purchaseItem
        // returns before it.
        AppUtils.eventPoint(
            "PlanPopupClick", mutableMapOf(
                "advertise_name" to "PK 房间创建中",
                "advertise_type" to "其他",
                "advertise_id" to "",
                "target_url" to ""
            )
        )
    }



    /**
     * fees is the coin shortfall, cost minus balance, and it is sent with the fixed first argument
     * 3. Only the first item in the returned list is kept.
     */
    private fun getPurchaseItem(fees: Int) {
        App.retrofit.create(DollService::class.java)
            .getPurchaseItem(3, fees)
            .enqueue(object :
                Tcallback<BaseEntity<NewAreaCharge>>() {
                override fun onCallback(t: BaseEntity<NewAreaCharge>?, code: Int) {
                    if (code > 0) {
                        if (t?.data?.list?.isNotEmpty() == true) {
                            purchaseItem = t.data?.list?.get(0)
                            // The response can arrive after the view is gone, so a null binding or
                            // item skips the UI update.
                            getViewBinding().let { binding ->
                                if (binding == null) return@let
                                if (purchaseItem == null) return@let
                                adjustUI(binding)
                                // For example, rmb 6, amount 60 and awardAmount 10 give
                                // "充6元得60金币，再送10金币". The suffix is only added when awardAmount is
                                // above 0.
                                binding.tvRechargeTip.text = "充${purchaseItem?.rmb}元得${purchaseItem?.amount}金币"
                                if (purchaseItem!!.awardAmount > 0) {
                                    binding.tvRechargeTip.append(
                                        "，再送${purchaseItem?.awardAmount}金币"
                                    )
                                }
                            }
                        }
                    }
                }
            }.acceptNullData(true))
    }



}
