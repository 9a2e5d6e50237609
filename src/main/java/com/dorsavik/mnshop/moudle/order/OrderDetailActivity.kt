/*
 * Shows one shop order's details, loaded by its order number, and lets the user confirm receipt,
 * change the delivery address once, view logistics, contact support or copy the order number.
 * start puts the order number into the Intent; initData reads it, builds the goods adapter and
 * calls requestData, whose callback stores the result in detailInfo, gives the goods list to the
 * adapter and calls updateView. The confirm-receipt and address-change requests both end by
 * calling requestData again and posting an order-list refresh event on EventBus. detailInfo is
 * state shared by the adapter, updateView, the click handlers and the event handler, and it exists
 * only after the first successful load.
 */
package com.dorsavik.mnshop.moudle.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseKtActivity
import com.dorsavik.mnshop.bean.GoodsInfo
import com.dorsavik.mnshop.bean.OrderDetailInfo
import com.dorsavik.mnshop.bean.address.Address
import com.dorsavik.mnshop.databinding.AcOrderdetailBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.moudle.main.KefuWeb
import com.dorsavik.mnshop.util.FormatUtils
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.MessageDialog

import de.greenrobot.event.EventBus

import org.json.JSONObject

class OrderDetailActivity : BaseKtActivity<AcOrderdetailBinding>() {

    private lateinit var mAdapter: RecyclerAdapter<GoodsInfo>
    /**
     * Assigned only in the requestData callback; reading it before the first successful response
     * throws, since it is lateinit.
     */
    lateinit var detailInfo: OrderDetailInfo.OrderInfo

    private var orderNo: String = ""

    override fun initData() {
        super.initData()
        // The template turns the nullable extra into a non-null String, so a missing "orderNo"
        // extra becomes the text "null" rather than a null value.
        orderNo = "${intent.getStringExtra("orderNo")}"
        buildAdapter()
        requestData(orderNo)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, orderNo: String) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            context.startActivity(intent)
        }
    }

    private fun buildAdapter() {
        viewBinding?.let {
            val layoutManager = LinearLayoutManager(this)
            it.rvGoods.isNestedScrollingEnabled = false
            it.rvGoods.layoutManager = layoutManager
            val space = resources.getDimensionPixelSize(R.dimen.s10)
            it.rvGoods.addItemDecoration(LinearDivider(0, space, 0))
            mAdapter = object : RecyclerAdapter<GoodsInfo>(this, R.layout.item_order_child) {
                override fun convert(helper: BaseViewHolder, dollBean: GoodsInfo) {
                    helper.setImageUrlQuick(R.id.iv_wawa, dollBean.image)
                    helper.setText(R.id.tv_good_name, dollBean.name)
                    // Rows are bound only after setNewData runs, which follows the detailInfo
                    // assignment, so detailInfo is set by then; moneyType 0 shows a yuan price, 1
                    // shows points, and any other value leaves tv_money as it was.
                    if (detailInfo.moneyType == 0) {
                        helper.setText(R.id.tv_money, "¥ ${dollBean.countRmb}")
                    } else if (detailInfo.moneyType == 1) {
                        helper.setText(R.id.tv_money, " ${dollBean.score ?: ""}积分")
                    }
                    helper.setText(R.id.tv_desc, dollBean.skuStr)
                    helper.setText(R.id.tv_count, "x ${dollBean.count}")
                }
            }
            it.rvGoods.adapter = mAdapter
        }
    }

    private fun confirmOrder(orderNo: String) {
        MessageDialog.newInstance()
            .setTitle("确认收货")
            .setMsg("确认收货后，订单交易完成。")
            .setButton("取消", "确认收货")
            .setOnClickListener { view ->
                App.mallRetrofit.create(DollService::class.java)
                    .confirmOrder(orderNo)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {
                            // Only a positive code counts as success; on success the detail is
                            // reloaded so the status and buttons reflect the confirmed receipt.
                            if (code > 0) {
                                ToastUtil.show("确认收货成功")
                                requestData(orderNo)
                                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_ORDER_LIST_FOR_SHOUHUO))
                            }
                        }
                    }.acceptNullData(true))
            }
            .show(supportFragmentManager, null)
    }

    /**
     * Public so it can be called again after any change to the order; a failed or null response
     * dismisses the progress indicator but keeps the previous detailInfo and views.
     */
    fun requestData(orderNo: String) {
        showLoadingProgress()
        App.mallRetrofit.create(DollService::class.java)
            .reqOrderDetail(orderNo)
            .enqueue(object : Tcallback<BaseEntity<OrderDetailInfo>>() {
                override fun onCallback(entity: BaseEntity<OrderDetailInfo>?, code: Int) {
                    dismissLoadingProgress()
                    if (code > 0 && entity != null) {
                        // This assignment must come before setNewData, because the adapter's
                        // convert reads detailInfo.moneyType for every row.
                        detailInfo = entity.data.orderInfo
                        mAdapter.setNewData(detailInfo.goodsList)
                        updateView()
                    }
                }
            })
    }

    private fun updateView() {
        viewBinding?.let {
            // Called after each successful load, so every show/hide below is recomputed from the
            // latest status rather than kept from an earlier state.
            it.tvStatus.text = OrderDetailInfo.getStatusString(detailInfo.status)
            it.ivStatus.setImageResource(OrderDetailInfo.getStatusDrawable(detailInfo.status))
            // An empty or null controlled text hides both the control block and the tip; otherwise
            // the tip shows that text.
            if (TextUtils.isEmpty(detailInfo.controlled)) {
                hideView(it.svControl, it.tvAddressTip)
            } else {
                showView(it.svControl, it.tvAddressTip)
                it.tvAddressTip.text = detailInfo.controlled
            }
            // The logistics panel appears only for status 3 or 4; the confirm button below needs
            // exactly 3.
            if (detailInfo.status == 3 || detailInfo.status == 4) {
                showView(it.clLogistics)
            } else {
                hideView(it.clLogistics)
            }
            it.tvUserInfo.text = "${detailInfo.toName}   ${detailInfo.phone}"
            it.tvAddress.text =
                "${detailInfo.province}${detailInfo.city}${detailInfo.area}${detailInfo.town}${detailInfo.addr}"
            if (detailInfo.moneyType == 0) {
                it.tvAllMoney.text = "¥${detailInfo.goodsSumRmb}"
                it.tvPayMoney.text = "¥${detailInfo.sumRmb}"
            } else if (detailInfo.moneyType == 1) {
                it.tvAllMoney.text = "${detailInfo.goodsSumScore}积分"
                it.tvPayMoney.text = "${detailInfo.sumScore}积分"
            }
            it.tvExpressFee.text = "¥${detailInfo.sendRmb}"//运费
            it.tvOrderNum.text = detailInfo.orderNo
            // createTime is taken as seconds and scaled to milliseconds before formatting.
            it.tvOrderTime.text = FormatUtils.transformToDateYMDHM(detailInfo.createTime * 1000)
            // payFrom 1 is shown as WeChat, 2 as Alipay, 3 as points, and every other value as
            // "other".
            if (detailInfo.payFrom == 1) {
                it.tvPayType.text = "微信"
            } else if (detailInfo.payFrom == 2) {
                it.tvPayType.text = "支付宝"
            } else if (detailInfo.payFrom == 3) {
                it.tvPayType.text = "积分"
            } else {
                it.tvPayType.text = "其他"
            }
            if (detailInfo.status == 3) {
                showView(it.tvConfirm)
            } else {
                hideView(it.tvConfirm)
            }
            // The logistics button shows for any status above 2 except 6, so 3, 4 and 5 show it
            // while 6 hides it.
            if (detailInfo.status > 2 && detailInfo.status != 6) {
                showView(it.tvLogistics)
            } else {
                hideView(it.tvLogistics)
            }

            // Address change is offered only when status is 2 and modifyAddress is 0; any nonzero
            // modifyAddress hides it.
            if (detailInfo.status == 2) {
                if (detailInfo.modifyAddress == 0) {
                    showView(it.tvSureAddr)
                } else {
                    hideView(it.tvSureAddr)
                }
            } else {
                hideView(it.tvSureAddr)
            }

            // Listeners are reattached on every refresh and read detailInfo when clicked, so they
            // always act on the most recently loaded order.
            it.tvSureAddr.setOnClickListener {
                AddressListActivity.start(this, 3)
            }
            it.tvConfirm.setOnClickListener {
                val orderNo = detailInfo.orderNo
                confirmOrder(orderNo)
            }
            it.clLogistics.setOnClickListener {
                LogisticsActivity.start(this, detailInfo)
            }
            it.tvLogistics.setOnClickListener {
                LogisticsActivity.start(this, detailInfo)
            }
            it.tvKefu.setOnClickListener { view ->
                val bundle = Bundle()
                bundle.putSerializable("submitId", detailInfo.orderNo)
                KefuWeb.newInstance(this).launchKefu(bundle)
            }
            it.bnCopyOrder.setOnClickListener { v ->
                FormatUtils.copyText(this, detailInfo.orderNo)
            }
        }
    }

    /**
     * Only EVENT_ADDRESS_SELECT_FROM_DETAIL is handled here; every other event value falls through
     * the when and is ignored.
     */
    override fun onEventMainThread(msg: MsgEvent) {
        when (msg.what.toInt()) {
            MyConstants.EVENT_ADDRESS_SELECT_FROM_DETAIL -> {
                // The cast assumes this event always carries an Address in obj.
                val address = msg.obj as Address
                MessageDialog.newClean()
                    .setTitle("是否将地址修改为${address.fullAddress}？修改成功后，不得再次修改。")
                    .setButton("取消", "确定")
                    .setOnClickListener {
                        // An empty order number stops the request before it is sent.
                        if (TextUtils.isEmpty(detailInfo.orderNo)) return@setOnClickListener
                        App.mallRetrofit.create(DollService::class.java)
                            .orderModifyAddr(address.addressId, detailInfo.orderNo)
                            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {
                                    if (code > 0) {
                                        ToastUtil.show("修改成功")
                                        // The order number is read again from detailInfo when the
                                        // request succeeds, then used to reload this screen before
                                        // the list refresh event is posted.
                                        val orderNo = detailInfo.orderNo
                                        requestData(orderNo)
                                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_ORDER_LIST))
                                    }
                                }
                            }.acceptNullData(true))
                    }
                    .showAllowingLoss(supportFragmentManager, null)
            }
        }
    }
}
