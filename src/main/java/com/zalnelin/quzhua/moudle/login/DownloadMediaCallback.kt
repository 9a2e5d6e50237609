/*
 * Turns the outcome of a media download into a report to WebViewActivity for the given request.
 * Failures and a null file are reported on the UI thread with a toast. A real file is first saved
 * to the gallery on an IO coroutine in the activity's lifecycleScope, and the save result is then
 * reported on Main.
 */
package com.zalnelin.quzhua.moudle.login

import androidx.lifecycle.lifecycleScope
import com.zalnelin.quzhua.bean.DownloadMediaRequest
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 下载媒体回调
 */
class DownloadMediaCallback(
    private val request: DownloadMediaRequest,
    private val activity: WebViewActivity
) : HttpDownloadAdapter() {

    override fun onDownloadFail(file: File?, e: Throwable?) {
        super.onDownloadFail(file, e)
        LogUtil.e("媒体下载失败: ${e?.message}")
        activity.runOnUiThread {
            // The toast always shows the fixed failure text. The report carries the throwable's
            // message, and falls back to that text when e or its message is null.
            val errorMessage = e?.message ?: "下载失败"
            ToastUtil.show("下载失败")
            activity.reportDownloadResult(
                request = request,
                success = false,
                message = errorMessage
            )
        }
    }

    override fun onDownloadSuccess(file: File?) {
        super.onDownloadSuccess(file)
        LogUtil.dx("媒体下载成功: ${file?.absolutePath}, source=${request.source}")
        // A success callback with a null file is handled as a failure, with no exception text.
        if (file == null) {
            activity.runOnUiThread {
                ToastUtil.show("下载失败")
                activity.reportDownloadResult(
                    request = request,
                    success = false,
                    message = "下载失败"
                )
            }
            return
        }
        // The gallery save runs off the main thread. Because the job runs in lifecycleScope, it is
        // cancelled when the activity is destroyed, and the report step is then skipped.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val saveSuccess = activity.saveMediaToGallery(file, request)
            withContext(Dispatchers.Main) {
                // An empty message goes with success, and a failed save reuses the fixed failure
                // text.
                activity.reportDownloadResult(
                    request = request,
                    success = saveSuccess,
                    message = if (saveSuccess) "" else "下载失败"
                )
            }
        }
    }
}
