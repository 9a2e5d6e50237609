/*
 * Describes one media download: request id, type, URL, source, optional file name.
 */
package com.zalnelin.quzhua.bean

data class DownloadMediaRequest(
    val requestId: String,
    val type: String,
    val url: String,
    val source: String,
    val fileName: String?,
)
