/*
 * Payment contract: initPay sets the adapter and the user class, createPayService builds the APIs
 * from Retrofit, then pay or payV2 starts a payment. getPayChannel exposes the running channel.
 */
package com.talrera.compose.pay

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import retrofit2.Retrofit

/**
 * 支付服务
 */
interface IPayService {
    fun initPay(adapter: PayAdapter?, configClazz: String?)

    fun createPayService(retrofit: Retrofit?, retrofitAlt: Retrofit?)

    fun pay(activity: FragmentActivity, req: PayReq, adapter: PayAdapter?)

    fun payV2(activity: FragmentActivity, v: PayReqV2, adapter: PayAdapter?)

    fun getPayChannel(): PayChannel<*>?
}
