/*
 * Writes a bitmap as a PNG into the app's external cache folder chandao/Images, using a
 * millisecond timestamp as the file name. savePictureToLocal gets an empty file from
 * createImageFile, streams the compressed bytes into it and returns its absolute path.
 */
package com.talrera.chandaobug.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageUtil {
    // 创建文件
    private fun createImageFile(context: Context): File {
        val imagePath = context.externalCacheDir?.path+"/chandao/Images" //这个路径下的文件在应用卸载后自动删除
        val fileFolder = File(imagePath)
        Log.i("Chandao-ImageUtil","保存的图片在" + fileFolder.absolutePath)
        if (!fileFolder.exists()) { //如果不存在目录则创建目录
            fileFolder.mkdirs()
        }
        // Two saves in the same millisecond get the same name, so createNewFile is skipped and the
        // second write replaces the first file's contents.
        val imageName: String = System.currentTimeMillis().toString() + ".png" //文件名使用时间自动生成
        val file = File(fileFolder, imageName)
        if (!file.exists()) {
            file.createNewFile() //创建文件
        }
        return file
    }

    // 保存图片到文件
    fun savePictureToLocal(context: Context, bm: Bitmap): String {
        val file: File = createImageFile(context)
        val bos = BufferedOutputStream(FileOutputStream(file))
        // PNG is lossless, so Android ignores the quality value of 100 here.
        bm.compress(CompressFormat.PNG, 100, bos) //quality代表压缩比例0到100之间,PNG--->(无损压缩)
        bos.flush()
        bos.close()
        return file.absolutePath
    }
}
