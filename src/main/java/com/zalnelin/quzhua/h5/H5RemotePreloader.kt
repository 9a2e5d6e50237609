/*
 * Checks a remote service for a newer H5 resource bundle and, when one exists, downloads it,
 * verifies it and unpacks it into app storage. load runs the steps in order on the IO dispatcher:
 * remote version, comparison with the version stored in MMKV, expected MD5, zip download with hash
 * check, then install. Every path returns true, so the caller learns only that the attempt
 * finished, never whether anything changed. The stored version string is the only state kept
 * between runs, and it is written only after extraction succeeds.
 */
package com.zalnelin.quzhua.h5

import android.content.Context
import com.zalnelin.quzhua.network.H5ApiService
import com.zalnelin.quzhua.network.RetrofitClient
import com.zalnelin.quzhua.util.MMKVUtils
import com.talrera.compose.util.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object H5RemotePreloader {
    private const val TAG = "H5RemotePreloader"
    /**
     * Renames the JVM getter of the delegated property so it does not share a signature with
     * getService() below.
     */
    @get:JvmName("lazyService")
    private val service: H5ApiService by lazy {
        // Created on first access, so RetrofitClient is not touched until a load actually needs
        // it.
        RetrofitClient.h5Service
    }

    /**
     * 执行热更新流程：版本校验 → 对比版本号 → 获取MD5 → 下载zip → MD5校验 → 解压替换
     * @return 始终返回 true；任何失败都会降级使用本地资源
     */
    suspend fun load(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            // 1. 获取远程版本号
            val remoteVersion = checkVersion()
            if (remoteVersion == null) {
                LogUtil.d("$TAG: 版本校验接口异常，静默降级使用本地资源")
                return@withContext true
            }

            // 2. 对比本地版本
            val localVersion = MMKVUtils.getString("H5LocalVersion", "V1.0.0")
            LogUtil.d("$TAG: 远程版本=$remoteVersion, 本地版本=$localVersion")

            // Plain string equality, so any difference triggers an update, even an older remote
            // version; e.g. remote "V1.0.1" against the default "V1.0.0" proceeds.
            if (remoteVersion == localVersion) {
                LogUtil.d("$TAG: 版本一致，无需更新")
                return@withContext true
            }

            // 3. 获取MD5
            val expectedMd5 = fetchMd5() ?: run {
                LogUtil.e("$TAG: 获取MD5失败，降级使用本地资源")
                return@withContext true
            }

            // 4. 下载zip并校验MD5
            val zipBytes = downloadZip(expectedMd5) ?: run {
                LogUtil.e("$TAG: 下载zip失败，降级使用本地资源")
                return@withContext true
            }

            // 5. 替换资源：删除旧目录 → 解压新资源
            installZip(context, zipBytes, remoteVersion)

            LogUtil.d("$TAG: 热更新完成，版本更新为: $remoteVersion")
            return@withContext true
        } catch (e: Exception) {
            LogUtil.e("$TAG: 热更新异常: ${e.message}")
            e.printStackTrace()
            return@withContext true
        }
    }

    /** 获取远程版本号，校验 code == 200 */
    private suspend fun checkVersion(): String? {
        return try {
            val response = getService().getLastVersion(H5Config.appKey)
            if (response.code == 200 && !response.data.isNullOrEmpty()) {
                response.data
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtil.e("$TAG: 版本校验异常: ${e.message}")
            null
        }
    }

    /** 获取MD5，重试3次，间隔3秒 */
    private suspend fun fetchMd5(): String? {
        // At most three requests; a non-200 code or empty data counts as a failed attempt, the
        // same as an exception.
        repeat(3) { attempt ->
            try {
                val response = getService().getLastFileMd5(H5Config.appKey)
                if (response.code == 200 && !response.data.isNullOrEmpty()) {
                    LogUtil.d("$TAG: 获取MD5成功: ${response.data}")
                    return response.data
                }
            } catch (e: Exception) {
                LogUtil.e("$TAG: 获取MD5失败(第${attempt + 1}次): ${e.message}")
            }
            // No wait after the third attempt, so the worst case adds two 3-second delays.
            if (attempt < 2) delay(3000L)
        }
        return null
    }

    /** 下载zip包并校验MD5，重试3次，间隔3秒 */
    private suspend fun downloadZip(expectedMd5: String): ByteArray? {
        repeat(3) { attempt ->
            try {
                val body = getService().downloadZip(H5Config.appKey)
                // The whole body is read into memory before hashing.
                val zipBytes = body.bytes()
                val actualMd5 = md5Hex(zipBytes)
                // Case-insensitive because md5Hex always produces lowercase hex.
                if (actualMd5.equals(expectedMd5, ignoreCase = true)) {
                    LogUtil.d("$TAG: zip下载成功，MD5校验通过 (${zipBytes.size} bytes)")
                    return zipBytes
                } else {
                    LogUtil.e("$TAG: MD5校验失败 - 期望: $expectedMd5, 实际: $actualMd5")
                }
            } catch (e: Exception) {
                LogUtil.e("$TAG: 下载zip失败(第${attempt + 1}次): ${e.message}")
            }
            if (attempt < 2) delay(3000L)
        }
        return null
    }

    /** 替换资源：临时文件中转 + 解压到filesDir */
    private fun installZip(context: Context, zipBytes: ByteArray, remoteVersion: String) {
        val h5Dir = H5ResourceManager.getH5Dir(context)
        val tempFile = File(context.filesDir, "h5_update.zip")

        // 写入临时zip文件
        FileOutputStream(tempFile).use { it.write(zipBytes) }

        // 删除旧的H5资源目录
        if (h5Dir.exists()) {
            // The old directory is gone before extraction starts; if extraction throws, the stored
            // version stays old and the next load retries.
            h5Dir.deleteRecursively()
        }

        // 解压到filesDir
        FileInputStream(tempFile).use { fis ->
            ZipInputStream(fis).use { zis ->
                H5ResourceManager.extractZip(zis, context.filesDir)
            }
        }

        // 更新版本号
        MMKVUtils.putString("H5LocalVersion", remoteVersion)

        // 写入bundle版本标记文件
        val bundleVersionFile = File(h5Dir, ".bundle_version")
        // Recreates the directory in case the archive did not contain it.
        bundleVersionFile.parentFile?.mkdirs()
        // The marker always holds "1.0.0", whatever remoteVersion is.
        bundleVersionFile.writeText("1.0.0")

        // 删除临时zip文件
        tempFile.delete()

        LogUtil.d("$TAG: 资源替换完成，临时文件已清理")
    }

    private fun getService(): H5ApiService {
        return service
    }

    private fun md5Hex(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        // Each byte becomes two lowercase hex digits, e.g. 0x0A gives "0a", so a 16-byte digest
        // yields 32 characters.
        fun Byte.toHex(): CharSequence = "%02x".format(this)
        return digest.joinToString("") { it.toHex() }
    }
}
