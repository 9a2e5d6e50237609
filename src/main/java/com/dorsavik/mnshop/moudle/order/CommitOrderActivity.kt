/*
 * Shows a confirmation screen for an order passed in through start, then submits it either as a
 * cash payment through ComposeManager.payV2 or as a points exchange through a Retrofit call.
 * initData reads the intent extras and builds the shared PayShopReq. It then posts a block that
 * fills the goods list and totals and requests the WeChat config and the default address. The pay
 * button reads mAddrValidate, which is set either by an AddressChecker result event or by an
 * address-selection event, so payment is refused until one of them has arrived. Later MsgEvents
 * can swap the address or re-submit the order and refresh the goods and price.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.ConfirmOrderVo
import com.dorsavik.mnshop.bean.OrderGoodsVo
import com.dorsavik.mnshop.bean.PayScoreBean
import com.dorsavik.mnshop.bean.PayShopReq
import com.dorsavik.mnshop.bean.WxConfigData
import com.dorsavik.mnshop.bean.address.Address
import com.dorsavik.mnshop.databinding.AcCommitOrderBinding
import com.dorsavik.mnshop.moudle.address.AddressChecker
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.MessageDialog
import de.greenrobot.event.EventBus

class CommitOrderActivity : BaseKtActivity<AcCommitOrderBinding>() {

    /**
     * Order snapshot taken from the intent; initData finishes the activity when it is null, so the
     * code after that check relies on it being set.
     */
    private var orderInfo: ConfirmOrderVo? = null
    private var address: Address? = null
    /**
     * Comes from the "position" extra; 0 selects fixed defaults in payShopReq, and any other value
     * copies the sku, price, count and score from the order.
     */
    private var fromType = 0
    private var price: String? = null
    /**
     * Single request object shared by both payment paths and by the 2008 re-submit; the
     * payment-method buttons and the pay click mutate it, so it carries the user's latest choices.
     */
    private lateinit var payShopReq: PayShopReq
    /**
     * Three states: null means no address has been checked or picked yet, true blocks payment, and
     * false lets it proceed.
     */
    private var mAddrValidate: Boolean? = null
    private lateinit var adapter: RecyclerAdapter<OrderGoodsVo>

    override fun initData() {
        super.initData()

        // The cast is reached only when the extra is non-null, so a missing extra leaves orderInfo
        // null and falls into the toast-and-finish branch below.
        if (intent.getSerializableExtra("data") != null) {
            orderInfo = intent.getSerializableExtra("data") as ConfirmOrderVo
        }
        fromType = intent.getIntExtra("position", 0)
        price = intent.getStringExtra("doll")
        if (orderInfo == null) {
            ToastUtil.show("订单异常，请取消后重新创建！")
            // Returning after finish keeps the request setup, list setup and network calls from
            // running for a missing order.
            finish()
            return
        }
        payShopReq = PayShopReq()
        // Example: fromType 0 gives type 2, skuId 0, empty price and score, and num 1. fromType 1
        // gives type 1, the first good's skuId and score, the passed price and the order's
        // totalNum, so a non-zero fromType expects goodList to hold at least one entry.
        payShopReq.type = if (fromType == 0) 2 else 1
        payShopReq.skuId = if (fromType == 0) 0 else orderInfo!!.goodList[0].skuId
        payShopReq.price = if (fromType == 0) "" else price
        payShopReq.num = if (fromType == 0) 1 else orderInfo!!.totalNum
        payShopReq.score = if (fromType == 0) "" else orderInfo!!.goodList[0].score
        payShopReq.moneyType = orderInfo!!.moneyType
        adapter = object : RecyclerAdapter<OrderGoodsVo>(this, R.layout.ac_order_item) {
            override fun convert(helper: BaseViewHolder, item: OrderGoodsVo) {
                helper.setImageUrlQuick(R.id.civ_img, item.image)
                helper.setText(R.id.tv_name, item.name)
                helper.setText(R.id.tv_parameter, "规格：" + item.skuStr)
                // moneyType 0 prints the price in yuan and 1 prints the score as points; any other
                // value leaves the price view as the recycled holder had it.
                if (item.moneyType == 0) {
                    helper.setText(R.id.tv_price, "￥" + AppUtils.subZeroAndDot(item.price))
                }else if (item.moneyType == 1) {
                    helper.setText(R.id.tv_price, AppUtils.subZeroAndDot(item.score) + "积分")
                }
                helper.setText(R.id.tv_count, "数量：" + item.count)
            }
        }
        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        val height = resources.getDimensionPixelSize(R.dimen.s16)
        viewBinding.rvList.addItemDecoration(LinearDivider(height))
        // Runs after stPay has been laid out, so the size cap, texts and both network requests
        // start once the view hierarchy is attached.
        viewBinding.stPay.post {
            // Caps the list at 53% of the screen height; for example, a 2000 px screen gives 1060
            // px.
            viewBinding.rvList.setMaxHeight((App.screen_height * 0.53f).toInt())
            viewBinding.rvList.adapter = adapter
            viewBinding.tvSum.text = buildString {
                append('共')
                // With totalNum 3, the builder yields "共3件 合计：".
                append(if (orderInfo != null) orderInfo?.totalNum else null)
                append("件").append(" ").append("合计：")
            }
            adapter.onLoadSuccess(orderInfo?.goodList, false)
            // moneyType 0 shows the cash total, the pay label and the frame; 1 shows the points
            // total, the exchange label and hides the frame.
            if (orderInfo?.moneyType == 0) {
                viewBinding.tvPrice.text = "¥ " + AppUtils.subZeroAndDot(orderInfo?.totalPrice)
                viewBinding.stPay.text = "立即支付"
                showView(viewBinding.frame)
            } else if (orderInfo?.moneyType == 1) {
                viewBinding.tvPrice.text = AppUtils.subZeroAndDot(orderInfo?.totalScore) + "积分"
                viewBinding.stPay.text = "立即兑换"
                hideView(viewBinding.frame)
            }
            // Copies whichever total the branch above wrote, so both total views match.
            viewBinding.tvPriceSum.text = viewBinding.tvPrice.text.toString()
            // Only the highlight is set here; payShopReq.payType keeps PayShopReq's default until
            // one of the buttons is tapped.
            viewBinding.bnAli.isActivated = true
            reqWxConfig()
            requestAddressData()
        }
        viewBinding.ivAddress.setOnClickListener {
            AddressListActivity.start(
                this@CommitOrderActivity,
                1)
        }
        // bnAli and bnWx are mutually exclusive: each click activates one, deactivates the other
        // and sets payType to 0 or 1 respectively.
        viewBinding.bnAli.setOnClickListener {
            viewBinding.bnAli.isActivated = true
            viewBinding.bnWx.isActivated = false
            payShopReq.payType = 0
        }
        viewBinding.bnWx.setOnClickListener {
            viewBinding.bnAli.isActivated = false
            viewBinding.bnWx.isActivated = true
            payShopReq.payType = 1
        }
        // The checks run in order, first a missing address state and then a true flag; only after
        // both pass are addressId and productType "5" filled in and the moneyType branch chosen.
        viewBinding.stPay.setOnClickListener {
            if (mAddrValidate == null) {
                ToastUtil.show("请填写收货地址！")
                return@setOnClickListener
            }
            if (mAddrValidate == true) {
                ToastUtil.show("收货地址不合规，请重新填写！")
                return@setOnClickListener
            }
            payShopReq.addressId = address?.addressId
            payShopReq.productType = "5"
            if (payShopReq.moneyType == 0) {
                payNow()
            }else if (payShopReq.moneyType == 1) {
                payScore()
            }
        }
    }

    /**
     * On success it opens OrderSuccessActivity with the response amount and payType and finishes.
     * On failure a dialog's negative button opens the order list and closes, while its positive
     * button calls payNow again with the same payShopReq.
     */
    private fun payNow() {
        ComposeManager.payV2(this@CommitOrderActivity, payShopReq, object : PayAdapter() {
            override fun onPayDone(paid: Boolean, message: String?, resp: QueryOrderResp?) {
                super.onPayDone(paid, message, resp)
                if (paid) {
                    // resp is dereferenced with !!, so a paid result is expected to carry a
                    // response.
                    val amount = resp!!.amount
                    OrderSuccessActivity.start(this@CommitOrderActivity, amount, payShopReq.payType)
                    finish()
                } else {
                    MessageDialog.newInstance().setTitle("温馨提示").setMsg("刚才选择的商品没有支付成功，已生成订单，请尽快完成支付避免宝贝被抢完")
                        .setButton("确认离开", "立即支付").setNegativeListener {
                            AppUtils.jumpUrl(this@CommitOrderActivity, "app://orderList")
                            finish()
                        }.setOnClickListener {
                            payNow()
                        }.showAllowingLoss(supportFragmentManager, null)
                }
            }
        })
    }

    private fun payScore() {
        // Sends payShopReq as a map; acceptNullData(true) lets the callback run with a null body.
        // A positive code toasts, opens the order detail for the returned orderNo, posts MsgEvent
        // 2024 and finishes, and a non-positive code does nothing here.
        App.chargeRetrofit.create(DollService::class.java).payScoreOrder(AppUtils.toMap(payShopReq)).enqueue(object : Tcallback<BaseEntity<PayScoreBean>>(){
            override fun onCallback(entity: BaseEntity<PayScoreBean>?, code: Int) {
                if (code > 0) {
                    ToastUtil.show("兑换成功，我们会尽快发货的")
                    AppUtils.jumpUrl(this@CommitOrderActivity, "app://orderDetail?orderNo=" + entity?.data?.orderNo)
                    EventBus.getDefault().post(MsgEvent.obtain(2024))
                    finish()
                }
            }

        }.acceptNullData(true))
    }

    /**
     * The address is shown only when it is non-null and defaultSelection is true; otherwise the
     * name view shows a prompt and the phone and address views are hidden.
     */
    private fun requestAddressData() {
        api.defaulAddr.enqueue(object : Tcallback<BaseEntity<Address?>>() {
            override fun onCallback(entity: BaseEntity<Address?>?, code: Int) {
                if (code > 0) {
                    address = entity?.data
                    viewBinding.apply {
                        if (address != null) {
                            if (address!!.defaultSelection) {
                                showView(tvPhone, tvAddress)
                                tvName.text = address!!.toname
                                tvPhone.text = address!!.phone
                                tvAddress.text = address!!.fullAddress
                            } else {
                                tvName.text = "请选择收货地址"
                                hideView(tvPhone, tvAddress)
                            }
                        } else {
                            tvName.text = "请选择收货地址"
                            hideView(tvPhone, tvAddress)
                        }
                        // The controlled text is read through the nullable address, so a null
                        // address also hides the warning views.
                        if (TextUtils.isEmpty(address?.controlled)) {
                            hideView(svControl, tvAddressTip)
                        } else {
                            showView(svControl, tvAddressTip)
                            tvAddressTip.text = address?.controlled
                        }
                    }
                    if (address != null) {
                        // Validation runs on the disk executor for any non-null address, including
                        // one whose defaultSelection is false; its result comes back through the
                        // AddressValidate handler below.
                        AppExecutors.diskIO().execute(AddressChecker(this@CommitOrderActivity, address!!))
                    }
                }
            }
        }.acceptNullData(true))
    }

    /**
     * EventBus delivers this on the main thread by method name, storing the checker's result that
     * the pay click reads.
     */
    fun onEventMainThread(ad: AddressChecker.AddressValidate) {
        mAddrValidate = ad.isValidate
    }

    /**
     * Stores miniAppId and wechatType in the shared account switch data, then shows or hides bnWx
     * and its divider according to Account.payWxOpen().
     */
    fun reqWxConfig() {
        App.retrofit.create(DollService::class.java).reqWechatConfig()
            .enqueue(object : Tcallback<BaseEntity<WxConfigData>>() {
                override fun onCallback(entity: BaseEntity<WxConfigData>?, code: Int) {
                    if (code > 0) {
                        App.myAccount.data.switchData.payAppId = entity?.data?.miniAppId
                        App.myAccount.data.switchData.wechatPay = entity?.data?.wechatType!!
                        if (Account.payWxOpen()) {
                            showView(viewBinding.line, viewBinding.bnWx)
                        } else {
                            hideView(viewBinding.line, viewBinding.bnWx)
                        }
                    }
                }
            })
    }

    override fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            MyConstants.EVENT_ADDRESS_SELECT -> {
                // A picked address is set to false directly without running AddressChecker, so
                // payment is allowed right away.
                address = msgEvent.obj as Address
                mAddrValidate = false
                viewBinding.apply {
                    showView(tvPhone, tvAddress)
                    tvName.text = address!!.toname
                    tvPhone.text = address!!.phone
                    tvAddress.text = address!!.fullAddress
                }
            }
            // Clears the price and re-submits the order with the current payShopReq fields,
            // converting skuId to Int for this call. Code > 0 together with entity.code 200
            // replaces the rows and the cash total; any other non-null response posts
            // EVENT_SHOP_FLUSH.
            2008 -> {
                payShopReq.price = ""
                App.chargeRetrofit.create(DollService::class.java).commitOrder(
                    payShopReq.type, payShopReq.skuId.toInt(),
                    payShopReq.num, payShopReq.price, payShopReq.score,
                    payShopReq.moneyType, payShopReq.saleActId
                )
                    .enqueue(object : Tcallback<BaseEntity<ConfirmOrderVo?>>() {
                        override fun onCallback(entity: BaseEntity<ConfirmOrderVo?>?, code: Int) {
                            if (entity != null) {
                                if (code > 0 && entity.code == 200) {
                                    adapter.setNewData(entity.data!!.goodList)
                                    viewBinding.tvPrice.text =
                                        "¥ " + AppUtils.subZeroAndDot(entity.data?.totalPrice)
                                    viewBinding.tvPriceSum.text = viewBinding.tvPrice.text.toString()
                                } else {
                                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH))
                                    if (entity.data != null) {
                                        val noStockList = entity.data!!.noStockList
                                        noStockList.isEmpty()
                                    }
                                }
                            }
                        }
                    })
            }
            // Casts obj to PrepayResp and turns each noStockList map into an OrderGoodsVo; "count"
            // must be present as a numeric string or the !! and toInt throw.
            2006 -> {
                // Out-of-stock goods reported by the prepay response
                val noStockList = msgEvent.obj as PrepayResp
                val list = ArrayList<OrderGoodsVo>()
                for (map in noStockList.noStockList) {
                    val info = OrderGoodsVo().apply {
                        name = map["name"]
                        image = map["image"]
                        count = (map["count"] as String?)!!.toInt()
                    }
                    list.add(info)
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderInfo: ConfirmOrderVo, fromType: Int, price: String) {
            val intent = Intent(context, CommitOrderActivity::class.java)
            intent.putExtra("data", orderInfo)
            intent.putExtra("position", fromType)
            intent.putExtra("doll", price)
            context.startActivity(intent)
        }
    }

}
