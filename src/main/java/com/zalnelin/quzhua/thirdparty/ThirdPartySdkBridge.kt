/*
 * Entry points for third-party login. The KuaiShou flow is a chain of callbacks: the SDK listener,
 * then two nested ComposeManager.get requests. Each stage either passes on to the next or ends the
 * flow. Every path ends in postKuaiShou, so results reach the rest of the app only as a
 * ThirdPartyRespond event on the default EventBus, never as a return value. The Douyin flow is
 * handed off to DouYinEntryActivity.
 */
package com.zalnelin.quzhua.thirdparty

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestHost
import com.hjq.http.listener.OnHttpListener
import com.kwai.auth.ILoginListener
import com.kwai.auth.KwaiAuthAPI
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.LogUtil
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.ManifestConfig
import com.zalnelin.quzhua.bean.KsOpenIdInfo
import com.zalnelin.quzhua.bean.KsUserApi
import com.zalnelin.quzhua.bean.KsUserInfo
import com.zalnelin.quzhua.douyinapi.DouYinEntryActivity
import de.greenrobot.event.EventBus

/**
 * 抖音、快手登录的入口。是否安装按包名判断；抖音授权走 DouYinEntryActivity。
 * 快手：SDK 授权得到 code，在快手开放平台（meta-data KUAISHOU_OPEN_URL）换 access_token/open_id，再取用户信息；
 * 取消或失败按"未完成登录"(code 2) 回调。
 */
object ThirdPartySdkBridge {
    private const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"
    private const val KUAISHOU_PACKAGE = "com.smile.gifmaker"

    /**
     * Set by init; isKuaiShouInstalled falls back to App.context when init has not been called.
     */
    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }

    private fun isInstalled(pm: PackageManager, pkg: String): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not found, and that
            // is read as not installed.
            pm.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isDouyinInstalled(activity: Activity): Boolean = isInstalled(activity.packageManager, DOUYIN_PACKAGE)

    fun loginDouyin(activity: Activity) {
        DouYinEntryActivity.loginIntoDouyin(activity)
    }

    fun isKuaiShouInstalled(): Boolean = isInstalled((app ?: App.context).packageManager, KUAISHOU_PACKAGE)

    fun loginKuaiShou(activity: Activity) {
        val sent = KwaiAuthAPI.getInstance().sendRequest(activity, object : ILoginListener {
            // An activity that is not a LifecycleOwner passes null as the owner to
            // ComposeManager.get.
            override fun onSuccess(code: String) = exchangeKuaiShou(activity as? LifecycleOwner, code)

            override fun onCancel() = postKuaiShou(null)
        })
        // sendRequest returns false when the request could not be sent, and that is reported at
        // once as an unfinished login.
        if (!sent) postKuaiShou(null)
    }

    /** 快手 code 换 access_token / open_id（回复为 KsOpenIdInfo） */
    private class KsOpenIdApi(@field:HttpIgnore val url: String, val app_id: String, val app_secret: String, val code: String) :
        IRequestApi, IRequestHost {
        val grant_type = "authorization_code"
        override fun getApi() = url
        /**
         * The empty host leaves getApi's value as the full address.
         */
        override fun getHost() = ""
    }

    private fun exchangeKuaiShou(owner: LifecycleOwner?, code: String) {
        // Paths are appended directly, so a base set in meta-data must end with a slash.
        val openUrl = ManifestConfig.metaString("KUAISHOU_OPEN_URL", "https://open.kuaishou.com/")
        val appId = ManifestConfig.metaString("TH_KUAISHOU_APPID", "")
        val api = KsOpenIdApi(openUrl + "oauth2/access_token", appId, ManifestConfig.metaString("TH_KUAISHOU_SECRET", ""), code)
        ComposeManager.get(owner, api, object : OnHttpListener<KsOpenIdInfo> {
            override fun onHttpSuccess(info: KsOpenIdInfo?) {
                // Only result == 1 counts as success; a null reply or any other value ends the
                // flow with code 2.
                if (info == null || info.result != 1) {
                    LogUtil.dx("快手: 换取 access_token 失败：${info?.error_msg}")
                    postKuaiShou(null)
                    return
                }
                val userApi = KsUserApi()
                userApi.setUrl(openUrl + "openapi/user_info")
                userApi.setAccess_token(info.access_token)
                userApi.setApp_id(appId)
                ComposeManager.get(owner, userApi, object : OnHttpListener<KsUserInfo> {
                    override fun onHttpSuccess(result: KsUserInfo?) {
                        val inner = result?.user_info
                        // Both result == 1 and a present user_info are required.
                        if (result?.result != 1 || inner == null) {
                            LogUtil.dx("快手: 获取用户信息异常：${result?.error_msg}")
                            postKuaiShou(null)
                            return
                        }
                        // openId and accessToken come from the first reply, while nick and avatar
                        // come from the second.
                        postKuaiShou(ThirdPartyUser().apply {
                            openId = info.open_id
                            accessToken = info.access_token
                            nick = inner.name
                            avatar = inner.head
                        })
                    }

                    override fun onHttpFail(e: Throwable?) = postKuaiShou(null)
                })
            }

            // Any request failure at either stage ends the flow as unfinished.
            override fun onHttpFail(e: Throwable?) = postKuaiShou(null)
        })
    }

    /** 有用户信息为登录成功 (code 1)，否则为未完成 (code 2) */
    private fun postKuaiShou(kuaiShouUser: ThirdPartyUser?) {
        EventBus.getDefault().post(ThirdPartyRespond().apply {
            platform = "kuaishou"
            // For example, a cancelled authorization posts platform "kuaishou" with code 2 and a
            // null user.
            code = if (kuaiShouUser == null) 2 else 1
            user = kuaiShouUser
        })
    }
}
