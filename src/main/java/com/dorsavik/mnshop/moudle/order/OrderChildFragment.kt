/*
 * Shows one page-by-page list of shop orders, filtered by the status given to newInstance, inside
 * a RefreshFragment, and lets the user confirm receipt, view logistics or change a delivery
 * address. onCreateView inflates the binding and registers with EventBus, then initData builds an
 * outer adapter whose rows each hold a nested goods list. Refresh and load-more both go through
 * request, which asks the mall service for the adapter's next page and hands the result back to
 * the adapter. Changing an address takes two steps that share modifyAddrOrderNo: a row button
 * records the order number, and a later EVENT_ADDRESS_SELECT event sends the change.
 */
package com.dorsavik.mnshop.moudle.order

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.LinearDivider
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.bean.GoodsInfo
import com.dorsavik.mnshop.bean.OrderDetailInfo
import com.dorsavik.mnshop.bean.OrderListBean
import com.dorsavik.mnshop.bean.address.Address
import com.dorsavik.mnshop.databinding.OrderSimpleRefreshBinding
import com.dorsavik.mnshop.moudle.main.DollService
import com.dorsavik.mnshop.refresh.RefreshFragment
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.view.MessageDialog

import de.greenrobot.event.EventBus

import org.json.JSONObject

class OrderChildFragment : RefreshFragment() {
    /**
     * Set in onCreateView, so initData must run after it or reading this lateinit field throws.
     */
    private lateinit var inflate: OrderSimpleRefreshBinding
    private var mAdapter: RecyclerAdapter<OrderListBean.OrderList>? = null
    /**
     * Order status filter passed to requestAllNewOrder, assigned by newInstance.
     */
    var status = 0
    /**
     * Mirrors the user-visible hint so that address events are handled only while this fragment is
     * shown.
     */
    var currentFragmentVisible: Boolean = false
    override fun getLayoutResource(): Int {
        return 0
    }

    override fun initData() {
        super.initData()
        // Each row binds one order; item_order also has an empty-state view filled by
        // convertEmpty.
        mAdapter = object : RecyclerAdapter<OrderListBean.OrderList>(context, R.layout.item_order) {
            override fun convertEmpty(helper: BaseViewHolder) {
                super.convertEmpty(helper)
                helper.setText(R.id.tv_empty, "您还没有购物订单呢～")
                    .setImageResource(R.id.iv_empty, R.drawable.cy_dd_icon_kong)
                    .setText(R.id.empty_button, "去商城看看")
            }

            override fun convert(helper: BaseViewHolder, item: OrderListBean.OrderList) {
                // An empty controlled text hides both the control block and its tip; otherwise the
                // tip shows that text.
                if (TextUtils.isEmpty(item.controlled)) {
                    helper.hideView(R.id.sv_control, R.id.tv_address_tip)
                } else {
                    helper.showView(R.id.sv_control, R.id.tv_address_tip)
                    helper.setText(R.id.tv_address_tip, item.controlled)
                }
                helper.setText(R.id.tv_order_no, "订单编号：" + item.orderNo)
                    .setText(R.id.tv_status, OrderListBean.getOrderStatusString(item.status))
                // moneyType 0 prints the cash total and 1 prints the points total; other values
                // leave the description text unchanged.
                when (item.moneyType) {
                    0 -> helper.setText(
                        R.id.tv_desc,
                        "共" + item.goodsList.size + "件，总价¥ " + item.sumRmb
                    )
                    1 -> helper.setText(
                        R.id.tv_desc,
                        "共" + item.goodsList.size + "件，总价" + item.sumScore + "积分"
                    )
                }
                // Buttons follow status: with status 3, logistics and confirm show; with 6 neither
                // does; with 2 and modifyAddress 0 only the address button shows.
                helper.setVisible(R.id.tv_logistics, item.status > 2 && item.status != 6)
                    .setVisible(R.id.tv_confirm, item.status == 3)
                    .setVisible(R.id.tv_sure_addr, item.status == 2 && item.modifyAddress == 0)
                    .setOnClickListener(R.id.tv_sure_addr) {
                        // 确认地址
                        modifyAddrOrderNo = item.orderNo
                        // Stores the order number first so the later address event knows which
                        // order to change.
                        AddressListActivity.start(requireContext(), 2)
                    }.setOnClickListener(R.id.tv_confirm) {
                        // 确认收货
                        confirmOrder(item.orderNo)
                    }.setOnClickListener(R.id.tv_logistics) {
                        // Copies only the shipping fields and the order number that
                        // LogisticsActivity receives.
                        val orderInfo = OrderDetailInfo.OrderInfo()
                        orderInfo.sendId = item.sendId
                        orderInfo.sendName = item.sendName
                        orderInfo.sendCode = item.sendCode
                        orderInfo.orderNo = item.orderNo
                        activity?.let { it1 -> LogisticsActivity.start(it1, orderInfo) }
                    }

                val rlGoods = helper.getView<RecyclerView>(R.id.rv_goods)
                // Row views are recycled, so layout manager and divider are set up once per view;
                // without this check every rebind would add another divider.
                if (rlGoods.layoutManager == null) {
                    val linearLayoutManager = LinearLayoutManager(context)
                    rlGoods.isNestedScrollingEnabled = false
                    rlGoods.layoutManager = linearLayoutManager
                    val ss = resources.getDimensionPixelSize(R.dimen.s10)
                    rlGoods.addItemDecoration(LinearDivider(0, ss, 0))
                }

                // The goods adapter is replaced on each bind so the nested list always shows this
                // order's goods.
                rlGoods.adapter = object : RecyclerAdapter<GoodsInfo>(
                    context,
                    R.layout.item_order_child,
                    item.goodsList
                ) {
                    override fun convert(helper: BaseViewHolder, dollBean: GoodsInfo) {
                        helper.setImageUrlQuick(R.id.iv_wawa, dollBean.image)
                            .setText(R.id.tv_good_name, dollBean.name)
                        // Goods rows use the parent order's moneyType: cash rows show price and
                        // SKU text, points rows hide the description.
                        when (item.moneyType) {
                            0 -> {
                                helper.setText(R.id.tv_money, "¥ " + dollBean.countRmb)
                                helper.showView(R.id.tv_desc)
                                helper.setText(R.id.tv_desc, dollBean.skuStr)
                            }
                            1 -> {
                                // A null score gives just the points label.
                                helper.setText(R.id.tv_money, " ${dollBean.score ?: ""}" + "积分")
                                helper.hideView(R.id.tv_desc)
                            }
                        }

                        helper.setText(R.id.tv_count, "x " + dollBean.count)
                        // Tapping any goods row opens the detail screen for the whole order.
                        helper.itemView.setOnClickListener {
                            activity?.let { it1 -> OrderDetailActivity.start(it1, item.orderNo) }
                        }
                    }
                }
            }
        }
        inflate.recycle.layoutManager = LinearLayoutManager(context)
        inflate.recycle.adapter = mAdapter
        // Load-more callbacks from the adapter arrive in onLoadMoreRequested.
        mAdapter?.setOnLoadMoreListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration here is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        inflate = OrderSimpleRefreshBinding.inflate(LayoutInflater.from(context))
        return inflate.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onEventMainThread(msg: MsgEvent) {
        super.onEventMainThread(msg)
        // Each registered instance gets every MsgEvent; only address selections are handled here.
        if (msg.what == MyConstants.EVENT_ADDRESS_SELECT) {
            if (currentFragmentVisible) {
                // The cast assumes this event always carries an Address.
                val address = msg.obj as Address
                MessageDialog.newClean()
                    .setTitle("是否将地址修改为${address.fullAddress}？修改成功后，不得再次修改。")
                    .setButton("取消", "确定")
                    .setOnClickListener {
                        // No recorded order number means no request is sent.
                        if (TextUtils.isEmpty(modifyAddrOrderNo)) return@setOnClickListener
                        // Uses App.retrofit, while list and confirm calls use App.mallRetrofit.
                        val service: DollService =
                            App.retrofit.create(DollService::class.java)
                        val call =
                            service.orderModifyAddr(address.addressId, modifyAddrOrderNo)
                        call.enqueue(object : Tcallback<BaseEntity<JSONObject?>?>() {
                            public override fun onCallback(
                                entity: BaseEntity<JSONObject?>?,
                                code: Int
                            ) {
                                // On a positive code the stored order number is cleared and a
                                // list-refresh event is posted for listeners.
                                if (code > 0) {
                                    modifyAddrOrderNo = ""
                                    ToastUtil.show("修改成功")
                                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_ORDER_LIST))
                                }
                            }
                        }.acceptNullData(true))
                    }
                    .showAllowingLoss(childFragmentManager, null)
            }
        }
    }

    /*********************************************************************************************
     * 网络请求
     ********************************************************************************************/
    override fun onLoadMoreRequested() {
        // Marks the load as an append rather than a reload before requesting.
        mAdapter?.setRefresh(false)
        request()
    }

    override fun onRefresh() {
        if (mAdapter == null) return
        // Marks the load as a reload, so request reads the adapter's nextPage and pageSize for a
        // fresh list.
        mAdapter!!.setRefresh(true)
        request()
    }

    /**
     * Lets the owning screen force a reload after switching type.
     */
    fun refreshOnTypeChanged() {
        onRefresh()
    }

    override fun request() {
        if (mAdapter == null) return
        // Page number and size both come from the adapter, which tracks paging.
        val nextPage = mAdapter!!.nextPage
        if (mAdapter == null) return
        val pageSize = mAdapter!!.pageSize

        //网络请求
        val service: DollService =
            App.mallRetrofit.create(DollService::class.java)
        // status selects which orders the server returns.
        val call = service.requestAllNewOrder(status, nextPage, pageSize)
        call.enqueue(object : Tcallback<BaseEntity<OrderListBean?>?>() {

            public override fun onCallback(entity: BaseEntity<OrderListBean?>?, code: Int) {
                // Refresh indicator stops whether the call succeeded or not.
                endRefresh()
                // Any code from zero up counts as success here; a null entity or data passes null
                // to onLoadSuccess.
                if (code > -1) {
                    if (mAdapter != null) {
                        mAdapter?.onLoadSuccess(entity?.data?.orderList)
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter?.onLoadError()
                    }
                }
            }
        })
    }

    override fun setUserVisibleHint(currentFragmentVisible: Boolean) {
        super.setUserVisibleHint(currentFragmentVisible)
        // Stored because the address-event handler reads it.
        this.currentFragmentVisible = currentFragmentVisible
        LogUtil.d("==currentFragmentVisible=>" + this.currentFragmentVisible + "---" + status)
    }

    /**
     * Asks for confirmation first; only the positive button sends confirmOrder.
     */
    private fun confirmOrder(orderNo: String) {
        MessageDialog.newInstance().setTitle("确认收货")
            .setMsg("确认收货后，订单交易完成。")
            .setButton("取消", "确认收货")
            .setOnClickListener {
                val service: DollService =
                    App
                        .mallRetrofit
                        .create(DollService::class.java)
                val call = service.confirmOrder(orderNo)
                call.enqueue(object : Tcallback<BaseEntity<JSONObject?>?>() {
                    public override fun onCallback(entity: BaseEntity<JSONObject?>?, code: Int) {
                        // Confirm succeeds only on a positive code, then reloads the list so the
                        // row shows its new status and buttons.
                        if (code > 0) {
                            ToastUtil.show("确认收货成功")
                            onRefresh()
                        }
                    }
                }.acceptNullData(true))
            }.show(childFragmentManager, null)
    }

    /**
     * Shared between the row button and the address-event dialog; emptied after a successful
     * change.
     */
    var modifyAddrOrderNo = ""

    companion object {
        val ORDERGRAB = 0
        val ORDEREXCHANGE = 1

        @JvmStatic
        fun newInstance(type: Int): OrderChildFragment {
            val args = Bundle()
            val fragment = OrderChildFragment()
            fragment.arguments = args
            // status is assigned directly to the field; the arguments bundle carries nothing.
            fragment.status = type
            return fragment
        }
    }
}
