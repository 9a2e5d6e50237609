package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity

import com.talrera.compose.bean.LogMsg
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.util.HelperAdapter

/**
 * 支付结果回调
 */
interface PayCallback<T,R> {

    /**
     * 支付结束回调
     *
     * @param paySuc : 是否支付成功
     * @param orderId : 主订单号
     * @param queryOrderResp : 支付结果
     */
    fun onPayDone(paySuc: Boolean, orderId: String?, queryOrderResp: R?)

    /**
     * 日志回调
     * @param logMsg
     *
     */
    fun onLog(logMsg: LogMsg)

    /**
     * 创建订单回调
     * @param payReq
     * @param orderId
     * @param isWxApp
     */
    fun onCreateOrder(payReq: PayReq, orderId: String? = null, isWxApp: Boolean = false)

    /**
     * 查单达到最大次数后回调
     * @param activity
     * @param orderId
     * @param src
     */
    fun onCheckOrderMaxDoneV2(activity: FragmentActivity?, orderId: String?, src: String)

    /**
     * 查单达到最大次数后回调
     * @param activity
     * @param orderId
     */
    fun onCheckOrderMaxDone(activity: FragmentActivity?, orderId: String?)

    /**
     * 拦截支付
     */
    fun onPayInterrupt(activity: FragmentActivity?, payReq: PayReq?): Boolean

    /**
     * 检查小程序支付前是否需要跳转
     */
    @Deprecated("请使用onPayJumpBeforeV2，这两个不能一起调用")
    fun onPayMiniWxJumpBefore(activity: FragmentActivity?, helper: HelperAdapter)

    /**
     * 支付前跳转检查
     */
    fun onPayJumpBeforeV2(activity: FragmentActivity?, payType: Int, helper: HelperAdapter)

    /**
     * 支付前最后配置参数
     */
    fun onPayBeforeV2Params(params: PayReqV2?)

    /**
     * 微信支付配置完成回调
     */
    fun onPayWxConfigDone(resp: T?)

    /**
     * H5支付回调
     */
    fun onPayH5(activity: FragmentActivity?, url: String? = null, isWxApp: Boolean = false)

}
