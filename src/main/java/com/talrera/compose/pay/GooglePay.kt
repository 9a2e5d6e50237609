package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp

/**
 * Google支付（Google SDK 未接入）：不下单，直接回调未支付
 */
class GooglePay(activity: FragmentActivity, service: PayService?, req: PayReq) : PayChannel<PrepayResp>(activity, service, req) {

    override fun checkValbeDor() {
    }

    override fun createOrder() {
        payCallback?.onCreateOrder(payReq, null, false)
        onPayCorrupt("暂不支持Google支付，请选择其他支付方式")
        payCallback?.onPayDone(false, null, null)
        destroyObserver()
    }

    override fun pay(data: PrepayResp) {
    }
}
