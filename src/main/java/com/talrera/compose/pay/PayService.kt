package com.talrera.compose.pay

import com.talrera.compose.bean.AiInternalResp
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 支付Api
 */
interface PayService {

    /**
     * 获取微信配置
     */
    @GET("userController/getWechatConfig")
    fun reqWechatConfig(): Call<BaseEntity<PayConfigInfo>>

    /**
     * 获取微信配置
     */
    @GET("charge/userCharge/wechatConfig")
    fun reqWechatConfigV2(
        @Query("rmb") rmb: String? = null
    ): Call<BaseEntity<PayConfigInfo>>

    /**
     * 创建订单
     */
    @GET("pay/createPay")
    fun createOrder(@QueryMap params: Map<String, String>?): Call<BaseEntity<PrepayResp>>

    /**
     * 创建订单
     */
    @GET("pay/createPayOrder")
    fun createOldOrder(@QueryMap params: Map<String, String>?): Call<BaseEntity<PrepayResp>>

    /**
     * 查询订单
     */
    @GET("pay/queryOrder")
    fun checkOrder(@Query("orderNum") orderNum: String?): Call<BaseEntity<QueryOrderResp>>

    /**
     * 查询订单
     */
    @GET("pay/queryHoldOrder")
    fun checkHoldOrder(@Query("orderNum") orderNo: String?): Call<BaseEntity<QueryOrderResp>>

    /**
     * 创建订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("pay/createPay")
    fun createOrder(@Body data: RequestBody?): Call<BaseEntity<PrepayResp>>

    /**
     *  按指定地址下单
     */
    @POST
    fun createOrder(@Url url: String, @Body data: Map<String, String>): Call<BaseEntity<AiInternalResp>>

    /**
     * 创建订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("pay/pay/createOrder")
    fun createOrderV2(@Body data: RequestBody?): Call<BaseEntity<PrepayResp>>

    /**
     * 查询订单
     */
    @GET("pay/pay/queryOrder")
    fun checkOrderV2(@Query("orderId") orderNum: String?): Call<BaseEntity<QueryOrderResp>>

    /**
     * 按指定地址查询订单
     */
    @GET
    fun checkOrderV2(@Url url: String, @Query("orderNo") orderNum: String?): Call<BaseEntity<QueryOrderResp>>

    /**
     * 查询订单
     */
    @GET("pay/pay/queryHoldOrder")
    fun checkHoldOrderV2(@Query("orderId") orderId: String?): Call<BaseEntity<QueryOrderResp>>

    /**
     * 小程序下单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("pay/index")
    fun createOrderMini(@Body data: RequestBody?): Call<BaseEntity<String>>

    /**
     * 小程序下单
     */
    @GET("pay/index")
    fun createOrderMini( @QueryMap params: Map<String, String>?): Call<BaseEntity<String>>


}
