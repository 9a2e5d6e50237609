/*
 * Offers a quick top-up for a single product. newInstance keeps a QuickInnerInfo in a field.
 * onViewCreated fills price, coins, original price and description from amountPrice[0] and builds
 * a PayReqV2 for that productId. adjustUI chooses which pay buttons to show from
 * Account.getPayType(), Account.payWxOpen() and the account's firstPopFoldWechat switch. A click
 * on a pay view sets req.payType and rmb and starts ComposeManager.payV2. On success the returned
 * coin count is written to App.myAccount, posted on EventBus, and the dialog closes.
 */
package com.dorsavik.mnshop.moudle.room

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.PurchaseEntity
import com.dorsavik.mnshop.bean.QuickPayInfo
import com.dorsavik.mnshop.databinding.DialogOverOneMinBinding
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import de.greenrobot.event.EventBus

class NewUserQuickDialog : CompatDialogK<DialogOverOneMinBinding>(), View.OnClickListener {
    /**
     * Built in onViewCreated. onClick fills in payType and rmb, so clicks depend on the view
     * having been set up first.
     */
    private lateinit var req: PayReqV2

    /**
     * 1的时候不显示微信
     */
    private var firstPopFoldWechat = 0

    private lateinit var data: QuickPayInfo.QuickInnerInfo

    override fun onClick(v: View) {
        // The click event is logged for every view, including the close button.
        AppUtils.eventPoint(
            "PlanPopupClick",
            hashMapOf(
                "advertise_name" to "观看一分钟且余额不足弹框",
                "advertise_type" to "其他",
                "advertise_id" to "",
                "target_url" to ""
            )
        )
        when (v.id) {
            R.id.v_alipay -> {
                // Alipay sends payType 0 when getPayType() is at least Account.PayType.Zfb.
                // Otherwise it sends 1, the same value the WeChat button sends.
                req.payType = if (Account.getPayType() >= Account.PayType.Zfb) 0 else 1
            }
            R.id.v_wxpay -> {
                req.payType = 1
            }
            R.id.iv_close -> {
                dismissAllowingStateLoss()
                return
            }
            else -> {}
        }
        // amountPrice must have at least one entry. Only the first entry is used here and in
        // onViewCreated.
        req.rmb = data.amountPrice[0].rmb.toString()
        ComposeManager.payV2(activity, req, object : PayAdapter() {
            // Inside this callback, data is the QueryOrderResp parameter, not the field. A failed
            // payment leaves the dialog open.
            override fun onPayDone(isSuccess: Boolean, msg: String?, data: QueryOrderResp?) {
                super.onPayDone(isSuccess, msg, data)
                if (isSuccess) {
                    App.myAccount.data.amount = data!!.coin
                    EventBus.getDefault().post(App.myAccount)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data is set only by newInstance and is never stored in the arguments. A dialog recreated
        // by the system therefore dismisses itself here.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // 观看一分钟且余额不足弹框点开数
        AppUtils.eventPoint(
            "PlanPopupDisplay",
            hashMapOf(
                "sf_msg_title" to "观看一分钟且余额不足弹框",
                "advertise_type" to "其他",
            )
        )

        viewBinding?.apply {
            firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
            if (!data.noticeImg.isNullOrEmpty()) {
                ImageUtil.loadImg(this@NewUserQuickDialog, base, data.noticeImg)
            }
            if (!data.smallImageAli.isNullOrEmpty()) {
                ImageUtil.loadImg(this@NewUserQuickDialog, vAlipay, data.smallImageAli)
            }
            if (!data.smallImageWeiXin.isNullOrEmpty()) {
                ImageUtil.loadImg(this@NewUserQuickDialog, vWxpay, data.smallImageWeiXin)
            }
            val amountPrice = data.amountPrice[0]
            adjustUI(this, amountPrice)
            tvPrice.text = "¥" + AppUtils.subZeroAndDot(data.amountPrice[0].rmb.toString())
            ctvCoin.setLeftText((data.amountPrice[0].amount + data.amountPrice[0].awardAmount).toString())
            // The original price is hidden when it is null, empty or exactly "0.0".
            if (data.amountPrice[0].original.isNullOrEmpty() || data.amountPrice[0].original == "0.0") {
                hideView(tvOriginal)
            } else {
                // Assigning flags replaces the paint's existing flags, so anti-aliasing is set
                // again together with strike-through.
                tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                tvOriginal.text =
                    "原价：¥" + AppUtils.subZeroAndDot(data.amountPrice[0].original)
            }
            if (amountPrice.desc.isNullOrEmpty()) {
                hideView(tvDesc)
            } else {
                tvDesc.text = data.amountPrice[0].desc
            }
            req = PayReqV2(data.amountPrice[0].productId, "0", 0)
            vWxpay.setOnClickListener(this@NewUserQuickDialog)
            vAlipay.setOnClickListener(this@NewUserQuickDialog)
            ivClose.setOnClickListener(this@NewUserQuickDialog)
            // Re-runs adjustUI with the captured first price entry. With PayType.All and WeChat
            // open, this hides vMore and shows vWxpay.
            vMore.setOnClickListener {
                firstPopFoldWechat = 0
                viewBinding?.apply {
                    adjustUI(this, amountPrice)
                }
            }
            AppUtils.handleDiscountPay(ivReduce, childFragmentManager)
        }
    }

    private fun adjustUI(binding: DialogOverOneMinBinding, amountPrice: PurchaseEntity) {
        // Example with PayType.All and WeChat open: zfbAward 0 shows "推荐", and zfbAward 5 shows
        // "加送5币". With PayType.All and WeChat closed, or with Zfb, only Alipay is kept. Wx hides
        // the Alipay view and its badge. Any other type hides both pay views.
        when (Account.getPayType()) {
            Account.PayType.All -> if (Account.payWxOpen()) {
                binding.apply {
                    tvRecomend.text =
                        if (amountPrice.zfbAward == 0) "推荐" else "加送${amountPrice.zfbAward}币"
                    if (firstPopFoldWechat == 1) {
                        hideView(vWxpay)
                        showView(vMore)
                    } else {
                        hideView(vMore)
                        showView(vWxpay)
                    }
                }
            } else {
                handleAliPay(binding, amountPrice)
            }
            Account.PayType.Zfb -> handleAliPay(binding, amountPrice)
            Account.PayType.Wx -> {
                hideView(binding.vAlipay, binding.tvRecomend, binding.ivJian)
            }
            else -> {
                hideView(
                    binding.vWxpay,
                    binding.vAlipay,
                    binding.tvRecomend,
                    binding.ivJian,
                )
            }
        }
    }


    /**
     * Hides WeChat. If zfbAward is 0, the badge and ivJian are hidden too. Otherwise the badge
     * reads, for example, "加送3币" for 3. Nothing here calls showView, so views hidden earlier stay
     * hidden.
     */
    private fun handleAliPay(binding: DialogOverOneMinBinding, amountPrice: PurchaseEntity) {
        binding.apply {
            hideView(vWxpay)
            if (amountPrice.zfbAward == 0) {
                hideView(tvRecomend, ivJian)
            } else {
                tvRecomend.text = "加送${amountPrice.zfbAward}币"
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(data: QuickPayInfo.QuickInnerInfo): NewUserQuickDialog {
            // The Bundle stays empty. data lives only in the field set just below.
            val args = Bundle()

            val fragment = NewUserQuickDialog()
            fragment.arguments = args
            fragment.data = data
            return fragment
        }
    }
}
