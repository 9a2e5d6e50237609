/*
 * Timed purchase dialog shown while the user holds a machine. It lists purchase options, lets the
 * user pick one and pay by WeChat or Alipay, and counts down from restoreTime seconds.
 * isOrderSuccess links the exits: it becomes true once payV2 reports an order id, and both the
 * timer's finish and the close button post GiveUpKeep only while it is still false. newInstance
 * keeps machineId and the list in fields, and setRestoreTime must be called before the view is
 * created, because the timer reads it only then.
 */
package com.dorsavik.mnshop.moudle.room

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.dorsavik.mnshop.R
import com.dorsavik.mnshop.adpter.BaseViewHolder
import com.dorsavik.mnshop.adpter.RecyclerAdapter
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.CompatDialogK
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.bean.PurchaseEntity
import com.dorsavik.mnshop.databinding.DialogShowBoxBuyBinding
import com.dorsavik.mnshop.kt.writeLog
import com.dorsavik.mnshop.util.AppUtils
import com.dorsavik.mnshop.util.EventTypes
import com.dorsavik.mnshop.util.MyConstants
import com.dorsavik.mnshop.util.MyContext
import de.greenrobot.event.EventBus

/**
 * 霸机宝箱购买弹窗：倒计时内选一个购买项充值即可继续占着机器；倒计时结束或关闭且未下单即放弃霸机。
 */
class ShowBoxBuyDialog : CompatDialogK<DialogShowBoxBuyBinding>(), View.OnClickListener {

    private lateinit var machineId: String
    private var purchaseList: List<PurchaseEntity> = ArrayList()
    /**
     * Read once in onViewCreated, for the label and the timer length; changing it later does not
     * restart the countdown.
     */
    private var restoreTime = 60L //倒计时秒数
    /**
     * Set from outside through setOrderSuccess and by onCreateOrder; read by onFinish and by the
     * close click.
     */
    private var isOrderSuccess = false //是否已下单
    private var timeCount: CountDownTimer? = null
    private lateinit var adapter: RecyclerAdapter<PurchaseEntity>
    private val logContent = "霸机宝箱购买弹窗"

    fun setRestoreTime(time: Long) {
        restoreTime = time
    }

    fun setOrderSuccess(orderSuccess: Boolean) {
        isOrderSuccess = orderSuccess
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.eventPoint("PlanPopupDisplay", mutableMapOf<String, Any>().apply {
            put("sf_msg_title", logContent)
            put("advertise_type", "其他")
        })
        viewBinding?.run {
            tvCoin.text = "${App.myAccount.data.amount}"
            adapter = object : RecyclerAdapter<PurchaseEntity>(context, R.layout.item_fast_charge) {
                override fun convert(helper: BaseViewHolder, item: PurchaseEntity) {
                    if (!TextUtils.isEmpty(item.picture)) helper.setImageUrlQuick(R.id.iv_coin, item.picture)
                    else helper.setImageResource(R.id.iv_coin, R.drawable.cy_cz_icon_jinbi)
                    helper.setVisibleNotGone(R.id.iv_selected, item.isSelected)
                    helper.setVisibleNotGone(R.id.sv_selected, item.isSelected)
                    // The top line is the base amount plus the award, so amount 60 with
                    // awardAmount 6 shows "66金币".
                    helper.setText(R.id.tv_top, "${item.amount + item.awardAmount}金币")
                    helper.setText(R.id.tv_bottom, item.desc)
                    helper.setText(R.id.st_coin, "¥${item.rmb}")
                    helper.setOnItemClickListener {
                        // Tapping the already selected item does nothing. Otherwise the selection
                        // moves to this item, the whole list is redrawn so the selection marks
                        // move with it, and the award label follows.
                        if (item.isSelected) return@setOnItemClickListener
                        selectItem = item
                        notifyDataSetChanged()
                        showAward()
                    }
                }
            }
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            adapter.setNewData(purchaseList)
            // When the list is non-empty the first item starts selected, and showAward reads it
            // straight after.
            if (purchaseList.isNotEmpty()) adapter.setSelectItem(0)
            showAward()
            // 微信被收起时先显示"更多"
            if (App.myAccount.data.switchData.firstPopFoldWechat == 1 || !Account.payWxOpen()) {
                hideView(ivWx)
                showView(vMore)
            } else {
                hideView(vMore)
            }
            // Tapping more swaps it for the WeChat button. The button starts folded this way when
            // firstPopFoldWechat is 1 or WeChat pay is off.
            vMore.setOnClickListener {
                hideView(vMore)
                showView(ivWx)
            }
            ivWx.setOnClickListener(this@ShowBoxBuyDialog)
            ivAlipay.setOnClickListener(this@ShowBoxBuyDialog)
            ivClose.setOnClickListener(this@ShowBoxBuyDialog)
            AppUtils.handleDiscountPay(ivReduce, childFragmentManager)
            ctvTime.setLeftText("${restoreTime}s")
        }
        // The label shows millisUntilFinished / 1000 rounded down, so 59999 ms left shows 59s;
        // onFinish sets 0s explicitly.
        timeCount = object : CountDownTimer(restoreTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewBinding?.ctvTime?.setLeftText("${millisUntilFinished / 1000}s")
            }

            override fun onFinish() {
                viewBinding?.ctvTime?.setLeftText("0s")
                // 未下单则超时放弃霸机；已下单的交给订单查询
                if (!isOrderSuccess) {
                    MyContext.bajiRecord.add(-4)
                    "$logContent：超时自动放弃".writeLog()
                    EventBus.getDefault().post(EventTypes.GiveUpKeep())
                }
                // The dialog dismisses in both cases, so it never outlives its countdown.
                dismissAllowingStateLoss()
            }
        }.start()
        "弹出$logContent".writeLog()
    }

    private fun showAward() {
        // With an empty list the item is null, and the label falls back to the recommended text.
        val item = if (adapter.data.isEmpty()) null else adapter.selectItem
        // For example, zfbAward 10 shows "加送10币"; a zfbAward of 0, or no item, shows "推荐".
        viewBinding?.tvRecomend?.text = if (item == null || item.zfbAward == 0) "推荐" else "加送${item.zfbAward}币"
    }

    override fun onClick(v: View) {
        if (v.id == R.id.iv_close) {
            // Closing after an order has been created keeps the machine. Only a close with no
            // order sends game log 23 and posts GiveUpKeep.
            if (!isOrderSuccess) {
                AppUtils.sendGameLog(23)
                EventBus.getDefault().post(EventTypes.GiveUpKeep())
            }
            "$logContent：点击关闭".writeLog()
            dismissAllowingStateLoss()
            return
        }
        if (adapter.data.isEmpty()) return
        val item = adapter.selectItem
        // The third argument is 1 for the WeChat button and 0 for the only other view that reaches
        // this point, the Alipay button.
        val payReq = PayReqV2(item.productId, "3", if (v.id == R.id.iv_wx) 1 else 0).apply {
            this.machineId = this@ShowBoxBuyDialog.machineId
            rmb = item.rmb.toString()
            isCheckOrderAfterPay = false
        }
        "$logContent：点击${if (v.id == R.id.iv_wx) "微信" else "支付宝"}".writeLog()
        ComposeManager.payV2(activity, payReq, object : PayAdapter() {
            override fun onCreateOrder(payReq: PayReq, bajiOrderId: String?, success: Boolean) {
                super.onCreateOrder(payReq, bajiOrderId, success)
                // A failed order leaves the flag as it was, so an earlier order still goes to the
                // order query on timeout.
                if (!bajiOrderId.isNullOrEmpty()) {
                    isOrderSuccess = true
                    // When the host is WaWaLiveRoomActivity, the order id also becomes the
                    // fragment's current bajiOrderId and is appended to tempOrderId. Under any
                    // other host only the flag changes.
                    val fragment = (activity as? WaWaLiveRoomActivity)?.waWaFragment
                    fragment?.bajiResultInfo?.bajiOrderId = bajiOrderId
                    fragment?.bajiResultInfo?.tempOrderId?.add(bajiOrderId)
                }
            }

            override fun onPayDone(success: Boolean, msg: String?, data: QueryOrderResp?) {
                super.onPayDone(success, msg, data)
                // A successful payment is broadcast as PAY_SUCCESS; a failed one posts nothing
                // from here.
                if (success) EventBus.getDefault().post(MsgEvent.obtain(MyConstants.PAY_SUCCESS))
            }
        })
    }

    override fun onDestroy() {
        // Cancelling the timer stops onFinish from firing after the dialog is gone and posting a
        // give-up.
        timeCount?.cancel()
        // The list passed to newInstance is kept as the same object. Clearing the flags here
        // leaves no stale selection for the next user of those entities.
        purchaseList.forEach { it.isSelected = false }
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(machineId: String, purchaseList: List<PurchaseEntity>?): ShowBoxBuyDialog {
            return ShowBoxBuyDialog().apply {
                arguments = Bundle()
                this.machineId = machineId
                // A null list becomes empty: no options are shown, and the pay buttons return
                // without paying.
                this.purchaseList = purchaseList ?: ArrayList()
            }
        }
    }
}
