/*
 * Reads the third-party keys from manifest meta-data when constructed, filling shareMap with "wx"
 * and "sina" entries only for keys that are set. The WeChat API object is built lazily and
 * registered with the "wx" app ID on first access. checkWxConfig combines the app ID check with
 * the relay page's own check.
 */
package com.talrera.compose.share

import android.content.Context
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.util.LUtils
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 三方平台配置与微信 API。配置来自 manifest 的 meta-data：
 * WX_APPID / WX_APPSECRET（微信），SINA_APPKEY / SINA_REDIRECT_URL（微博）
 */
class ShareManager(private val context: Context) {

    /**
     * Holds only platforms whose key is non-empty, so a missing key means that platform is not
     * configured.
     */
    val shareMap: HashMap<String, ShareConfig> = HashMap()

    /**
     * 微信 API（IWXAPI），首次使用时创建并注册
     */
    val wxApi: Any? by lazy {
        // Lazy, so init has already filled shareMap before the app ID is read here.
        val api = WxShareActivity.createWxApi(context)
        // registerApp runs only for a real IWXAPI. A missing "wx" entry registers a null app ID.
        if (api is IWXAPI) {
            api.registerApp(shareMap["wx"]?.appId)
        }
        api
    }

    init {
        val wxAppId = LUtils.getMetaValue(context, "WX_APPID")
        if (wxAppId.isNotEmpty()) {
            // The "wx" entry keeps WX_APPSECRET and an empty redirect; the "sina" entry keeps an
            // empty secret and the redirect URL.
            shareMap["wx"] = ShareConfig(wxAppId, LUtils.getMetaValue(context, "WX_APPSECRET"), "")
        }
        val sinaAppKey = LUtils.getMetaValue(context, "SINA_APPKEY")
        if (sinaAppKey.isNotEmpty()) {
            shareMap["sina"] = ShareConfig(sinaAppKey, "", LUtils.getMetaValue(context, "SINA_REDIRECT_URL"))
        }
    }

    /**
     * 是否已配置微信 APPID，且微信已安装、版本可用
     */
    fun checkWxConfig(): Boolean {
        // A missing or empty app ID returns false before WxShareActivity is asked.
        if (shareMap["wx"]?.appId.isNullOrEmpty()) {
            return false
        }
        return WxShareActivity.checkWxConfig()
    }
}
