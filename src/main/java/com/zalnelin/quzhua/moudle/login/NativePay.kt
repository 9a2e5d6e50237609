/*
 * Parses the payment JSON from the page and picks a route by payType: "41" opens a WeChat mini
 * program, "28" loads an Alipay page and any other value goes to handleOtherPay. Any exception is
 * logged and shown to the user as a generic toast.
 */
package com.zalnelin.quzhua.moudle.login

import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil

import org.json.JSONObject

/**
 * 原生支付处理
 */
fun WebViewActivity.nativePay(param: String?) {
    try {
        // Malformed param text throws here and ends in the catch below.
        val json = JSONObject(param)

        // A missing payType falls back to "41", so a JSON object without it takes the WeChat
        // branch.
        val payTypeStr = json.optString("payType", "41")

        when (payTypeStr) {
            "41" -> {
                //微信小程序支付
                if (ComposeManager.getShareManager().checkWxConfig()) {

                    val wxMiniId = json.optString("wxMiniId", "")
                    val wxMiniPath = json.optString("wxMiniPath", "")

                    // Missing keys give the empty default, so both values must be present before
                    // launching.
                    if (wxMiniId.isNotEmpty() && wxMiniPath.isNotEmpty()) {
                        launchWxMiniProgram(wxMiniId, wxMiniPath)
                    } else {
                        LogUtil.e("微信小程序支付参数缺失: wxMiniId=$wxMiniId, wxMiniPath=$wxMiniPath")
                    }
                }
            }

            "28" -> {
                //支付宝支付
                val zfbPath = json.optString("zfbPath", "")
                if (zfbPath.isNotEmpty()) {
                    loadPayHtml(zfbPath)
                } else {
                    LogUtil.e("支付宝支付参数缺失")
                }
            }

            else -> {
                handleOtherPay(json, payTypeStr)
            }
        }
    } catch (e: Exception) {
        LogUtil.e("nativePay解析异常: ${e.message}")
        e.printStackTrace()
        ToastUtil.show("支付异常！APP内存告警，可重启APP后再试！")
    }
}
