package com.zalnelin.quzhua.thirdparty

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import com.talrera.compose.bean.ThirdPartyRespond
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.douyinapi.DouYinEntryActivity
import de.greenrobot.event.EventBus

/**
 * 抖音、快手登录的入口。是否安装按包名判断；抖音授权走 DouYinEntryActivity。
 * 快手 SDK 不在本工程中：快手登录按"未完成登录"(code 2) 回调。
 */
object ThirdPartySdkBridge {
    private const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"
    private const val KUAISHOU_PACKAGE = "com.smile.gifmaker"

    private var app: Application? = null

    fun init(app: Application) {
        this.app = app
    }

    private fun isInstalled(pm: PackageManager, pkg: String): Boolean {
        return try {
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
        EventBus.getDefault().post(ThirdPartyRespond().apply {
            platform = "kuaishou"
            code = 2
        })
    }
}
