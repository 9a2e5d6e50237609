/*
 * Shows a paid offer dialog for a registration or returning-user award, built from a
 * NewUserRegisterInfo handed in through newInstance or rebuilt from the arguments bundle.
 * onViewCreated fills the price, coin and image views, starts a per-second countdown, and calls
 * adjustUI to pick which pay buttons show based on Account.getPayType(). A pay button click goes
 * through onClick to ComposeManager.payV2, and success clears the saved offer and shows
 * RegisterPaySuccessDialog. The close button appears only once the countdown ends; it stores the
 * offer under a per-user MMKV key, tells the server the award was closed, and may open a live
 * room.
 */
package com.dorsavik.mnshop.moudle.main

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.NewUserRegisterInfo
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.databinding.DialogRegisterPurchaseBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.MyConstants
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import org.json.JSONObject

class RegisterPurchaseDialog : CompatDialogK<DialogRegisterPurchaseBinding>(), View.OnClickListener {
    /**
     * Set by newInstance or restored in onViewCreated; every other method reads it, so none may
     * run before one of those.
     */
    private lateinit var info: NewUserRegisterInfo
    /**
     * 0 makes the close button call closeRegisterAward; any other value calls
     * closeRegressionAward.
     */
    private var type = 0
    /**
     * Copied from account switch data in onViewCreated; 1 hides the WeChat button behind vMore
     * until vMore resets it to 0.
     */
    private var firstPopFoldWechat = 0

    /**
     * Can run more than once, since vMore reruns it after changing firstPopFoldWechat.
     */
    private fun adjustUI(binding: DialogRegisterPurchaseBinding) {
        when (Account.getPayType()) {
            Account.PayType.All ->{

                if (Account.payWxOpen()) {
                    // A zfbAward of 0 shows the plain label; otherwise the label shows the award,
                    // so 5 gives 加送5币.
                    binding.tvRecomend.text = if (info.purchaseFavor?.zfbAward == 0) "推荐" else {
                        "加送${info.purchaseFavor?.zfbAward}币"
                    }
                    if (firstPopFoldWechat == 1) {
                        hideView(binding.vWxpay)
                        showView(binding.vMore)
                    } else {
                        hideView(binding.vMore)
                        showView(binding.vWxpay)
                    }
                } else {
                    // With WeChat pay off, this falls back to the single vPay button layout.
                    handleAliPay(binding)
                }
            }
            Account.PayType.Zfb -> {
                handleAliPay(binding)
            }
            Account.PayType.Wx -> {
                // Zeroing the award on the shared info makes handleAliPay hide the label, and
                // later reads of purchaseFavor also see 0.
                info.purchaseFavor.zfbAward = 0
                handleAliPay(binding)
            }
            else -> {
                // Pay types outside the three branches leave no small pay button or award label
                // visible.
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend, binding.ivJian)
            }
        }
    }

    /**
     * Switches to one large vPay button in place of the separate Alipay and WeChat buttons.
     */
    private fun handleAliPay(binding: DialogRegisterPurchaseBinding) {
        showView(binding.vPay)
        hideView(binding.vWxpay)
        invisiableView(binding.vAlipay)
        if (info.purchaseFavor.zfbAward == 0) {
            hideView(binding.tvRecomend, binding.ivJian)
        } else {
            // The params object is changed in place so the label's right edge lines up with
            // vPay's.
            val lp = binding.tvRecomend.layoutParams as ConstraintLayout.LayoutParams
            binding.tvRecomend.text = "加送${info.purchaseFavor.zfbAward}币"
            lp.rightToRight = binding.vPay.id
        }
    }

    /**
     * The only place ivClose becomes visible, so the dialog cannot be closed from it until the
     * countdown runs out.
     */
    private fun showEndTimeText(binding: DialogRegisterPurchaseBinding) {
        showView(binding.ivClose)
        hideView(binding.tvTime)
        binding.tvDesc.text = "关闭后将永远错过福利"
    }

    companion object {
        @JvmStatic
        fun newInstance(info: NewUserRegisterInfo, type: Int): RegisterPurchaseDialog {
            val args = Bundle()
            val fragment = RegisterPurchaseDialog()
            args.putString("info", JSON.toJSONString(info))
            args.putInt("type", type)
            fragment.arguments = args
            // info and type are also kept in the arguments bundle, so a dialog recreated by
            // the system after process death restores them in onViewCreated.
            fragment.info = info
            fragment.type = type
            return fragment
        }
    }

    /**
     * Every click is logged before paying; the product id and price come from info.purchaseFavor.
     */
    override fun onClick(v: View) {
        val map = HashMap<String, Any>()
        map["advertise_name"] = "注册奖励弹框/回归奖励弹框（含购买项）"
        map["advertise_type"] = "其他"
        map["advertise_id"] = ""
        map["target_url"] = ""
        AppUtils.eventPoint("PlanPopupClick", map)
        val skuId = info.purchaseFavor.productId
        val payReq = PayReqV2(skuId, "0", 0)
        when (v.id) {
            R.id.v_alipay -> payReq.payType = 0
            // vPay chooses 1 when the account pay type compares below Zfb, else 0, matching
            // v_wxpay and v_alipay.
            R.id.v_pay -> payReq.payType = if (Account.getPayType() < Account.PayType.Zfb) 1 else 0
            R.id.v_wxpay -> payReq.payType = 1
        }
        payReq.rmb = info.purchaseFavor.rmb.toString()
        ComposeManager.payV2(activity, payReq, object : PayAdapter() {
            override fun onPayDone(isOk: Boolean, data: String?, resp: QueryOrderResp?) {
                super.onPayDone(isOk, data, resp)
                // The removed key is the one the close button writes, so a paid offer is not kept
                // for later.
                if (isOk) {
                    MMKV.defaultMMKV().remove("register_or_back_purchase${Account.curUid()}")
                    EventBus.getDefault().post(MsgEvent.obtain(2042))
                    RegisterPaySuccessDialog.newInstance(info).showAllowingLoss(childFragmentManager, null)
                    timer?.cancel()
                    timer = null
                    // The root is hidden instead of dismissing, so the child success dialog has a
                    // host to stay on.
                    hideView(viewBinding?.root)
                }
            }
        })
    }

    /**
     * Created only when the countdown is positive; cancelled on pay success and in onDestroy.
     */
    private var timer: CountDownTimer? = null

    override fun onDestroy() {
        // Stops ticks that would otherwise write to views after the dialog is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when newInstance's direct field assignments are absent, as after recreation.
        if (!::info.isInitialized) {
            info = JSON.parseObject(arguments?.getString("info"), NewUserRegisterInfo::class.java)
            type = arguments?.getInt("type") ?: 0
        }
        val map = HashMap<String, Any>()
        map["sf_msg_title"] = "注册奖励弹框/回归奖励弹框（含购买项）"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)
        // Without a binding nothing below is set up, including click listeners.
        val binding = viewBinding ?: return
        binding.apply {
            firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
            if (!info.buyPic.isNullOrEmpty()) ImageUtil.loadImg(
                this@RegisterPurchaseDialog, base, info.buyPic
            )
            tvPrice.text = "¥" + AppUtils.subZeroAndDot(info.purchaseFavor.rmb)
            // Shows base plus bonus coins, so amount 100 and awardAmount 20 display 120.
            ctvCoin.setLeftText((info.purchaseFavor.amount + info.purchaseFavor.awardAmount).toString())
            if (!info.purchaseFavor.original.isNullOrEmpty()) {
                // A "0.0" original price is hidden like an empty one.
                if (info.purchaseFavor.original != "0.0") {
                    tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    tvOriginal.text = "原价：¥${AppUtils.subZeroAndDot(info.purchaseFavor.original)}"
                } else hideView(tvOriginal)
            } else hideView(tvOriginal)
            if (info.countdown <= 0) showEndTimeText(this)
            else {
                // The extra second makes the first tick show the full count: for countdown 5 the
                // timer runs 6000 ms, and a first tick just under 6000 ms divides to 5.
                timer = object : CountDownTimer(1000L * (info.countdown + 1), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val t = millisUntilFinished / 1000
                        // Under one second left, t truncates to 0, so the end text appears before
                        // onFinish.
                        if (t == 0L) showEndTimeText(this@apply)
                        else tvTime.text = "${t}s"
                    }

                    override fun onFinish() {
                        showEndTimeText(this@apply)
                    }

                }
                timer!!.start()
            }
            // Each image loads only when its URL is non-empty; otherwise the layout's own drawable
            // stays.
            if (!info.aliImage.isNullOrEmpty()) {
                ImageUtil.loadImg(this@RegisterPurchaseDialog, vPay, info.aliImage)
            }
            if (!info.smallImageAli.isNullOrEmpty()) {
                ImageUtil.loadImg(this@RegisterPurchaseDialog, vAlipay, info.smallImageAli)
            }
            if (!info.smallImageWeiXin.isNullOrEmpty()) {
                ImageUtil.loadImg(this@RegisterPurchaseDialog, vWxpay, info.smallImageWeiXin)
            }
            // Runs after firstPopFoldWechat and the button images are set, since it decides their
            // visibility.
            adjustUI(this)
            vPay.setOnClickListener(this@RegisterPurchaseDialog)
            vAlipay.setOnClickListener(this@RegisterPurchaseDialog)
            vWxpay.setOnClickListener(this@RegisterPurchaseDialog)
            ivClose.setOnClickListener {
                // Saves the unpaid offer for this user and asks listeners to refresh the home
                // data.
                MMKV.defaultMMKV().encode("register_or_back_purchase${Account.curUid()}", JSON.toJSONString(info.purchaseFavor))
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_REFRESH_HOME_SixData))
                if (type == 0) {
                    // The server call results are ignored; acceptNullData lets an empty body count
                    // as a callback.
                    App.retrofit.create(DollService::class.java).closeRegisterAward().enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {

                        }
                    }.acceptNullData(true))
                } else {
                    App.retrofit.create(DollService::class.java).closeRegressionAward().enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {

                        }
                    }.acceptNullData(true))
                }

                // A live room opens only when both ids are present, with fromType 1.
                if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                    val waWaListInfo = WaWaListInfo().apply {
                        roomId = info.roomId
                        dollId = info.dollId
                        fromType = 1
                    }
                    context?.let {
                        WaWaLiveRoomActivity.start(it, waWaListInfo)
                    }
                }
                dismissAllowingStateLoss()
            }
            AppUtils.handleDiscountPay(ivReduce, childFragmentManager)
            // Unfolds the WeChat button by clearing the flag and recomputing visibility.
            vMore.setOnClickListener {
                firstPopFoldWechat = 0
                viewBinding?.let { adjustUI(it) }
            }
        }
    }
}
