/*
 * A purchase dialog offers the tiers in ActInfo.amountPriceList, shows or hides the WeChat and
 * Alipay buttons by account pay type, and starts a payment for the selected tier. onViewCreated
 * builds the tier list first, because adjustUI and handleAliPay read the selected tier's zfbAward
 * into actInfo. Selecting a tier re-runs adjustUI. A pay button runs handlePay, and a successful
 * payment swaps the first panel for a success panel. The catch button asks the server for a free
 * room, opens it if one is returned, and then dismisses the dialog.
 */
package com.dorsavik.mnshop.moudle.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.GdmV2
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.ActInfo
import com.dorsavik.mnshop.bean.WaWaListInfo
import com.dorsavik.mnshop.bean.other.FreeRoomInfo
import com.dorsavik.mnshop.bean.other.PurchaseInfo
import com.dorsavik.mnshop.databinding.BuyPurchaseDialogBinding
import com.dorsavik.mnshop.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.ImageUtil
import com.dorsavik.mnshop.util.NoFastClickUtils
import de.greenrobot.event.EventBus
import kotlin.jvm.JvmStatic

class BuyPurchaseDialog : CompatDialogK<BuyPurchaseDialogBinding>() {
    /**
     * Copied from account switch data. In PayType.All mode with WeChat open, a value of 1 hides
     * the WeChat button behind vMore until the user taps vMore, which resets it to 0.
     */
    private var firstPopFoldWechat: Int = 0

    private var adapter: BuyPurchaseAdapter? = null
    /**
     * Stays -1 until a pay button sets it to 0 or 1 just before handlePay.
     */
    private var payType: Int = -1

    /**
     * Only newInstance sets this, and the arguments Bundle stays empty, so a dialog rebuilt by the
     * system has no actInfo.
     */
    private lateinit var actInfo: ActInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has no actInfo, so it closes instead of touching the uninitialised
        // property.
        if (!::actInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val v = viewBinding ?: return
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        ImageUtil.loadImg(this, v.vBg, actInfo.popImage)
        // This must run before adjustUI, which reads the adapter's selected item.
        setupAmountPriceList()
        adjustUI(v)
        showPayImage()
        v.vMore.setOnClickListener {
            firstPopFoldWechat = 0
            val vb = viewBinding
            vb?.let { it1 ->
                adjustUI(it1)
            }
        }
        v.ivCatch.setOnClickListener {
            jumpRoom()
        }
        AppUtils.handleDiscountPay(v.ivReduce, childFragmentManager)
    }

    private fun adjustAliPay(v: BuyPurchaseDialogBinding) {
        val lp = v.vAlipay.layoutParams as ConstraintLayout.LayoutParams
        lp.dimensionRatio = "370:62"
        lp.matchConstraintPercentWidth = 0.49f
        v.vAlipay.layoutParams = lp
    }

    private fun adjustUI(v: BuyPurchaseDialogBinding) {
        val selected: PurchaseInfo? = adapter?.selectItem as? PurchaseInfo
        if (null != selected) actInfo.zfbAward = selected.zfbAward!!
        v.tvRecomend.text = if (actInfo.zfbAward == 0) "推荐" else "加送${actInfo.zfbAward}币"
        // Example: with PayType.All, WeChat open and firstPopFoldWechat 1, the WeChat button is
        // hidden and vMore is shown. Any unmatched type hides both pay buttons and the badge.
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (Account.payWxOpen()) {
                    if (firstPopFoldWechat == 1) {
                        hideView(v.vWxpay)
                        showView(v.vMore)
                    } else {
                        hideView(v.vMore)
                        showView(v.vWxpay)
                    }
                } else {
                    handleAliPay(v)
                }
            }
            Account.PayType.Zfb -> {
                handleAliPay(v)
            }
            Account.PayType.Wx -> {
                hideView(v.vWxpay, v.tvRecomend, v.ivJian)
                adjustAliPay(v)
            }
            else -> {
                hideView(v.vWxpay, v.vAlipay, v.tvRecomend, v.ivJian)
            }
        }
    }

    /**
     * The badge shows only for a nonzero award. For example, an award of 5 sets the label to 加送5币,
     * while 0 hides both tvRecomend and ivJian.
     */
    private fun handleAliPay(v: BuyPurchaseDialogBinding) {
        hideView(v.vWxpay)
        val selected: PurchaseInfo? = adapter?.selectItem as? PurchaseInfo
        if (null != selected) actInfo.zfbAward = selected.zfbAward!!
        adjustAliPay(v)
        if (actInfo.zfbAward == 0)
            hideView(v.tvRecomend, v.ivJian)
        else {
            showView(v.tvRecomend, v.ivJian)
            v.tvRecomend.text = "加送${actInfo.zfbAward}币"
        }
    }

    private fun handlePay() {
        val payReqV2 = PayReqV2("", "0", payType)
        // adapter is null when the list size is not 2 or 3, so the first price entry becomes the
        // product.
        payReqV2.productId = if (adapter?.selectItem == null) actInfo.amountPriceList[0].productId else adapter?.selectItem?.productId
        ComposeManager.payV2(activity, payReqV2, object : PayAdapter() {
            override fun onPayDone(isOK: Boolean, msg: String?, queryOrderResp: QueryOrderResp?) {
                super.onPayDone(isOK, msg, queryOrderResp)
                // On success the buy list is cleared and the account object is posted on EventBus
                // before the success panel appears. A failed payment leaves the dialog unchanged.
                if (isOK) {
                    App.buyList.clear()
                    EventBus.getDefault().post(App.myAccount)
                    handleShowSuccess()
                }
            }
        })
    }

    private fun handleShowSuccess() {
        viewBinding?.let {
            // Uses the same first-entry fallback as handlePay, so the coin total shown matches the
            // product that was paid for.
            val value = if (adapter?.selectItem == null) actInfo.amountPriceList[0].totalAmount else adapter?.selectItem?.totalAmount
            it.tvTitle.text = "充值获得${value}币"
            it.ctvCoin.setNumber(value.toString())
            hideView(it.clOne)
            showView(it.clTwo)
        }
    }

    // 抓娃娃
    private fun jumpRoom() {
        val service = App.retrofit.create(DollService::class.java)
        service.newUserFreeRoom.enqueue(object : Tcallback<BaseEntity<FreeRoomInfo>>() {
            override fun onCallback(t: BaseEntity<FreeRoomInfo>, code: Int) {
                if (code > 0) {
                    t.data?.let { data ->
                        val info = WaWaListInfo().apply {
                            roomId = data.roomId
                            dollId = data.dollId.toString()
                        }
                        activity?.let {
                            WaWaLiveRoomActivity.start(it, info)
                        }
                    }
                }
                // Runs whatever the code or data, so the dialog closes even when no room is
                // returned.
                dismissAllowingStateLoss()
            }
        }.acceptNullData(true))
    }

    private fun setupAmountPriceList() {
        viewBinding?.let { v ->
            when (actInfo.amountPriceList?.size ?: 0) {
                2 -> {
                    showView(v.rvList)
                    v.rvList.layoutManager = LinearLayoutManager(context)
                    adapter = BuyPurchaseAdapter(requireContext(), 2)
                    adapter!!.setNewData(actInfo.amountPriceList)
                    v.rvList.adapter = adapter
                    adapter!!.setSelectItem(0)
                    val divider = resources.getDimensionPixelSize(R.dimen.s22)
                    val diveide1 = resources.getDimensionPixelSize(R.dimen.s2)
                    v.rvList.addItemDecoration(LinearDivider(divider, diveide1))
                }
                3 -> {
                    showView(v.rvList)
                    v.rvList.layoutManager = GridLayoutManager(context, 3)
                    adapter = BuyPurchaseAdapter(requireContext(), 3)
                    adapter!!.setNewData(actInfo.amountPriceList)
                    v.rvList.adapter = adapter
                    adapter!!.setSelectItem(0)
                    val leftRightSpace = resources.getDimensionPixelSize(R.dimen.s9)
                    val marginSpace = resources.getDimensionPixelSize(R.dimen.s4)
                    val topSpace = resources.getDimensionPixelSize(R.dimen.s23)
                    v.rvList.addItemDecoration(GdmV2(leftRightSpace, topSpace, marginSpace, marginSpace, 0))
                }
                else -> {
                    hideView(v.rvList)
                }
            }
            // Each tier change refreshes the badge and pay buttons, because zfbAward depends on
            // the tier.
            adapter?.setOnItemSelectedListener {
                adjustUI(v)
            }
        }
    }

    private fun showPayImage() {
        val v = viewBinding ?: return
        // PayType.All loads the small images for both buttons. Other types load aliImage, or the
        // bundled drawable when aliImage is empty.
        if (Account.getPayType() == Account.PayType.All) {
            if (!TextUtils.isEmpty(actInfo.smallImageWeiXin))
                ImageUtil.loadImg(this, v.vWxpay, actInfo.smallImageWeiXin)
            if (!TextUtils.isEmpty(actInfo.smallImageAli))
                ImageUtil.loadImg(this, v.vAlipay, actInfo.smallImageAli)
        } else {
            if (!TextUtils.isEmpty(actInfo.aliImage)) {
                ImageUtil.loadImg(this, v.vAlipay, actInfo.aliImage)
            } else {
                v.vAlipay.setImageResource(R.drawable.cy_zbj_tc_ann_ljzf)
            }
        }
        v.vAlipay.setOnClickListener {
            // Ignores taps that come within 1000 ms of the previous one, so one tap cannot start
            // two payments.
            if (NoFastClickUtils.isFastClickNoDelay(1000)) return@setOnClickListener
            // When the pay type does not compare at or above Zfb, this button sends 1, the same
            // value the WeChat button sends.
            payType = if (Account.getPayType() >= Account.PayType.Zfb) 0 else 1
            handlePay()
        }
        v.vWxpay.setOnClickListener {
            if (NoFastClickUtils.isFastClickNoDelay(1000)) return@setOnClickListener
            payType = 1
            handlePay()
        }
    }

    companion object {

        /**
         * actInfo goes only into the field, not into the arguments Bundle.
         */
        @JvmStatic
        fun newInstance(actInfo: ActInfo): BuyPurchaseDialog {
            val args = Bundle()
            val fragment = BuyPurchaseDialog()
            fragment.arguments = args
            fragment.actInfo = actInfo
            return fragment
        }
    }
}
