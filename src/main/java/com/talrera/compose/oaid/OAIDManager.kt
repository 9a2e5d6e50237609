/*
 * Obtains an advertising identifier (OAID) and hands it to an AppIdsUpdater. registerOAIDInner
 * chooses a path: with no "OAID_PERM" meta value it asks the DeviceID library, otherwise it
 * initialises the MSA SDK with a certificate read from assets or from the downloaded file. Each
 * path arms a five-second message on timeoutHandler. The MSA callback onSupport, the DeviceID
 * callbacks and the timeout all end in the updater's onIdsValid or onIdCertExpired, or in
 * publishGeneratedOaid, which falls back to an MD5 hash of device properties. downloadPem fetches
 * a certificate file and then reruns initMsaSdk.
 */
package com.talrera.compose.oaid

import android.app.Application
import android.content.Context
import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bun.miitmdid.pojo.IdSupplierImpl
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class OAIDManager : IOAIDService, IIdentifierListener {

    /**
     * Receives the final id. While it is null nothing is delivered, but the lookups still run.
     */
    var updater: AppIdsUpdater? = null
    /**
     * Name from the "OAID_PERM" meta-data. It is used both as the asset name and as the file name
     * under external files/compose.
     */
    var certFileName: String = ""
    var shouldWait: Boolean? = false
    /**
     * Code from the last MdidSdkHelper.InitSdk call. notifyIdResult reads it to detect the
     * invalid-certificate code 1008616.
     */
    var sdkCode: Int = 0
    /**
     * Becomes true once InitCert succeeds, so later initMsaSdk calls skip certificate setup.
     * notifyIdResult clears it when the certificate is reported invalid.
     */
    var certReady: Boolean = false
    
    companion object {
        const val logTag = "移动联盟OAID"
        
        // 超时消息的what值
        const val HELPER_VERSION_CODE = 2024
    }

    val supportEnabled = true
    /**
     * Counts InitCert failures with the downloaded file. notifyIdResult stops reporting
     * onIdCertExpired once this count reaches 2.
     */
    val certFailCount = AtomicInteger()
    var appContext: Context? = null
    

    
    /**
     * 请求新的OAID
     */
    override fun reqNewOAID() {
        // Uses the DeviceID fallback rather than MSA, so a new request never retries the
        // certificate.
        requestDeviceIdFallback()
    }

    override fun registerOAIDInner(application: Application?, idsUpdater: AppIdsUpdater?) {
        updater = idsUpdater
        // Kept for the asynchronous callbacks. The fallback and generator paths return silently
        // while it is null.
        appContext = application
        certFileName = LUtils.getMetaValue(application, "OAID_PERM")
        DeviceIdentifier.register(application)
        if (TextUtils.isEmpty(certFileName)) {
            LogUtil.dx("$logTag: 没有MSA证书，使用平替产品获取")
            requestDeviceIdFallback()
        } else {
            // 初始化MSA SDK
            LogUtil.dx("$logTag: OAID_PERM不为空，使用MSA获取")
            initMsaSdk(application!!)
        }
    }
    
    override fun setShouldWait(should: Boolean) {
        shouldWait = should
    }
    
    /**
     * 移动联盟下载证书
     */
    override fun downloadPem(pemUrl: String?) {
        // 移动联盟请求证书,然后请求OAID
        if (pemUrl.isNullOrEmpty()) {
            LogUtil.dx("$logTag: 证书下载地址为空")
            // Without a URL there is no certificate to fetch, so a generated id is published at
            // once.
            publishGeneratedOaid()
            return
        }
        
        // The file is saved under certFileName, the name that isCertFileExists and
        // readCertFileText look for.
        ComposeManager.download(null, pemUrl, certFileName,
            object : HttpDownloadAdapter() {
                override fun onDownloadFail(file: File?, throwable: Throwable?) {
                    super.onDownloadFail(file, throwable)
                    // A failed download falls back to DeviceID instead of MSA.
                    reqNewOAID()
                }

                override fun onDownloadSuccess(file: File?) {
                    super.onDownloadSuccess(file)
                    LogUtil.dx("$logTag: 证书下载成功")
                    // 初始化MSA SDK
                    appContext?.let { initMsaSdk(it) }
                }
            })
    }
    
    /**
     * 初始化MSA SDK
     */
    fun initMsaSdk(application: Context) {
        // 显示总超时，即使5秒后没有收到通知也应该想办法生成OAID
        timeoutHandler.sendEmptyMessageDelayed(HELPER_VERSION_CODE, 5000)
        
        // Certificate setup runs only until it succeeds. It tries the asset copy first, then the
        // downloaded file if the asset was missing or rejected.
        if (!certReady) {
            try {
                // 这句话可能会报java.lang.Error
                val initCertResult = MdidSdkHelper.InitCert(application, readAssetText(application, certFileName))
                certReady = initCertResult
            } catch (err: Error) {
                LogUtil.dx("$logTag: MSA证书初始化异常")
            }
            
            if (!certReady) {
                if (isCertFileExists()) {
                    val initCertFileResult = MdidSdkHelper.InitCert(application, readCertFileText())
                    certReady = initCertFileResult
                    if (!initCertFileResult) {
                        // Only failures with the downloaded file count toward the limit checked in
                        // notifyIdResult.
                        certFailCount.addAndGet(1)
                        LogUtil.dx("$logTag: MSA证书初始化失败")
                    }
                } else {
                    // 证书文件不存在
                    LogUtil.dx("$logTag: MSA证书文件不存在")
                }
            }
        }
        
        // Gives the SDK the same 5000 ms budget as the timeout message armed at the start.
        MdidSdkHelper.setGlobalTimeout(5000L)
        try {
            // 这句话可能会报java.lang.Error，需要捕获一下
            sdkCode = MdidSdkHelper.InitSdk(application, supportEnabled, this)
        } catch (err: Error) {
            // An Error leaves sdkCode at its previous value. On the first call that value is 0,
            // which the when below treats as an unknown code and a failure.
            err.printStackTrace()
        }
        
        val defaultSupplier = IdSupplierImpl()
        var success = false
        // 是否是MDID异步调用
        val isAsyncInvoke = true
        // Maps the InitSdk code to a log text and decides success. 1008610 counts as success, and
        // so does the asynchronous 1008614, whose result comes later through onSupport.
        val desc: String = when (sdkCode) {
            1008611 -> "不支持的设备厂商".also { success = false }
            1008612 -> "不支持的设备".also { success = false }
            1008613 -> "加载配置文件出错".also { success = false }
            1008614 -> "获取接口是异步的,可能会延迟".also { success = isAsyncInvoke }
            1008615 -> "sdk调用出错".also { success = false }
            1008616 -> "证书未初始化或证书无效".also { success = false }

            1008610 -> {
                success = true
                ""
            }

            else -> {
                success = false
                "sdk版本高于代码版本"
            }
        }
        if (!success) {
            // On failure, onSupport is called with a default IdSupplierImpl. That cancels the
            // timeout and lets notifyIdResult choose between onIdCertExpired and a generated id.
            onSupport(defaultSupplier)
        }
        LogUtil.dx("$logTag: MSA $desc")
    }
    
    /**
     * 处理MSA回调
     */
    override fun onSupport(idSupplier: IdSupplier?) {
        if (idSupplier == null) {
            return
        }
        
        var oaid = idSupplier.getOAID()
        val vaid = idSupplier.getVAID()
        val aaid = idSupplier.getAAID()
        
        val result = """
            support: ${if (idSupplier.isSupported()) "true" else "false"}
            limit: ${if (idSupplier.isLimited()) "true" else "false"}
            OAID: $oaid
            VAID: $vaid
            AAID: $aaid
            """.trimIndent()
            
        // An empty OAID is replaced by the VAID, so the updater may receive the VAID instead.
        if (oaid.isEmpty()) {
            oaid = vaid
        }
        val idToCallback = oaid

        LogUtil.dx("$logTag: MSA $result")
        // Cancels the pending five-second timeout, so a late timer cannot publish a second,
        // generated id.
        timeoutHandler.removeCallbacksAndMessages(null)
        // The chosen id is wrapped in a Ref.ObjectRef and notifyIdResult is posted through
        // AppExecutors.mainThread().
        AppExecutors.mainThread().execute { notifyIdResult(this@OAIDManager, idSupplier, Ref.ObjectRef<String>().apply { element = idToCallback }) }
    }

    // 超时后直接生成OAID
    val timeoutHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Any message on this handler, whatever its what, publishes a generated id. Callers clear
        // it with removeCallbacksAndMessages(null) once a real result arrives.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            publishGeneratedOaid()
        }
    }
    
    fun requestDeviceIdFallback() {
        val context = appContext ?: return
        // Armed before asking DeviceID, so if neither callback ever runs, a generated id still
        // follows after 5 s.
        timeoutHandler.sendEmptyMessageDelayed(HELPER_VERSION_CODE, 5000)
        
        DeviceID.getOAID(context, object : IGetter {
            override fun onOAIDGetComplete(result: String?) {
                timeoutHandler.removeCallbacksAndMessages(null)
                
                // A null or empty result leads to a generated id. Otherwise the library's value
                // goes straight to the updater, skipping notifyIdResult's checks.
                if (result.isNullOrEmpty()) {
                    // 平替产品获取失败，开始生成OAID
                    LogUtil.dx("$logTag: 平替产品获取失败，开始生成OAID")
                    publishGeneratedOaid()
                } else {
                    // 获取成功
                    LogUtil.dx("$logTag: 平替产品获取OAID成功: $result")
                    updater?.onIdsValid(result)
                }
            }

            override fun onOAIDGetError(error: Exception?) {
                timeoutHandler.removeCallbacksAndMessages(null)
                // 平替产品获取异常，开始生成OAID
                LogUtil.dx("$logTag: 平替产品获取异常: ${error?.message}")
                publishGeneratedOaid()
            }
        })
    }
    
    fun publishGeneratedOaid() {
        // Returns without notifying when appContext is unset, for example before registerOAIDInner
        // has run.
        val context = appContext ?: return
        val idToCallback = generateOaid(context)
        
        LogUtil.dx("$logTag: 生成OAID成功: $idToCallback")
        updater?.onIdsValid(idToCallback)
    }
    
    fun isCertFileExists(): Boolean {
        // Checks the same folder and name that the certificate download writes to.
        return File(appContext?.getExternalFilesDir("compose")?.absolutePath, certFileName).exists()
    }
    
    fun readAssetText(context: Context, fileName: String?): String {
        // An empty name returns "" at once. Any IOException, such as a missing asset, also ends in
        // "".
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        
        try {
            val am: AssetManager = context.assets
            val ims = am.open(fileName ?: "")
            val br: BufferedReader
            var line: String?
            val result = StringBuilder()
            
            br = BufferedReader(InputStreamReader(ims))
            while (br.readLine().also { line = it } != null) {
                // Every line gets a trailing '\n', so text without a final newline gains one.
                result.append(line).append('\n')
            }
            ims.close()
            br.close()
            return result.toString()
        } catch (e: IOException) {
        }
        
        return ""
    }
    
    fun readCertFileText(): String {
        try {
            // If appContext or external storage is missing, the path starts with "null/", so
            // opening fails and "" is returned.
            val ims = FileInputStream(appContext?.getExternalFilesDir("compose")?.absolutePath + "/" + certFileName)
            val br: BufferedReader
            var line: String?
            val result = StringBuilder()
            
            br = BufferedReader(InputStreamReader(ims))
            while (br.readLine().also { line = it } != null) {
                result.append(line).append('\n')
            }
            ims.close()
            br.close()
            return result.toString()
        } catch (e: IOException) {
        }
        
        return ""
    }
}

/**
 * 生成OAID的辅助函数
 */
fun generateOaid(context: Context): String {
    // 使用设备信息组合生成OAID的替代方案
    val deviceInfo = StringBuilder()
    // The id hashes ANDROID_ID plus manufacturer, model, brand, device and board, joined by "-".
    // It is therefore stable on one device and changes when any of these values changes.
    deviceInfo.append(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown")
    deviceInfo.append("-")
    deviceInfo.append(android.os.Build.MANUFACTURER ?: "unknown")
    deviceInfo.append("-")
    deviceInfo.append(android.os.Build.MODEL ?: "unknown")
    deviceInfo.append("-")
    deviceInfo.append(android.os.Build.BRAND ?: "unknown")
    deviceInfo.append("-")
    deviceInfo.append(android.os.Build.DEVICE ?: "unknown")
    deviceInfo.append("-")
    deviceInfo.append(android.os.Build.BOARD ?: "unknown")
    val deviceInfoText = deviceInfo.toString()

    // MD5 yields 16 bytes, each formatted as two hex digits, giving 32 lowercase characters.
    return try {
        // 使用MD5生成32位字符串
        MessageDigest.getInstance("MD5")
            .digest(deviceInfoText.toByteArray())
            .joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        // 如果MD5失败，使用更简单的算法
        val androidId = deviceInfoText.hashCode().toString(16)
        // The hex hashCode has at most 9 characters, counting a leading "-" for negative values,
        // so padStart brings it to 32. For example, 255 becomes "ff" preceded by 30 zeros.
        androidId.padStart(32, '0').takeLast(32)
    }
}

/**
 * 处理ID结果
 */
private fun notifyIdResult(manager: OAIDManager?, idSupplier: IdSupplier?, idResultToCallback: Ref.ObjectRef<String>) {
    // Without an updater nothing is reported, and no generated id is published either.
    if (manager?.updater == null) {
        return
    }

    // 都放在主线程回调
    val certFailCount = manager.certFailCount
    val updater = manager.updater
    val errorCode = manager.sdkCode
    // Code 1008616 with fewer than two file failures reports onIdCertExpired and clears certReady,
    // so the next initMsaSdk runs InitCert again. From the second failure on, the code falls
    // through to the checks below.
    if (errorCode == 1008616 && certFailCount?.get()!! < 2) {
        // 证书无效
        updater?.onIdCertExpired()
        manager.certReady = false
        return
    }
    // A real id is forwarded only when the supplier reports support and the id is non-empty;
    // otherwise the hashed device id is published.
    if (idSupplier!!.isSupported() && idResultToCallback.element.isNotEmpty()) {
        updater!!.onIdsValid(idResultToCallback.element)
    } else {
        manager.publishGeneratedOaid()
    }
}
