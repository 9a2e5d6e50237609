/*
 * Runs a payment through the ValbeDor SDK. createOrder sends an open-mode or a normal creation
 * request, and pay starts the SDK's MainActivity with the signed order info. checkValbeDor later
 * reads the result left in Utils.resultInfo. pay stores orderId, extraOrderId and eggIcon so that
 * checkValbeDor can report them to payCallback.
 */
package com.talrera.compose.pay

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.valbedor.mobilepayment.activity.MainActivity
import com.valbedor.mobilepayment.global.CPGlobalInfo
import com.valbedor.mobilepayment.utils.Utils
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil

/**
 * 银联
 *
 */
class ValbeDor(activity: FragmentActivity, service: PayService?, req: PayReq) : PayChannel<PrepayResp>(activity, service, req) {

    /**
     * Reads the result that the ValbeDor SDK leaves in Utils.resultInfo after its activity
     * finishes. Nothing happens while that result is null.
     */
    override fun checkValbeDor() {
        val info = Utils.resultInfo
        if (null != info) {
            // A result with an empty respCode is not reported, but CPGlobalInfo.init() below still
            // runs.
            if (!info.respCode.isNullOrEmpty()) {
                LogUtil.dx("应答码：" + info.respCode + "\n应答描述：" + info.respMsg + "\n订单信息："
                        + info.getOrderInfo())
                // "0000" is the success code. It either starts an order check or reports success
                // right away.
                if ("0000" == info.respCode) {
                    // 支付成功
                    if (payReq.isCheckOrderAfterPay) {
                        checkOrder()
                    } else {
                        onPayCorrupt(null)
                        payCallback?.onPayDone(true, orderId, null)
                        destroyMiniActivity()
                    }
                } else {
                    // 其他状态
                    val currentOrderId = orderId
                    val orderResp = QueryOrderResp()
                    orderResp.extra = extraOrderId
                    orderResp.eggIcon = eggIcon
                    payCallback?.onPayDone(false, currentOrderId, orderResp)
                    orderId = null
                    // Replaces the SDK message for code "1018" before onPayCorrupt shows it.
                    if ("1018" == info.getRespCode()) {
                        info.setRespMsg("您已取消支付")
                    }
                    onPayCorrupt(info.getRespMsg())
                }
            }
            // Runs whenever a result object was present, even one that was not reported.
            CPGlobalInfo.init()
        }
    }

    /**
     * Unlike AliPay, only one non-open endpoint exists here.
     */
    override fun createOrder() {
        super.createOrder()
        if (payReq.isOpenPost) {//open模式创建订单
            createPayV2Strict()
            return
        }
        val call = api?.createOrder(LUtils.toMap(payReq)) // 创建订单
        call?.enqueue(tCallback)
    }

    override fun pay(payResp: PrepayResp) {
        if ("0" == payResp.rmb) {//免费
            val orderResp = QueryOrderResp()
            orderResp.submitIds = payResp.submitIds
            onPayCorrupt(null)
            destroyObserver()
            destroyMiniActivity()
            payCallback?.onPayDone(true, payResp.orderId, orderResp)
            return
        }

        // 当前直接把服务器参数交过来就签了
        orderId = payResp.orderId
        extraOrderId = payResp.extraOrderId
        eggIcon = payResp.eggIcon
        // Uses startActivity rather than startActivityForResult, because the outcome is read later
        // through checkValbeDor.
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("orderInfo", payResp.sign)
        // Passed to the ValbeDor activity together with the server-signed order info.
        intent.putExtra("mode", "00")
        activity!!.startActivity(intent)
    }
}
