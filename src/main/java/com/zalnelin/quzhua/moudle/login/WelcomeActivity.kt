/*
 * Drives the app's startup screen through a fixed chain: privacy consent, device-ID retrieval, the
 * notification permission on Android 13+, an optional clipboard channel step, a one-time
 * activation request, and finally a jump to WebViewActivity. Each step calls the next from a
 * callback or dialog listener, so the order is enforced by the call chain itself. The steps share
 * startTime, persisted MMKV flags, and the oaid and channel fields on App.context. The activation
 * request reads those fields, so the ID and clipboard steps must run before it.
 */
package com.zalnelin.quzhua.moudle.login

import android.Manifest
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.ManifestConfig
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.databinding.AcWelcomeBinding
import com.zalnelin.quzhua.dialog.MessageDialog
import com.zalnelin.quzhua.dialog.PrivacyDialog
import com.zalnelin.quzhua.h5.H5RemotePreloader
import com.zalnelin.quzhua.h5.H5ResourceManager
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.zalnelin.quzhua.network.RetrofitClient
import com.zalnelin.quzhua.util.MMKVUtils
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.oaid.AppIdsUpdater
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.MessageDigest

class WelcomeActivity : BaseKotlinActivity<AcWelcomeBinding>() {
    /**
     * Set once in initData and read in goToMainPage to pad the splash to SPLASH_MIN_DURATION_MS.
     * For example, if 300 ms have elapsed, it waits 700 ms more; if 1500 ms have elapsed, it does
     * not wait.
     */
    private var startTime: Long = 0

    companion object {
        /**
         * Lets onRequestPermissionsResult recognise this request. The grant result is never
         * inspected, so a denial still continues startup.
         */
        const val POST_NOTIFICATION_REQUEST_CODE = 1001

        // Minimum time to keep splash screen visible (in milliseconds)
        const val SPLASH_MIN_DURATION_MS = 1000L

        // MMKV keys for clipboard consent
        const val KEY_CLIPBOARD_ASKED = "clipboard_asked"
        /**
         * The click handlers always write both keys together: ASKED means the prompt was answered,
         * and CONSENT holds that answer.
         */
        const val KEY_CLIPBOARD_CONSENT = "clipboard_consent"

        const val DEFAULT_FLAG = false

        fun resolveUrl(url: String): String = url

        fun getH5Url(): String = ManifestConfig.releaseH5Url
    }

    override fun initData() {
        // Recorded before any dialog appears, so time spent on the privacy dialog counts toward
        // the minimum splash duration.
        startTime = System.currentTimeMillis()

        proceedIfPrivacyAgreed()
    }

    private fun proceedIfPrivacyAgreed() {
        // Written by onPrivacyAgreed. Once stored, later launches skip the dialog and run the same
        // two calls the agree path runs.
        if (MMKVUtils.getBoolean("key_privacy_agreed", false)) {
            App.context.delayRun()
            initDeviceIds()
        } else {
            showPrivacyDialog()
        }
    }

    private fun initDeviceIds() {
        ComposeManager.initHw(this)
        ComposeManager.checkHwUpdate(this)

        // Startup continues only from onIdsValid, which stores a null result as an empty string.
        // onIdCertExpired just asks for a new OAID and does not advance the chain itself.
        ComposeManager.injectIMEI(
            application,
            false,
            object : AppIdsUpdater {
                override fun onIdsValid(ids: String?) {
                    LogUtil.d("APP：获取到的imei为"+ids)
                    App.context.oaid = ids ?: ""
                    requestNotificationPermission()
                }

                override fun onIdCertExpired() {
                    ComposeManager.reqNewOAID()
                }
            }
        )
    }

    private fun requestNotificationPermission() {
        // Below Android 13 this permission is not requested at runtime, so startup proceeds
        // directly, as it also does when the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    POST_NOTIFICATION_REQUEST_CODE
                )
                return
            }
        }
        proceedAfterPermissions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == POST_NOTIFICATION_REQUEST_CODE) {
            proceedAfterPermissions()
        }
    }

    private fun proceedAfterPermissions() {
        runStartupCheck()
    }

    private fun runStartupCheck() {
        // 等待下一帧再处理剪切板步骤
        window.decorView.post {
            resolveClipboardStep()
        }
    }

    private fun resolveClipboardStep() {
        // needsClipboardPrompt returns false, so the stored flags decide the path. Not yet asked
        // shows the prompt, asked with consent reads the clipboard, and asked without consent goes
        // straight to the main page.
        if (!needsClipboardPrompt()) {
            if (MMKVUtils.getBoolean(KEY_CLIPBOARD_ASKED, false)) {
                val consent = MMKVUtils.getBoolean(KEY_CLIPBOARD_CONSENT, false)
                if (consent) {
                    applyClipboardChannel()
                } else {
                    proceedToMain()
                }
            } else {
                showClipboardPrompt()
            }
        } else {
            proceedToMain()
        }
    }

    private fun applyClipboardChannel() {
        val clipboardText = readClipboardText()
        // Only text starting with "h5@" replaces the channel, and the prefix is stored too, so
        // "h5@abc" becomes the channel "h5@abc". Any other text is ignored, and navigation happens
        // either way.
        if (!clipboardText.isNullOrEmpty() && clipboardText.startsWith("h5@")) {
            App.context.channel = clipboardText
            LogUtil.d("APP:剪切板渠道覆盖为: $clipboardText")
        }
        proceedToMain()
    }

    private fun readClipboardText(): String? {
        return try {
            val clipMgr = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
            // Uses only the first clip item, coerced to text and trimmed. An empty clip yields
            // null, and any exception is logged and also yields null.
            val text = clipMgr?.primaryClip?.takeUnless { it.itemCount <= 0 }?.getItemAt(0)?.coerceToText(this)?.toString()?.trim()
            text
        } catch (e: Exception) {
            LogUtil.e("APP:读取剪切板失败: ${e.message}")
            null
        }
    }


    /**
     * activateUser only starts background work, so it never delays navigation.
     */
    private fun proceedToMain() {
        // 在跳转前调用激活接口（只激活一次）
        activateUser()
        goToMainPage()
    }
    
    private fun activateUser() {
        // 检查是否已经激活过
        val isActivated = MMKVUtils.getBoolean("key_user_activated", false)
        // The flag is set only after an accepted response, so a failed or errored request is
        // retried on the next launch.
        if (isActivated) {
            LogUtil.d("APP:用户已激活，跳过激活请求")
            return
        }
        
        // Runs off the main thread and is not awaited: goToMainPage proceeds immediately. The
        // request is not tied to this activity, so it completes even after the splash finishes.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 生成 6 位随机字符串作为 key
                val key = LUtils.getRandomCharAndNum(6)
                
                // 获取设备信息
                val os = "Android"
                // Read inside the coroutine, after onIdsValid has set oaid and the clipboard step
                // may have replaced channel.
                val imei = App.context.oaid
                val downfrom = App.context.channel
                
                // 生成 sign: md5(md5(imei + secret) + key)
                val secret = "YOUR_SIGN_SECRET"
                val imeiAndSecret = imei + secret
                val md5FirstLevel = md5(imeiAndSecret)
                val sign = md5(md5FirstLevel + key)
                
                // 记录日志
                LogUtil.d("APP:激活用户 - key: $key, os: $os, imei: $imei, downfrom: $downfrom,激活签名 - sign: $sign")
                
                // 获取应用名与版本名称
                val appName = getString(R.string.app_name_en)
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val appVersion = packageInfo.versionName
                
                // 调用激活接口
                val response = RetrofitClient.phpService.activateUser(
                    appName,
                    os,
                    imei,
                    appVersion,
                    downfrom ?: "",
                    key,
                    sign
                )
                
                LogUtil.d("APP:激活响应 - code: ${response.code}, msg: ${response.msg}")
                
                // Both an explicit "success" and a message reporting the user as already activated
                // count as success, as long as code is 1. Anything else leaves the flag false.
                if (response.code == 1 && (response.msg == "success" || response.msg.contains("已经激活过了"))) {
                    LogUtil.d("APP:用户激活成功")
                    // 标记已激活，避免重复请求
                    MMKVUtils.putBoolean("key_user_activated", true)
                } else {
                    LogUtil.d("APP:用户激活失败 - code: ${response.code}, msg: ${response.msg}")
                }
                
                
            } catch (e: Exception) {
                // Network and parsing failures are swallowed here, so startup is unaffected.
                LogUtil.e("APP:激活用户异常：${e.message}")
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 计算 MD5
     */
    private fun md5(input: String): String {
        // Hashes the UTF-8 bytes and prints each byte as two lowercase hex digits, giving 32
        // characters. On failure it returns an empty string, which then flows into the sign.
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
            hash.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            LogUtil.e("APP:生成 MD5 失败：${e.message}")
            ""
        }
    }

    private fun needsClipboardPrompt(): Boolean {
        return false
    }

    private fun showClipboardPrompt() {
        // Either choice sets KEY_CLIPBOARD_ASKED, so the prompt appears at most once, and both
        // choices end in proceedToMain.
        MessageDialog.newInstance()
            .setTitle("为识别注册来源\n需要读取您的剪切板内容\n是否允许？")
            .setButton("不允许", "允许")
            .setOnClickListener { onClipboardAllowClicked(it) }
            .setNegativeListener { onClipboardDenyClicked(it) }
            .show(supportFragmentManager, null)
    }

    /**
     * The view argument is not used. Consent is stored before the clipboard is read.
     */
    fun onClipboardAllowClicked(view: View) {
        MMKVUtils.putBoolean(KEY_CLIPBOARD_ASKED, true)
        MMKVUtils.putBoolean(KEY_CLIPBOARD_CONSENT, true)
        applyClipboardChannel()
    }

    fun onClipboardDenyClicked(view: View) {
        MMKVUtils.putBoolean(KEY_CLIPBOARD_ASKED, true)
        MMKVUtils.putBoolean(KEY_CLIPBOARD_CONSENT, false)
        proceedToMain()
    }


    private fun showPrivacyDialog() {
        // Disagreeing closes the screen, so device IDs, permissions and activation are never
        // reached.
        PrivacyDialog.newInstance()
            .setOnAgreeListener { onPrivacyAgreed() }
            .setOnDisagreeListener { onPrivacyDisagreed() }
            .show(supportFragmentManager, null)
    }

    private fun onPrivacyAgreed() {

        // Stored before continuing, so a later launch skips the dialog even if this one is
        // interrupted.
        MMKVUtils.putBoolean("key_privacy_agreed", true)
        App.context.delayRun()
        initDeviceIds()
    }

    private fun onPrivacyDisagreed() {
        finish()
    }

    private fun goToMainPageLocal() {
        lifecycleScope.launch {
            // 准备内置资源，同时预加载远程资源
            val prep = async(Dispatchers.IO) { H5ResourceManager.prepare(this@WelcomeActivity) }
            val preload = async(Dispatchers.IO) { H5RemotePreloader.load(this@WelcomeActivity) }

            prep.await()
            preload.await()

            val elapseTime = System.currentTimeMillis() - startTime
            val remaining = SPLASH_MIN_DURATION_MS - elapseTime
            if (remaining > 0) {
                delay(remaining)
            }

            // 由 H5ResourceManager 决定当前展示的 index
            val indexPath = H5ResourceManager.getIndexPath(this@WelcomeActivity)
            LogUtil.d("APP: 加载H5路径: $indexPath")
            WebViewActivity.start(this@WelcomeActivity, indexPath)
            finish()
        }
    }

    private fun goToMainPage() {
        // Tied to the activity's lifecycle, so destroying the splash cancels the pending delay and
        // the navigation. finish runs after start so that Back does not return to the splash.
        lifecycleScope.launch {
            val elapseTime = System.currentTimeMillis() - startTime
            val remaining = SPLASH_MIN_DURATION_MS - elapseTime
            if (remaining > 0) {
                delay(remaining)
            }
            // The target URL comes from ManifestConfig.releaseH5Url through getH5Url.
            WebViewActivity.start(this@WelcomeActivity, getH5Url())
            finish()
        }

    }

}
