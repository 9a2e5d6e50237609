/*
 * Routes a payment request to a concrete PayChannel chosen by its pay type. initPay stores the
 * adapter and the name of a config class, whose static methods (curUid, payWxType, payWxH5Type,
 * payAliType) are called by reflection. createPayService stores the Retrofit instances and binds
 * Huawei and Google verification to the current uid, so it must run after initPay. pay and payV2
 * check both flags and let the adapter cancel. They then normalize the request's pay type, stop
 * the previous channel's observer and build a new channel with a PayService. Finally they wire the
 * callbacks, show a progress dialog and call createOrder.
 */
package com.talrera.compose.pay

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.google.GoogleHelper
import com.talrera.compose.huawei.HwHelper
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.LogUtil
import retrofit2.Retrofit

/**
 * 支付管理
 */
class PayManager : IPayService {

    /**
     * Channel of the latest request that got past the checks; it is replaced on each such call and
     * set to null when the pay type matches no branch.
     */
    var channel: PayChannel<*>? = null
    private var retrofit: Retrofit? = null
    /**
     * When this differs from retrofit, V1 WeChat requests get a second service built from it, and
     * V2 product type 5 orders use it as the main service.
     */
    private var retrofitAlt: Retrofit? = null
    private var initialized: Boolean = false
    private var serviceCreated: Boolean = false
    private var developMode: Boolean = false
    private var openPost: Boolean = false
    private var configClassName: String? = null
    private var adapter: PayAdapter? = null
    /**
     * elapsedRealtime of the last payV2 call that passed the 1000 ms throttle; this clock is not
     * affected by wall-clock changes.
     */
    private var lastPayTime: Long = 0

    override fun initPay(adapter: PayAdapter?, configClazz: String?) {
        initialized = true
        this.configClassName = configClazz
        this.adapter = adapter
        adapter?.let {
            this.developMode = it.isDevelop()
            this.openPost = it.isOpenPost()
        }
    }

    override fun createPayService(retrofit: Retrofit?, retrofitAlt: Retrofit?) {
        serviceCreated = true
        this.retrofit = retrofit
        this.retrofitAlt = retrofitAlt
        // configClassName comes from initPay; curUid is invoked with a null receiver, so it must
        // be a static method returning a String.
        val className = Class.forName(configClassName)
        val uid: String = className.getDeclaredMethod("curUid").invoke(null) as String
        HwHelper.bindVerify(uid, retrofit)
        HwHelper.checkOrder(ComposeManager.mContext, true)
        GoogleHelper.INSTANCE.bindVerify(uid, retrofit)
    }

    @Deprecated("请使用V2支付")
    override fun pay(activity: FragmentActivity, req: PayReq, adapter: PayAdapter?) {
        if (!initialized) {
            error("你必须先初始化支付配置")
        }
        // The adapter may cancel the payment here; this runs after the init check but before the
        // service check.
        if (this.adapter?.onPayInterrupt(activity, req) == true) {
            return
        }
        if (!serviceCreated) {
            error("你必须配置调用的PayService")
        }
        // Stops the previous channel's observer before a new channel replaces it.
        channel?.destroyObserver()
        req.isDevelop = developMode
        req.isOpenPost = openPost
        req.username = req.username ?: Class.forName(configClassName).getDeclaredMethod("curUid").invoke(null) as String

        // 华为支付(4)不显示提示弹窗
        if (req.payType != 4) {
            val dialogFragment: ToastDialogFragment = ToastDialogFragment.newInstance()
            dialogFragment.showAllowingLoss(activity.supportFragmentManager, ToastDialogFragment::class.java.simpleName)
        }
        var wxPayService = retrofit?.create(PayService::class.java)

        // Type 1 is replaced by the configured WeChat type; the dialog decision above already used
        // the original value.
        if (req.payType == 1) {
            val typeWx = Class.forName(configClassName)
                .getDeclaredMethod("payWxType").invoke(null)!! as Int
            req.payType = typeWx
        }

        // isWx is computed after the rewrite, so a type 1 mapped to 2 or 3 counts as WeChat here.
        val isWx: Boolean = (req.payType == 2
                || req.payType == 3)
        var wxPayService2: PayService? = null
        // The second service and the H5 charge type apply only when retrofitAlt differs from
        // retrofit; otherwise wxPayService2 stays null.
        if (isWx && retrofit != retrofitAlt) {
            wxPayService2 = retrofitAlt?.create(PayService::class.java)
        }
        if (isWx && retrofit != retrofitAlt) {
            val typeH5 = Class.forName(configClassName)
                .getDeclaredMethod("payWxH5Type").invoke(null) as String
            req.chargeType = typeH5
        }
        when (req.payType) {
            22 -> channel = ValbeDor(activity, wxPayService, req)
            0 -> channel = AliPay(activity, wxPayService, req)
            1, 2, 3 -> {
                val wechatPay = WxPay(activity, wxPayService, req)
                wechatPay.wxPayService = wxPayService2
                channel = wechatPay
            }
            // The request is reset to type 0 before HuaweiPay is constructed, so the channel sees
            // type 0, not 4.
            4 -> {
                req.payType = 0
                channel = HuaweiPay(activity, wxPayService, req)
            }
            else -> channel = null
        }
        channel?.payCallback = adapter
        channel?.payConfigCallback = this.adapter
        channel?.createOrder()
    }

    override fun payV2(activity: FragmentActivity, v: PayReqV2, adapter: PayAdapter?) {
        if (!initialized) {
            error("你必须先初始化支付配置")
        }
        // onPayInterrupt is always called, but its result is ignored when isJumpAdultCheck is set.
        if (this.adapter?.onPayInterrupt(activity, v) == true && !v.isJumpAdultCheck) {
            return
        }
        if (!serviceCreated) {
            error("你必须配置调用的PayService")
        }

        if (v.payType == 1) {
            val typeWx = Class.forName(configClassName)
                .getDeclaredMethod("payWxType").invoke(null)!! as Int
            v.payType = typeWx
        }

        // If payAliType is missing or throws, the exception is swallowed and payType stays 0.
        if (v.payType == 0) {
            try {
                val typeAli = Class.forName(configClassName)
                    .getDeclaredMethod("payAliType").invoke(null)!! as Int
                v.payType = typeAli
            } catch (e: Exception) {
            }
        }

        // The type rewrites above are already applied to v when a call returns here. Example: with
        // the last call at 5000 ms, a call at 5800 returns, while one at 6001 proceeds.
        if (SystemClock.elapsedRealtime() - lastPayTime <= 1000) return  // 下单接口时间间隔
        lastPayTime = SystemClock.elapsedRealtime()

        channel?.destroyObserver()
        v.isDevelop = developMode
        v.className = configClassName
        v.username = v.username ?: Class.forName(v.className).getDeclaredMethod("curUid").invoke(null) as String

        if (v.productType == "5") {
            v.isOldCreateOrder = true
        }

        // For product type 5 the roles swap: the channel's main service comes from retrofitAlt and
        // WxPay's second service from retrofit. For other products the main service comes from
        // retrofit and the second service is null.
        val wxPaySingle: PayService? = if (v.productType == "5") retrofitAlt?.create(PayService::class.java) else retrofit?.create(PayService::class.java)
        val wxPayService = if (v.productType == "5") retrofit?.create(PayService::class.java) else null
        when (v.payType) {
            0, 28 -> {
                // For product type 5, AliPay receives the request as type 7.
                if (v.productType == "5")  v.payType = 7
                channel = AliPay(activity, wxPaySingle, v)
            }
            1, 2, 3, 41 -> {
                val wechatPay = WxPay(activity, wxPaySingle, v)
                wechatPay.wxPayService = wxPayService
                channel = wechatPay
            }
            22 -> channel = ValbeDor(activity, wxPaySingle, v)
            45 -> channel = HonorPay(activity, wxPaySingle, v)
            4 -> {
                // Rebinds Huawei verification to this request's username before the channel is
                // built.
                HwHelper.bindVerify(v.username, retrofit)
                channel = HuaweiPay(activity, wxPaySingle, v)
            }
            else -> {
                // Any other type goes to Google Pay only if this package is listed in
                // googlePayUnit; otherwise channel is cleared and no order is created below.
                if (PayChannel.googlePayUnit.contains(activity.packageName)) {
                    channel = GooglePay(activity, wxPaySingle, v)
                } else {
                    channel = null
                    LogUtil.dx("包名(${activity.packageName})不存在 ${JsonUtils.toJson(PayChannel.googlePayUnit)}")
                }
            }
        }

        channel?.payCallback = adapter
        channel?.payConfigCallback = this.adapter
        // onPayBeforeV2Params may still change v here, before the dialog and createOrder read it.
        if (v.productType != "5") {
            channel?.payConfigCallback?.onPayBeforeV2Params(v)
        }
        // 华为支付(4)不显示提示弹窗
        if (v.payType != 4) {
            // Uses the default texts when chargeTips1 is null or empty; otherwise chargeTips2 is
            // passed as given, even if null.
            val dialogFragment = if (v.chargeTips1.isNullOrEmpty()) {
                ToastDialogFragment.newInstance()
            } else {
                ToastDialogFragment.newInstance(v.chargeTips1, v.chargeTips2)
            }
            dialogFragment.showAllowingLoss(activity.supportFragmentManager, ToastDialogFragment::class.java.simpleName)
        }
        channel?.createOrder()
    }

    override fun getPayChannel() = channel


}
