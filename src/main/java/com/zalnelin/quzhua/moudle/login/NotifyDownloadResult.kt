/*
 * Shows a success or failure toast, then reports the result with no message text on success and
 * "保存失败" on failure.
 */
package com.zalnelin.quzhua.moudle.login

import com.zalnelin.quzhua.bean.DownloadMediaRequest
import com.talrera.compose.util.ToastUtil

/**
 * 通知下载结果
 */
fun WebViewActivity.notifyDownloadResult(isSuccess: Boolean, request: DownloadMediaRequest) {
    val msg = if (isSuccess) "" else "保存失败"
    ToastUtil.show(

        if (isSuccess) "保存成功"
        else msg
    )

    reportDownloadResult(request, isSuccess, msg)
}
