/*
 * Callback base for payments: every PayCallback method has a no-op body, so a subclass overrides
 * only what it needs. The open methods added here extend the callback set with order creation
 * results, WeChat app data and the develop and open-post flags. With no overrides, nothing is
 * intercepted and develop and open-post are both off.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.LogMsg
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.util.HelperAdapter

/**
 * 支付回调适配器：每个回调都有空实现，按需重写
 */
open class PayAdapter : PayCallback<PayConfigInfo, QueryOrderResp> {

    /**
     * paySuc and queryOrderResp carry the final result of a payment, and queryOrderResp may be
     * null.
     */
    override fun onPayDone(paySuc: Boolean, orderId: String?, queryOrderResp: QueryOrderResp?) {
    }

    override fun onLog(logMsg: LogMsg) {
    }

    override fun onCreateOrder(payReq: PayReq, orderId: String?, isWxApp: Boolean) {
    }

    /**
     * Empty by default. A subclass overrides it to react when order checks run out for the given
     * orderId and src.
     */
    override fun onCheckOrderMaxDoneV2(activity: FragmentActivity?, orderId: String?, src: String) {
    }

    override fun onCheckOrderMaxDone(activity: FragmentActivity?, orderId: String?) {
    }

    /**
     * 返回 true 拦截本次支付
     */
    override fun onPayInterrupt(activity: FragmentActivity?, payReq: PayReq?): Boolean {
        // The default false lets every payment go ahead.
        return false
    }

    /**
     * Kept only as an empty default; a subclass overrides it only if it does not override
     * onPayJumpBeforeV2.
     */
    @Deprecated("请使用onPayJumpBeforeV2，这两个不能一起调用")
    override fun onPayMiniWxJumpBefore(activity: FragmentActivity?, helper: HelperAdapter) {
    }

    override fun onPayJumpBeforeV2(activity: FragmentActivity?, payType: Int, helper: HelperAdapter) {
    }

    override fun onPayBeforeV2Params(params: PayReqV2?) {
    }

    /**
     * resp may be null, so an override must check it before use.
     */
    override fun onPayWxConfigDone(resp: PayConfigInfo?) {
    }

    override fun onPayH5(activity: FragmentActivity?, url: String?, isWxApp: Boolean) {
    }

    /**
     * 小程序下单接口返回后回调
     */
    open fun onServerOrderCreateDone(payReq: PayReq, orderId: String?) {
    }

    /**
     * 微信 H5 支付（wechatType 1）下单完成，data 为服务器返回的支付数据
     */
    open fun onPayWeChatAppDone(activity: FragmentActivity?, data: String?) {
    }

    /**
     * 是否开发环境（小程序打开开发版）
     */
    open fun isDevelop(): Boolean = false

    /**
     * 是否用 JSON 方式下单
     */
    open fun isOpenPost(): Boolean = false
}
