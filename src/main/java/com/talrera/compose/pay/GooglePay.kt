/*
 * Google Play channel: creates the order on the server, either through createPayV2Strict when
 * isOpenPost is set or through api.createOrder with the request as a form map. pay keeps the
 * returned order IDs and hands over to checkOrder, so the outcome depends only on the server order
 * query.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.util.LUtils

/**
 * Google支付：先在服务器下单，付款由Google Play 结算（GoogleHelper）完成；本构建未接入该 SDK，
 * 支付结果以服务器查单为准（未支付时按查单次数用尽回调）
 */
class GooglePay(activity: FragmentActivity, service: PayService?, req: PayReq) : PayChannel<PrepayResp>(activity, service, req) {

    override fun checkValbeDor() {
    }

    override fun createOrder() {
        super.createOrder()
        if (payReq.isOpenPost) {//open模式创建订单
            // The open mode returns here, so api.createOrder is never called for it.
            createPayV2Strict()
            return
        }
        api?.createOrder(LUtils.toMap(payReq))?.enqueue(tCallback)
    }

    override fun pay(data: PrepayResp) {
        // These IDs are stored before checkOrder, which runs with them.
        orderId = data.orderId
        extraOrderId = data.extraOrderId
        eggIcon = data.eggIcon
        checkOrder()
    }
}
