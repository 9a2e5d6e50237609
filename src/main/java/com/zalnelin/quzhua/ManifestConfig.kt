/*
 * Resolves service and page URLs from manifest meta-data. Each property falls back to a built-in
 * default when its key is missing, blank or not a string, or when the lookup fails.
 */
package com.zalnelin.quzhua

import android.content.pm.PackageManager
import android.os.Bundle

/**
 * 读取 AndroidManifest 中 <meta-data> 配置，每次调用时重新读取。
 */
object ManifestConfig {
    const val baseUrlKey = "BASE_URL"
    const val phpUrlKey = "PHP_URL"
    const val releaseH5UrlKey = "RELEASE_H5_URL"
    const val grayH5UrlKey = "GRAY_H5_URL"

    /**
     * Returns null instead of throwing when App.context is not yet set or the package lookup
     * fails.
     */
    fun metaData(): Bundle? {
        return runCatching {
            val app = App.context
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        }.getOrNull()
    }

    /**
     * Unescapes "&amp;" first, so "a?x=1&amp;y=2" becomes "a?x=1&y=2"; a blank result then yields
     * default.
     */
    fun metaString(key: String, default: String): String {
        return metaData()
            ?.getString(key)
            ?.replace("&amp;", "&")
            ?.takeIf { it.isNotBlank() }
            ?: default
    }

    val baseUrl: String
        get() = metaString(baseUrlKey, "https://doll.service.example/")

    val phpUrl: String
        get() = metaString(phpUrlKey, "https://wwjm.service.example/")

    val releaseH5Url: String
        get() = metaString(releaseH5UrlKey, "https://ymjm.pages.example/view?name=app.html")

    val grayH5Url: String
        get() = metaString(grayH5UrlKey, "https://ymjm.pages.example/view?name=app_pre.html&debug=eruda")
}
