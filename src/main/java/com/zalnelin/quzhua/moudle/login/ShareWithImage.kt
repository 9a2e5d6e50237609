/*
 * Downloads imageUrl as a 120x120 thumbnail, encodes it as PNG into shareParams.imageData, then
 * opens WxShareActivity on the main thread.
 */
package com.zalnelin.quzhua.moudle.login

import android.graphics.Bitmap

import com.talrera.compose.GlideApp
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.share.WxShareActivity
import com.talrera.compose.util.LogUtil

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebViewActivity.shareWithImage(imageUrl: String, shareParams: ShareParams) {
    try {
        // Glide's blocking get() refuses to run on the main thread, so callers must invoke this
        // from a background dispatcher.
        val thumbBitmap: Bitmap = GlideApp.with(this)
            .asBitmap()
            .load(imageUrl)
            .submit(120, 120)
            .get()

        val thumbOutputStream = ByteArrayOutputStream()
        thumbBitmap.compress(Bitmap.CompressFormat.PNG, 100, thumbOutputStream)
        shareParams.imageData = thumbOutputStream.toByteArray()
    } catch (e: Exception) {
        // A failed download only logs, and the share still starts without a thumbnail.
        LogUtil.e("缩略图下载失败: ${e.message}")
    }

    // Needed because the activity may be started from a background dispatcher.
    withContext(Dispatchers.Main) {
        WxShareActivity.start(this@shareWithImage, shareParams)
    }
}
