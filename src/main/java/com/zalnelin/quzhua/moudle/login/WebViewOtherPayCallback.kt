/*
 * Relays a finished payment to the page's JavaScript and chooses the callback function by the
 * request's payType.
 */
package com.zalnelin.quzhua.moudle.login

import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.LogUtil

class WebViewOtherPayCallback(
    private val payReq: PayReqV2,
    private val activity: WebViewActivity
) : PayAdapter() {
    override fun onPayDone(success: Boolean, order: String?, resp: QueryOrderResp?) {
        super.onPayDone(success, order, resp)
        // The order id is passed only on success. A failed payment or a null order sends an empty
        // string instead.
        val safeOrder = order?.takeIf { success } ?: ""
        LogUtil.dx("支付回调: success=$success, orderId=$safeOrder")
        // payType 22 calls unionPayCallback and 4 calls nativePayCallback. Any other payType sends
        // nothing, and a null viewBinding or webView skips the call.
        when (payReq.payType) {
            22 -> activity.viewBinding?.webView?.evaluateJavascript(
                "window.app.unionPayCallback('$safeOrder')",
                null
            )

            4 -> activity.viewBinding?.webView?.evaluateJavascript(
                "window.app.nativePayCallback('$safeOrder')",
                null
            )
        }
    }
}
