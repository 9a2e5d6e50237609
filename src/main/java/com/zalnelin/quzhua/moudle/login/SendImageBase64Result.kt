/*
 * Passes a Base64 conversion Result to notifyImageBase64Result under the caller's requestId.
 * Exactly one of the two branches runs.
 */
package com.zalnelin.quzhua.moudle.login

import com.talrera.compose.util.LogUtil

/**
 * 发送图片Base64结果给JS
 */
fun sendImageBase64Result(result: Result<String>, activity: WebViewActivity, requestId: String, url: String) {
    result.onSuccess { base64 ->
        activity.notifyImageBase64Result(
            requestId = requestId,
            success = true,
            dataUrl = base64,
            message = ""
        )
    }
    // The url is only logged, not sent. dataUrl is empty, and the message falls back to a fixed
    // text when the exception has none.
    result.onFailure { e ->
        LogUtil.e("远程图片转换Base64失败: ${e.message}, url=$url")
        activity.notifyImageBase64Result(
            requestId = requestId,
            success = false,
            dataUrl = "",
            message = e.message ?: "图片下载失败"
        )
    }
}
