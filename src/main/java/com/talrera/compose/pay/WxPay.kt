/*
 * Runs a WeChat payment: it fetches the WeChat pay configuration and maps its wechatType onto
 * payReq.payType. It then lets the base channel create its order and, 500 ms later on the main
 * thread, sends the order request either to the base api or to wxPayService's mini-program
 * endpoint. The prepay answer reaches pay, which does one of four things: ends at once (no WeChat
 * config, or zero price), opens a mini program, hands the data to payConfigCallback, or sends a
 * native SDK pay request. Results return through EventBus: pay registers this object, and each
 * onEventMainThread handler unregisters it after reporting.
 */
package com.talrera.compose.pay

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.AliPayH5Resp
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayConfigInfo
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.WxPayResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.share.ShareManager
import com.talrera.compose.util.HelperAdapter
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.WxLog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import de.greenrobot.event.EventBus
import retrofit2.Call

/**
 * payReq, api, orderId, activity and the callbacks come from PayChannel. createOrder must run
 * before the handler or launchMiniProgram, because it creates the handler and fills payConfigInfo.
 */
class WxPay(activity: FragmentActivity, payService: PayService?, payReq: PayReq) :
    PayChannel<PrepayResp>(activity, payService, payReq) {

    companion object {
        const val SDK_PAY_FLAG = 1
    }

    /**
     * Assigned from outside this class. For a PayReqV2 with productType "5", createOrder uses it
     * for the config request and then sets it to null. A non-null value sends payType 2 or 3
     * orders through createOrderMini, and makes launchMiniProgram read price and order id from the
     * JSON in PrepayResp.data.
     */
    var wxPayService: PayService? = null

    /**
     * Null until the config response arrives; launchMiniProgram reads miniAppId, userId, type and
     * mchId from it.
     */
    var payConfigInfo: PayConfigInfo? = null

    /**
     * Created on the main looper, so the delayed SDK_PAY_FLAG message is handled on the UI thread.
     */
    private var handler: WxHandler? = null

    private val ignoreCodes = mutableListOf<Int>()

    var wxCallback: Tcallback<BaseEntity<String>> = object : Tcallback<BaseEntity<String>>() {

        // Handles the createOrderMini response. Null data, or a non-positive transport or business
        // code, ends the payment; otherwise the raw data string is wrapped and paid. orderId is
        // set after pay returns, so data.msg replaces the value pay copied from the wrapper, which
        // only has data filled.
        override fun onCallback(data: BaseEntity<String>?, axiosCode: Int) {
            if (data == null) {
                onPayCorrupt(null)
                return
            }

            if (axiosCode <= 0 || data.code <= 0) {
                onPayCorrupt(data.msg)
                return
            }

            val payRequest = PrepayResp()
            payRequest.data = data.data
            pay(payRequest)
            orderId = data.msg
            payCallback?.onServerOrderCreateDone(payReq, orderId)
        }
    }

    /**
     * Clearing isCheckOrderAfterPay first makes a later success event report done directly instead
     * of checking again.
     */
    override fun checkValbeDor() {
        payReq.isCheckOrderAfterPay = false
        checkOrder(false)
    }

    override fun createOrder() {
        if (null == handler) {
            handler = WxHandler(Looper.getMainLooper())
        }

        // V2 requests with productType "5" use wxPayService, other V2 requests use api with the
        // amount, and older requests use the parameterless call. A null service yields a null
        // call, so nothing is sent.
        val payCall = if (payReq is PayReqV2) {
            if (payReq.productType == "5") {
                wxPayService?.reqWechatConfigV2(payReq.rmb)
            } else {
                api?.reqWechatConfigV2(payReq.rmb)
            }

        } else {
            api?.reqWechatConfig()
        }

        payCall?.enqueue(object : Tcallback<BaseEntity<PayConfigInfo>>() {

            override fun onCallback(data: BaseEntity<PayConfigInfo>?, axiosCode: Int) {
                // A failed config request reports the failure here and no order is
                // created.
                if (axiosCode <= 0) {
                    onPayCorrupt(data?.msg)
                    return
                }
                // Clearing the service here makes the handler take the base api path and
                // launchMiniProgram use payRequest's own fields.
                if (payReq is PayReqV2 && payReq.productType == "5") {
                    wxPayService = null
                }

                payConfigInfo = data?.data

                payConfigInfo?.userId = payReq.username
                payConfigInfo?.type = if (payReq.isDevelop) 1 else 0
                payConfigCallback?.onPayWxConfigDone(payConfigInfo)
                // Examples: wechatType 2 gives 3 (mini program via miniAppId), 1 gives 2 (handed
                // to payConfigCallback), and 4 gives 41. The values 0, -1, null and unknown give
                // 1, which is native SDK pay.
                payReq.payType = when (payConfigInfo?.wechatType) {
                    0 -> 1
                    1 -> 2
                    2 -> 3      //wechat program
                    4 -> 41
                    else -> 1
                }
                payReq.mchId = payConfigInfo?.mchId

                // The check runs after the mapping, so payType and mchId are already written to
                // payReq when -1 stops the flow.
                if (payConfigInfo?.wechatType == -1) {
                    onPayCorrupt("暂不支持此支付方式，请联系客服")
                    return
                }

                createBaseOrder()
                handler?.sendEmptyMessageDelayed(SDK_PAY_FLAG, 500)
            }
        })
    }

    fun launchMiniProgram(payRequest: PrepayResp, shareManager: ShareManager) {
        val req = WXLaunchMiniProgram.Req()
        // payType 3 opens the configured mini app; any other type, such as 41, takes the id and
        // page path from hfMiniVo.
        req.userName = if (payReq.payType == 3) payConfigInfo?.miniAppId else payRequest.hfMiniVo?.ghId
        if (req.userName.isNullOrEmpty()) {
            onPayCorrupt("支付异常：未配置微信小程序，请选择其他支付方式！")
            return
        }
        // The query string is used only when payType is 3. With wxPayService set, the order
        // arrives as JSON in data, so price and the orderid field come from the parsed copy.
        val extendInfo = if (wxPayService == null) {
            "passLogin=2&userid=${payConfigInfo?.userId}&price=${payRequest.rmb}&orderid=${payRequest.orderId}&develop=${payConfigInfo?.type}&mchId=${payConfigInfo?.mchId}"
        } else {
            val castPayRequest = JsonUtils.parseObject(payRequest.data, PrepayResp::class.java)
            "passLogin=2&userid=${payConfigInfo?.userId}&price=${castPayRequest.rmb}&orderid=${castPayRequest.orderid}&develop=${payConfigInfo?.type}&mchId=${payConfigInfo?.mchId}"
        }

        req.path = if (payReq.payType == 3) "pages/h5PayPassageway/main?$extendInfo" else payRequest.hfMiniVo?.path         // 拉起小程序页面的可带参路径
        req.miniprogramType = 0 // 可选打开 开发版，体验版和正式版
        val wxApi = shareManager.wxApi
        // Sending is skipped silently when the share manager holds no WeChat api.
        if (wxApi is IWXAPI) {
            wxApi.sendReq(req)
        }
        LogUtil.dx("小程序支付跳转路径：${req.path}==>小程序原始id：${req.userName}")
    }

    fun createBaseOrder() {
        super.createOrder()
    }

    /**
     * Delivered through EventBus after pay registered this object. On failure with no payCallback,
     * it broadcasts a MsgEvent with what -99. Unregistering at the end stops further events until
     * pay registers again.
     */
    fun onEventMainThread(resp: WxPayResp) {
        if (resp.success) {
            if (payReq.isCheckOrderAfterPay) {
                checkOrder()
            } else {
                onPayCorrupt(null)
                payCallback?.onPayDone(true, orderId, null)
                destroyMiniActivity()
            }
        } else {
            if (payCallback == null) {
                val msgEvent = MsgEvent()
                msgEvent.what = -99
                EventBus.getDefault().post(msgEvent)
            } else {
                if (resp.isCloseCover) {
                    onPayCorrupt(null)
                }

                // Code 100 skips the failure report, though the cover is still closed when
                // isCloseCover is set.
                if (resp.code != 100) {
                    val queryResp = QueryOrderResp()
                    queryResp.extra = extraOrderId
                    queryResp.eggIcon = eggIcon
                    payCallback?.onPayDone(false, orderId, queryResp)
                }
            }

        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    inner class WxHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Reads as (payType not 2 and not 3) or wxPayService null. For example, payType
                // 41, or payType 3 after the service was cleared, goes to the base api with
                // tCallback.
                SDK_PAY_FLAG -> if (payReq.payType != 2 && payReq.payType != 3 || null == wxPayService) {
                    if (payReq.isOpenPost) {
                        createPayV2Strict()
                    } else if (payReq.isOldCreateOrder) {
                        api?.createOldOrder(LUtils.toMap(payReq))?.enqueue(tCallback)
                    } else {
                        api?.createOrder(LUtils.toMap(payReq))?.enqueue(tCallback)
                    }
                } else {
                    ignoreCodes.clear()
                    ignoreCodes.add(1)      // 错误码 1 交给回调自行处理
                    wxCallback.setIgnoreCode(ignoreCodes)
                    // The new value is written into payReq; for example "2" becomes "postage", and
                    // any unlisted value becomes "coin".
                    if (payReq.isWxOldFiled) {
                        payReq.productType = when (payReq.productType) {
                            "1" -> "vip"
                            "2" -> "postage"
                            "3" -> "holdMachineCoin"
                            "4" -> "postageCoin"
                            else -> "coin"
                        }
                    }
                    wxPayService?.createOrderMini(LUtils.toMap(payReq))?.enqueue(wxCallback)
                }
            }
        }
    }

    override fun pay(payResp: PrepayResp) {
        val shareManager = ComposeManager.getShareManager()

        if (!shareManager.checkWxConfig()) { // 未设置对应的微信APPID
            onPayCorrupt(null)
            destroyObserver()
            destroyMiniActivity()
            return
        }

        // A price of exactly "0" needs no WeChat step: observers are torn down and success is
        // reported with the response's submitIds.
        if ("0" == payResp.rmb) {
            val queryResp = QueryOrderResp()

            queryResp.submitIds = payResp.submitIds

            onPayCorrupt(null)
            destroyObserver()
            destroyMiniActivity()
            payCallback?.onPayDone(true, payResp.orderId, queryResp)
            return
        }

        // Registering here lets WxPayResp and AliPayH5Resp reach this object; both handlers
        // unregister afterwards.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val wxApi = shareManager.wxApi
        if (wxApi is IWXAPI) {
            wxApi.setLogImpl(WxLog())
        }

        // Kept on the channel so the event handlers can report them with the result.
        eggIcon = payResp.eggIcon
        orderId = payResp.orderId
        extraOrderId = payResp.extraOrderId

        if (payReq.payType == 3 || payReq.payType == 41) {  // 小程序支付
            // Launching then waits for a dialog's center button; both onPayMiniWxJumpBefore and
            // onPayJumpBeforeV2 are called, each given its own launcher.
            if (!payReq.isShowMiniWxJump) {
                launchMiniProgram(payResp, shareManager)
                return
            }

            payConfigCallback?.onPayMiniWxJumpBefore(activity, object : HelperAdapter() {
                override fun onClickCenterButton() {
                    super.onClickCenterButton()
                    launchMiniProgram(payResp, shareManager)
                }
            })

            payConfigCallback?.onPayJumpBeforeV2(activity, 1, object : HelperAdapter() {
                override fun onClickCenterButton() {
                    super.onClickCenterButton()
                    launchMiniProgram(payResp, shareManager)
                }
            })
        } else if (payReq.payType == 2) {

            // payType 2 hands the raw prepay data to payConfigCallback instead of calling the SDK
            // here.
            payConfigCallback?.onPayWeChatAppDone(activity, payResp.data)
        } else {                 // 原生支付 微信支付
            val request = com.tencent.mm.opensdk.modelpay.PayReq()
            // The app id comes from the "wx" share config; every other field, sign included, is
            // copied from the prepay response.
            request.appId = (shareManager.shareMap["wx"] as ShareConfig?)?.appId
            request.partnerId = payResp.partnerId
            request.prepayId = payResp.prepayId
            request.packageValue = payResp.packageValue
            request.nonceStr = payResp.noncestr
            request.timeStamp = payResp.timestamp
            request.sign = payResp.sign
            val wxApi = shareManager.wxApi
            if (wxApi is IWXAPI) {
                wxApi.sendReq(request)
            }
        }
    }

    /**
     * With isCheckOrderAfterPay set, this calls checkOrder(false). Otherwise it calls
     * onPayCorrupt(null) and closes the mini activity without calling payCallback, then
     * unregisters like the WxPayResp handler.
     */
    fun onEventMainThread(resp: AliPayH5Resp) {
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
}
