/*
 * Holds process-wide state (channel, account, oaid, version) and a static reference to itself.
 * onCreate sets that reference and a fresh Account, then runs delayRun only when
 * "key_privacy_agreed" is stored as true. delayRun registers a notification-click handler, reads
 * the channel and version, and gives non-main processes their own WebView data directory. It then
 * starts third-party SDKs and injects payment and crash-report data. A clicked push is both kept
 * in pendingPushInfo and posted on EventBus with code 2043.
 */
package com.zalnelin.quzhua

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.zalnelin.quzhua.bean.Account
import com.zalnelin.quzhua.network.RetrofitClient
import com.zalnelin.quzhua.thirdparty.ThirdPartySdkBridge
import com.zalnelin.quzhua.util.MMKVUtils
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.dorsavik.push.MessageClickAdapter
import de.greenrobot.event.EventBus
import kotlin.Pair

open class App : MultiDexApplication() {


    var channel: String? = null
    var account: Account? = null
    var oaid: String = ""
    /**
     * Stays a single space until delayRun sets it to "V" plus versionName, such as "V2.3.1";
     * payment requests copy this value.
     */
    var version = " "


    companion object {
        /**
         * Assigned first in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: App

        /**
         * Image URL and offline flag of the last clicked notification; set only for a non-empty
         * URL and never cleared here.
         */
        var pendingPushInfo: Pair<String, Boolean>? = null
    }

    /**
     * Below Android P, it looks up this pid among the running processes and falls back to
     * packageName when the pid is missing or the lookup throws.
     */
    fun currentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        return try {
            val pid = android.os.Process.myPid()
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses
                ?.firstOrNull { it.pid == pid }
                ?.processName
                ?: packageName
        } catch (e: Exception) {
            e.printStackTrace()
            packageName
        }
    }

    fun delayRun() {
        ComposeManager.init(object : MessageClickAdapter() {
            override fun onNotificationMessageClicked(
                context: Context?,
                pushImageUrl: String?,
                isOfflineMsg: Boolean
            ) {
                super.onNotificationMessageClicked(context, pushImageUrl, isOfflineMsg)

                LogUtil.dx("推送显示的url = $pushImageUrl")
                // Clicks with a null or empty URL are only logged.
                if (!pushImageUrl.isNullOrEmpty()) {
                    val pair = Pair(pushImageUrl, isOfflineMsg)
                    pendingPushInfo = pair
                    EventBus.getDefault().post(
                        MsgEvent.obtain(
                            2043,
                            pair
                        )
                    )
                }
            }
        })

        channel = ComposeManager.getChannel()
        version = "V" + getAppVersion()


        // 1. 先拿到当前进程名（忽略系统版本差异）
        val currentProcess = currentProcessName()

        // 2. 核心逻辑：只在“非主进程”且“系统版本≥P”时设置目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val mainProcess = packageName
                // From Android P on, several processes may not share one WebView data directory,
                // so each non-main process gets its process name as a suffix while the main
                // process keeps the default.
                if (mainProcess != currentProcess) {
                    WebView.setDataDirectorySuffix(currentProcess)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 3. 初始化第三方组件
        ThirdPartySdkBridge.init(this)

        //注入支付
        ComposeManager.injectPay(
            object : PayAdapter() {
                override fun onPayBeforeV2Params(v: PayReqV2?) {
                    super.onPayBeforeV2Params(v)
                    v?.apply {
                        appname = context.getString(R.string.app_name_en)
                        downFrom = ComposeManager.getChannel()
                        version = App.context.version
                        // Current epoch millis, then an underscore and a space, then two random
                        // characters, e.g. "<millis>_ k3".
                        requestId =
                            (System.currentTimeMillis()).toString() + "_ " + LUtils.getRandomCharAndNum(
                                2
                            )
                        isOpenPost = true
                    }
                }


            },
            RetrofitClient.retrofit,
            Account::class.qualifiedName
        )

        //bugly
        val oaid = this.oaid
        // Falls back to "h5@user" when account is null.
        val userId = account?.userId ?: "h5@user"
        ComposeManager.injectBuglyInfo(oaid, userId)

        // Turns off remote inspection of WebView contents in this process.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate() {
        super.onCreate()


        context = this
        account = Account()


        // Without recorded consent, none of delayRun's setup runs during onCreate.
        val privacy = MMKVUtils.getBoolean("key_privacy_agreed", false)
        if (privacy) {
            delayRun()
        }
    }

    /**
     * Returns versionName, or "Unknown" when it is null or the package lookup fails.
     */
    fun getAppVersion(): String {
        return try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Unknown"
        }
    }
}
