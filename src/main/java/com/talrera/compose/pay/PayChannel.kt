/*
 * Runs one payment attempt for a FragmentActivity, from creating the order to polling its result.
 * A subclass supplies pay() and checkValbeDor(). createOrder() builds the JSON body and
 * createPayV2Strict() sends it. tCallback passes successful data to pay() and stores the order id
 * in the shared companion orderId. checkOrder() and checkOrderInternal() show a charging dialog
 * and call queryOrderStatus(), which polls up to six times before reporting failure; a lifecycle
 * observer starts checks on resume and cleans up on destroy.
 */
package com.talrera.compose.pay

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call

/**
 * T is the type of the create-order payload. createPayV2Strict casts tCallback to the PrepayResp
 * callback, so pay() receives whatever the order endpoint returns.
 */
abstract class PayChannel<T>(activity: FragmentActivity, api: PayService?, payReq: PayReq) {

    var payReq: PayReq
    @JvmField
    var unregisterObserver: UnregisterObserver? = null
    var body: RequestBody? = null
    var payCallback: PayAdapter? = null
    var payConfigCallback: PayAdapter? = null
    /**
     * Counts the status queries started for the current order. checkOrderInternal increments it,
     * queryOrderStatus retries while it is at most 5 and resets it to 0 on a final outcome, and 0
     * tells onResume that no check has begun yet.
     */
    @JvmField
    var checkCount: Int = 0

    /**
     * Copied from orderId at the start of each check. It is the id sent to the query endpoints and
     * the value passed to onPayDone.
     */
    var apiMsg: String? = null
    var eggIcon: String? = null
    var extraOrderId: String? = null

    var api: PayService? = null
    var activity: FragmentActivity? = null

    var tCallback: Tcallback<BaseEntity<T>>

    init {
        this.payReq = payReq
        this.api = api
        this.activity = activity

        // Registered in the constructor so that ON_RESUME and ON_DESTROY reach this channel until
        // destroyObserver removes the observer.
        unregisterObserver = UnregisterObserver(this, payReq.payType)
        activity.lifecycle.addObserver(unregisterObserver!!)

        tCallback = object : Tcallback<BaseEntity<T>>() {
            override fun onCallback(entity: BaseEntity<T>?, code: Int) {
                if (entity == null) {
                    payCallback?.onCreateOrder(this@PayChannel.payReq, orderId, false)
                    onPayCorrupt(null as String?)
                    return
                }
                // Covers a transport failure (code <= 0) or a non-positive server code. The server
                // code is kept in payReq.site and only the message is shown.
                if (code <= 0 || entity.code <= 0) {
                    this@PayChannel.payReq.site = entity.code.toString()
                    payCallback?.onCreateOrder(this@PayChannel.payReq, orderId, false)
                    onPayCorrupt(entity.msg)
                    return
                }

                if (entity.code == 200) {
                    // pay() runs before orderId is updated, so a subclass that reads orderId
                    // inside pay() still sees the previous value.
                    pay(entity.data!!)
                    if (entity.data is PrepayResp) orderId = (entity.data as PrepayResp).orderId
                    payCallback?.onCreateOrder(this@PayChannel.payReq, orderId)
                    return
                }

                // Any other positive server code, for example 500, goes to the entity overload of
                // onPayCorrupt, which also posts the payload as a MsgEvent when data is present.
                payCallback?.onCreateOrder(this@PayChannel.payReq, orderId, false)
                onPayCorrupt(entity)
                return
            }
        }
    }

    abstract fun checkValbeDor()
    abstract fun pay(data: T)

    open fun checkOrder(showToast: Boolean = true) {
        // Waits 300 ms, then runs the first check with the given showToast flag.
        AppExecutors.mainThread().post({ checkOrderInternal(showToast) }, 300)
    }

    open fun createOrder() {
        // When isOpenPost is false, body is left unchanged (null on a fresh channel) and
        // createPayV2Strict sends that value.
        if (payReq.isOpenPost) {
            val json = Gson().toJson(LUtils.toMap(payReq))
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        }
    }

    @SuppressLint("CheckResult")
    fun createPayV2Strict() {
        val call = if (payReq is PayReqV2) {
            api?.createOrderV2(body)
        } else {
            api?.createOrder(body)
        }

        // Nothing is sent when api is null. The shared tCallback handles the response from either
        // endpoint.
        if (call != null && !call.isExecuted) {
            call.enqueue(tCallback as Tcallback<BaseEntity<PrepayResp>>)
        }
    }

    fun removeToastFragment() {
        val fm: FragmentManager = activity!!.supportFragmentManager
        val fragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName)
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    fun destroyMiniActivity() {
        var isRunning = false
        try {
            // Calls isMiniAppRunning on payReq.className by reflection. Any failure, such as a
            // missing class or method or an instance method invoked on null, leaves isRunning
            // false, so the activity stays open.
            val isMiniRunning = Class.forName(payReq.className).getDeclaredMethod("isMiniAppRunning")
            isRunning = isMiniRunning.invoke(null) as Boolean
        } catch (e: Exception) {
        }

        // The activity is finished only when both conditions hold, so any other host activity is
        // never closed here.
        val isTargetActivity = activity!!.javaClass.simpleName == "MiniDialogActivity"

        if (isRunning && isTargetActivity) {
            activity?.finish()
        }
    }

    fun destroyObserver() {
        if (unregisterObserver != null) {
            activity!!.lifecycle.removeObserver(unregisterObserver!!)
        }
        removeToastFragment()
        unregisterObserver = null
    }

    fun queryOrderStatus() {
        // Without an order id there is nothing to query, so the retry counter is reset and no
        // callback fires.
        if (apiMsg == null || apiMsg!!.isEmpty()) {
            checkCount = 0
            return
        }

        // V2 requests with productType 5 use the v1 checkOrder, vipId "baobao" uses the explicit
        // pay/pay/query path, and other V2 requests use the default V2 query. Plain PayReq uses
        // checkOrder.
        val call = if (payReq is PayReqV2) {
            if((payReq as PayReqV2).productType == "5") {
                // 商城
                api?.checkOrder(apiMsg)
            } else if (TextUtils.equals("baobao", payReq.vipId)) {
                api?.checkOrderV2("pay/pay/query",apiMsg)
            } else {
                api?.checkOrderV2(apiMsg)
            }
        } else {
            api?.checkOrder(apiMsg)
        }

        if (call != null && !call.isExecuted) {
            // showToast is evaluated when this callback is created, after checkOrderInternal has
            // incremented checkCount. So only the sixth query can show a toast, and never when
            // isShowMiniWxJump is set.
            call.enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
                override fun onCallback(
                    entity: BaseEntity<QueryOrderResp>?, code: Int
                ) {
                    // A null entity ends this check silently: no retry is scheduled and checkCount
                    // is not reset.
                    if (entity == null) {
                        return
                    }

                    // A positive code counts as paid. The cover is hidden, checkCount and the
                    // shared orderId are cleared, and success is reported.
                    if (code > 0) {
                        onPayCorrupt(null as String?)
                        checkCount = 0
                        orderId = null
                        destroyMiniActivity()

                        // The WeChat config refresh is skipped for Mall orders. When it runs,
                        // onPayDone waits for that request; the config is passed on only if its
                        // code is positive, but success is reported either way.
                        val refreshWechat = payReq.isRefreshWechatConfig && payReq.productType != PayChannel.Mall
                        if (refreshWechat) {
                            val reqWechatCall: Call<BaseEntity<PayConfigInfo>>? = if(payReq is PayReqV2) {
                                api?.reqWechatConfigV2((payReq as PayReqV2).rmb)
                            } else {
                                api?.reqWechatConfig()
                            }

                            reqWechatCall?.enqueue(object : Tcallback<BaseEntity<PayConfigInfo>>() {
                                override fun onCallback(config: BaseEntity<PayConfigInfo>?, code: Int) {
                                    if(code > 0) {
                                        payConfigCallback?.onPayWxConfigDone(config?.data as PayConfigInfo?)
                                    }
                                    payCallback?.onPayDone(true, apiMsg, entity.data)
                                }
                            })
                        } else {
                            payCallback?.onPayDone(true, apiMsg, entity.data)
                        }

                        // This runs before the config request returns, so on that path the
                        // observer and dialog are already gone when onPayDone fires.
                        destroyObserver()
                    } else {
                        // With checkCount 1 to 5, another query is scheduled 1000 ms later through
                        // checkOrder(Long), which increments the counter again. The sixth query to
                        // land here ends polling.
                        if (checkCount <= 5) {
                            checkOrder(1000)
                            return
                        }

                        onPayCorrupt(null as String?)
                        destroyMiniActivity()

                        // checkCount 6 means the retry limit was reached through
                        // checkOrderInternal; larger values skip the max-done hooks.
                        if (checkCount == 6) {
                            payConfigCallback?.onCheckOrderMaxDone(activity, apiMsg)
                            payConfigCallback?.onCheckOrderMaxDoneV2(activity, apiMsg, payReq.productType)
                        }

                        if (eggIcon != null && eggIcon!!.isNotEmpty()) {
                            val queryOrderResp = QueryOrderResp()
                            queryOrderResp.eggIcon = eggIcon
                            payCallback?.onPayDone(false, apiMsg, queryOrderResp)
                        } else {
                            payCallback?.onPayDone(false, apiMsg, null)
                        }

                        destroyObserver()
                        eggIcon = null
                        orderId = null
                        checkCount = 0
                    }
                }
            }.showToast(checkCount == 6 && !payReq.isShowMiniWxJump))
        }
    }

    fun postWxPayResult(isCloseCover: Boolean) {
        val wxPayResp = WxPayResp()
        wxPayResp.code = 100
        wxPayResp.isCloseCover = isCloseCover
        EventBus.getDefault().post(wxPayResp)
    }

    fun checkOrderInternal(showToast: Boolean = true) {
        AppExecutors.mainThread().clear()
        // Takes a snapshot of the companion orderId, which any PayChannel instance can overwrite,
        // so this query chain uses the id current at this call.
        apiMsg = orderId
        if (apiMsg == null || apiMsg!!.isEmpty()) {
            return
        }

        this.checkCount++

        if (payReq.productType != HoldMachine) { // 非直购
            val fm: FragmentManager = activity!!.supportFragmentManager
            // On the first check, shows the charging dialog, with the V2 charge tips when the
            // request is V2. If the dialog already exists, a WxPayResp is posted instead, with
            // isCloseCover equal to showToast.
            if (fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName) == null) {
                // V2版本特殊处理
                val toastDialog = if (payReq is PayReqV2) {
                    val chargeTips1 = (payReq as PayReqV2).chargeTips1
                    val chargeTips2 = (payReq as PayReqV2).chargeTips2
                    ToastDialogFragment.newInstance(chargeTips1, chargeTips2)
                } else {
                    ToastDialogFragment.newInstance()
                }
                toastDialog.isCharging = true
                toastDialog.showAllowingLoss(activity!!.supportFragmentManager, ToastDialogFragment::class.java.simpleName)
            } else {
                postWxPayResult(showToast)
            }
        }

        queryOrderStatus()
    }

    fun hideCover() {
        val fm: FragmentManager = activity!!.supportFragmentManager
        val fragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName)
        if (fragment != null) (fragment as ToastDialogFragment).dismissAllowingStateLoss()
    }

    fun isToastFragmentShowing(): Boolean {
        val fm: FragmentManager = activity!!.supportFragmentManager
        val fragment = fm.findFragmentByTag(ToastDialogFragment::class.java.simpleName)
        return fragment != null && fragment.isVisible
    }

    /**
     * Used for positive server codes other than 200. Shows the server message and, if data is
     * present, forwards the code and data as a MsgEvent.
     */
    fun onPayCorrupt(entity: BaseEntity<T>) {
        hideCover()
        ToastUtil.show(entity.msg)

        if (entity.data != null) {
            EventBus.getDefault().post(MsgEvent.obtain(entity.code, entity.data!!))
        }
    }

    open fun checkOrder(delay: Long) {
        AppExecutors.mainThread().post({ this.checkOrderInternal() }, delay)
    }

    /**
     * Destroys the mini activity only when a non-empty message is given; the null calls from
     * queryOrderStatus just hide the cover and show the toast.
     */
    fun onPayCorrupt(s: String?) {
        hideCover()
        ToastUtil.show(s)

        if (s != null && s.isNotEmpty()) {
            destroyMiniActivity()
        }
    }

    inner class UnregisterObserver(@JvmField var payChannel: PayChannel<*>, var payType: Int) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Removes the dialog and observer, and unregisters the channel from EventBus if it was
            // registered, so the destroyed activity's channel receives no more events.
            destroyObserver()
            AppExecutors.mainThread().clear()
            if (EventBus.getDefault().isRegistered(payChannel)) {
                EventBus.getDefault().unregister(payChannel)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            if (payType == ValbeDor) {
                payChannel.checkValbeDor()
            } else if (payType in Wexin..WxMini || payType == WxHFMini) {
                // Acts only for flows that showed the mini-program jump, and only before any query
                // has raised checkCount above 0.
                if (payReq.isShowMiniWxJump && checkCount == 0) {
                    if (payReq.isCheckOrderAfterPay()) {
                        checkOrderInternal(false)
                    } else {
                        postWxPayResult(true)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Product types, compared against payReq.productType.
         */
        const val Coin: String = "0"
        const val Vip: String = "1"
        const val Express: String = "2"
        const val HoldMachine: String = "3" //直购
        const val PostageExpress: String = "4"
        const val Mall: String = "5"
        const val Kill: String = "6"
        const val FanShang: String = "7"
        const val LuckBag: String = "8"

        /**
         * Pay types, compared against payReq.payType in UnregisterObserver.
         */
        const val Ali: Int = 0 //支付宝
        const val Wexin: Int = 1
        const val WxH5: Int = 2
        const val WxMini: Int = 3
        const val Huawei: Int = 4
        const val ValbeDor: Int = 22
        const val WxHFMini: Int = 41 //微信HF类型
        @Deprecated("2025.10.17终止合作") const val HonorPay: Int = 45 //荣耀支付
        const val GooglePay: Int = 98
        const val AliH5: Int = 28 //支付宝H5

        /**
         * Shared by every PayChannel. It is set from a PrepayResp when the order is created, read
         * by checkOrderInternal, and cleared after success or final failure.
         */
        var orderId: String? = null

        val googlePayUnit: Array<String> = arrayOf("com.marketasia.oversea", "com.bubbot.oversea")
    }

}
