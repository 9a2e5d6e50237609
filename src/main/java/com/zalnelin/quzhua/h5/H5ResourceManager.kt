package com.zalnelin.quzhua.h5

import android.content.Context
import com.talrera.compose.util.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * H5 资源管理器
 * 负责将 assets 中的 zip 包解压到宿主私有存储目录，
 * 并根据版本号判断是否需要重新解压。
 */
object H5ResourceManager {

    const val TAG = "H5ResourceManager"

    /**
     * 检查版本并在未就绪时进行解压。
     */
    fun prepare(context: Context): Boolean {
        try {
            // 1. 检查 asset 中是否存在 bundle 包 quzhua.zip
            try {
                // The stream is opened and closed straight away to test whether the archive
                // exists; a missing asset returns true, and the caller then falls back to
                // assets/h5.
                context.assets.open("quzhua.zip").use { /* 仅探测存在性 */ }
            } catch (e: Exception) {
                LogUtil.d("${TAG}: assets中不存在quzhua.zip，跳过解压，使用assets/h5目录")
                return true
            }

            val targetDir = getH5Dir(context)
            val versionFile = File(targetDir, ".bundle_version")

            // 检查本地版本
            val localVer = if (versionFile.exists()) versionFile.readText().trim() else ""

            // Bundle 版本：固定为 1.0.0
            val bundleVer = "1.0.0"

            // Unpacking is skipped only when the stamp matches and the directory exists. A missing
            // stamp reads as an empty string, so a first run always unpacks.
            if (localVer == bundleVer && targetDir.exists()) {
                LogUtil.d("${TAG}: 本地资源版本一致($localVer)，跳过解压")
            } else {
                LogUtil.d("${TAG}: 本地版本($localVer) != Bundle版本($bundleVer)，重新解压")
                // A failure here is caught below and returns false, so callers treat it as not
                // ready.
                unpackAssets(context, targetDir, versionFile)
            }

            return true
        } catch (e: Exception) {
            LogUtil.e("${TAG}: 准备本地资源失败: ${e.message}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 获取 H5 资源目录路径
     */
    fun getH5Dir(context: Context): File {
        return File(context.filesDir, "h5")
    }

    /**
     * 获取 index.html 的 file:// URL
     */
    fun getIndexPath(context: Context): String {
        val dir = getH5Dir(context)
        val index = File(dir, "index.html")
        // index.html is checked rather than the stamp, so a partly unpacked tree with an index
        // still gets served from filesDir.
        return if (index.exists()) {
            "file://${dir.absolutePath}/index.html"
        } else {
            // 回退到 asset
            "file:///android_asset/h5/index.html"
        }
    }

    /**
     * 从 assets/quzhua.zip 解压到 filesDir
     */
    fun unpackAssets(context: Context, targetDir: File, versionFile: File) {
        // 清理旧目录
        if (targetDir.exists()) {
            // The old tree is removed first, so files missing from the new archive do not survive.
            targetDir.deleteRecursively()
        }

        // 解压 zip
        context.assets.open("quzhua.zip").use { input ->
            ZipInputStream(input).use { zipStream ->
                extractZip(zipStream, context.filesDir)
            }
        }

        // 写入版本文件
        versionFile.parentFile?.mkdirs()
        // The stamp is written last, after every entry is extracted. If extraction throws, no
        // matching stamp is left and the next prepare unpacks again.
        versionFile.writeText("1.0.0")
        LogUtil.d("${TAG}: 解压完成，写入版本戳: 1.0.0")
    }

    /**
     * 解压 zip 流到目标目录，跳过 __MACOSX 等系统文件
     */
    fun extractZip(zipStream: ZipInputStream, targetDir: File) {
        var entry = zipStream.nextEntry
        while (entry != null) {
            // 跳过 macOS 系统生成的资源目录
            if (entry.name.contains("__MACOSX")) {
                zipStream.closeEntry()
                entry = zipStream.nextEntry
                continue
            }

            // Entries are resolved against the directory passed in, here filesDir, so the
            // archive's own paths must begin with "h5/" to land in getH5Dir.
            val outFile = File(targetDir, entry.name)
            // 安全检查：防止 zip slip 攻击
            val targetPath = targetDir.canonicalPath
            val outPath = outFile.canonicalPath
            if (outPath != targetPath && !outPath.startsWith(targetPath + File.separator)) {
                // The canonical path must equal the target's canonical path or begin with it
                // followed by a separator. "../" or
                // absolute entry names fail the check and abort the whole unpack.
                throw SecurityException("Zip entry is outside of the target dir: ${entry.name}")
            }

            if (entry.isDirectory) {
                outFile.mkdirs()
            } else {
                // Parents are created because an archive may hold a file without an earlier
                // directory entry.
                outFile.parentFile?.mkdirs()
                FileOutputStream(outFile).use { fos ->
                    zipStream.copyTo(fos)
                }
            }
            zipStream.closeEntry()
            entry = zipStream.nextEntry
        }
    }
}
