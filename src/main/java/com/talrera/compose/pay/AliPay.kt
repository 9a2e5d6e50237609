/*
 * Runs an Alipay payment for one PayReq on top of the shared PayChannel flow. createOrder picks
 * how the order is created (open-mode strict creation, the old endpoint or the current one) and
 * hands the response to the base class's tCallback. pay settles zero-amount orders at once and
 * rejects an empty sign. For payType 28 it opens an app-scheme intent or an H5 page; otherwise it
 * runs the SDK PayTask on a disk-IO thread, and AliHandler reports that result back on the main
 * thread. For payType 28 the result instead arrives as an AliPayH5Resp event, so the instance
 * registers on EventBus before launching and unregisters once it handles that event.
 */
package com.talrera.compose.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.FragmentActivity

import com.alipay.sdk.app.PayTask
import com.talrera.compose.bean.AliPayH5Resp
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayResult
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.HelperAdapter
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil

import de.greenrobot.event.EventBus

import retrofit2.Call

import java.util.Objects

/**
 * 支付宝
 */
class AliPay(activity: FragmentActivity, service: PayService?, req: PayReq) : PayChannel<PrepayResp>(activity, service, req) {

    /**
     * SDK_PAY_FLAG tags the message carrying the PayTask result, so handleMessage reacts only to
     * that message.
     */
    companion object {
        const val SDK_PAY_FLAG = 1
        /**
         * payV2 blocks until the Alipay flow ends, so this runs on the diskIO executor. It needs
         * handler to exist already, which pay ensures before scheduling it.
         */
        private fun runPayTask(pay: AliPay, payResp: PrepayResp) {
            val alipay = PayTask(pay.activity)
            val result = alipay.payV2(payResp.sign, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            pay.handler!!.sendMessage(msg)
        }
    }

    /**
     * Created lazily in pay on the main looper and reused by later payments on the same instance.
     */
    @SuppressLint("HandlerLeak")
    var handler: AliHandler? = null

    /**
     * In open mode the api is not used at all. Otherwise payReq is turned into a map for one of
     * two endpoints; if api is null, no request is enqueued.
     */
    override fun createOrder() {
        super.createOrder()
        if (payReq.isOpenPost) {//open模式创建订单
            createPayV2Strict()
            return
        }
        val call: Call<BaseEntity<PrepayResp>>? // 创建订单
        if (payReq.isOldCreateOrder) {//旧版创建订单接口
            call = api?.createOldOrder(LUtils.toMap(payReq))
        } else {
            call = api?.createOrder(LUtils.toMap(payReq))
        }
        call?.enqueue(tCallback)
    }

    /**
     * Kept empty: this channel gets its result through AliHandler or the AliPayH5Resp event
     * instead.
     */
    override fun checkValbeDor() {

    }

    override fun pay(payResp: PrepayResp) {
        // This is a string comparison, so only the exact value "0" counts as free. Such an order
        // reports success with its submitIds and never reaches the SDK.
        if ("0" == payResp.rmb) {//免费
            val orderResp = QueryOrderResp()
            orderResp.submitIds = payResp.submitIds
            onPayCorrupt(null)
            destroyMiniActivity()
            payCallback?.onPayDone(true, payResp.orderId, orderResp)
            return
        }
        if (payResp.sign.isNullOrEmpty()) {
            onPayCorrupt("未返回支付宝签名，配置出错，请联系客服！")
            return
        }

        // A sign that is an alipays startapp link is opened as an intent rather than passed to the
        // SDK or treated as H5.
        val isMini = payResp.sign.startsWith("alipays://platformapi/startapp")

        val json = payReq
        LogUtil.d("阿里支付类型： $json")
        // Registering before the launch means the AliPayH5Resp event cannot arrive unheard.
        // orderId is kept for the checkOrder call made in onEventMainThread.
        if (json.payType == 28) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            orderId = payResp.orderId
            if (json.isAutoHandleAliMini) {
                if (isMini) {
                    var isRunning = false
                    try {
                        // Calls a static isMiniAppRunning on payReq.className by reflection. Any
                        // exception, such as a missing class or method, leaves isRunning false, so
                        // the intent is launched directly.
                        isRunning = Class.forName(json.className)
                                .getDeclaredMethod("isMiniAppRunning").invoke(null) as Boolean
                    } catch (e: Exception) {
                    }

                    val isFromMiniJump = activity!!.javaClass.simpleName == "MiniDialogActivity"
                    if (isRunning && !isFromMiniJump) {//小程序正在运行且不在跳转页时，先由外部处理跳转再拉起支付宝
                        // Once onAlipayHFMiddle fires, the channel switches to the activity it
                        // supplies, so startAliPayIntent launches from that activity.
                        payConfigCallback?.onPayJumpBeforeV2(activity, 28, object : HelperAdapter() {
                            override fun onAlipayHFMiddle(activity: FragmentActivity) {
                                super.onAlipayHFMiddle(activity)
                                destroyObserver()
                                this@AliPay.activity = activity
                                startAliPayIntent(payResp)
                            }
                        })
                    } else {
                        startAliPayIntent(payResp)
                    }
                } else {
                    payConfigCallback?.onPayH5(activity, payResp.sign, true)
                }
            } else {
                // Without auto handling, every sign goes to onPayH5, with the flag true only for
                // non-link signs.
                payConfigCallback?.onPayH5(activity, payResp.sign, !isMini)
            }
            return
        }


        // 当前直接把服务器参数交过来就签了
        eggIcon = payResp.eggIcon
        orderId = payResp.orderId
        extraOrderId = payResp.extraOrderId
        // Only the first payment creates the handler.
        if (handler == null) {
            handler = AliHandler(Objects.requireNonNull(Looper.getMainLooper()))
        }
        AppExecutors.diskIO().execute { runPayTask(this, payResp) }
    }

    fun startAliPayIntent(payResp: PrepayResp) {
        payResp.sign = payResp.sign.replace("thirdPartSchema=xhDoll",
                "thirdPartSchema=${ComposeManager.mContext.packageName}Compose://?name=${activity!!.javaClass.name}/")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payResp.sign))
        // A null componentName means no installed app can open the link, so the payment is
        // reported as failed.
        val componentName = intent.resolveActivity(ComposeManager.mContext.packageManager)
        if (componentName != null) {
            // The outcome comes back to that activity's onActivityResult with request code 9988.
            activity!!.startActivityForResult(intent, 9988)
        } else {
            onPayCorrupt("请先安装支付宝APP,若已安装,请升级版本到最新版本！")
            return
        }
    }

    /**
     * With isCheckOrderAfterPay the order is checked with checkOrder(false). Otherwise the flow
     * closes without any onPayDone call from here. Unregistering means later events do not reach
     * this instance.
     */
    fun onEventMainThread(resp: AliPayH5Resp) {//小程序H5支付回调
        if (payReq.isCheckOrderAfterPay) {
            checkOrder(false)
        } else {
            onPayCorrupt(null)
            destroyMiniActivity()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("HandlerLeak")
    inner class AliHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val map = msg.obj ?: run {
                        onPayCorrupt("支付异常")
                        return
                    }
                    @Suppress("UNCHECKED_CAST")
                    val result = PayResult(map as MutableMap<String, String>)
                    if ("9000" == result.resultStatus) {
                        // 支付成功
                        if (payReq.isCheckOrderAfterPay) {
                            checkOrder()
                        } else {
                            onPayCorrupt(null)
                            payCallback?.onPayDone(true, orderId, null)
                            destroyMiniActivity()
                        }
                        // The toast shows on success even when checkOrder has only just started.
                        if (payReq.showSuccessTips) {
                            ToastUtil.show("支付成功")
                        }
                    } else {
                        // 其他状态
                        onPayCorrupt(result.memo)
                        //取消等状态，回调支付结果
                        val orderResp = QueryOrderResp()
                        orderResp.extra = extraOrderId
                        orderResp.eggIcon = eggIcon
                        payCallback?.onPayDone(false, orderId, orderResp)
                        // Cleared only after the callback, so the callback still receives this
                        // order's id.
                        orderId = null
                    }

                }
            }
        }
    }
}
