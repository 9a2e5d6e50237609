/*
 * Keeps process-wide mutable screenshot state: the projection result code and intent, the captured
 * bitmap, and a flag for the open edit screen. It also holds the request codes and builds the
 * image cache folder path.
 */
package com.talrera.chandaobug.screenshot

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import com.talrera.chandaobug.floats.ChandaoBugManager
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object MyConst {
    // 开始截屏常链
    @JvmField
    var shotResultCode = 0

    @JvmField
    var shotIntent: Intent? = null

    @JvmField
    var srcBitmap: Bitmap? = null
    // 已经打开 编辑图片界面 可以不用再申请权限弹两次 只需要刷新一次bitmap就可以
    @JvmField
    var onEditBitmapActivity = false

    const val REQUEST_MEDIA_PROJECTION = 8964
    const val REQUEST_SAVE_IMAGE = 8965
    const val REQUEST_SAVE_IMAGE_FINISH = 8966

    @JvmStatic
    fun getImagePath(): String {
        // Returns an empty string while the manager has no Application set, so no folder is
        // created.
        val app: Application = ChandaoBugManager.mApp ?: return ""
        val path = app.externalCacheDir?.path+"/chandao/Images/"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        // File.path drops the trailing slash, so the returned folder path has none.
        return file.path
    }
}
