/*
 * Turns HTML into TextView content and wraps Retrofit calls as suspend functions.
 * setRichTextContent strips an attribute and runs preprocessHtml, whose regex sends each colored
 * span opening through replaceColorStyle to become a hex font tag. Each image gets a placeholder
 * from createHtmlImageDrawable, which scaleDrawableToView swaps for the loaded bitmap on the UI
 * thread. The suspend helpers resume the coroutine from a Tcallback's onCallback.
 */
@file:JvmName("ComposeExtensionKt")

package com.talrera.compose.kt

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.hjq.toast.ToastUtils
import com.talrera.compose.bean.LogInfo
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.InternalMovementMethod
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.UrlDrawable
import de.greenrobot.event.EventBus
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call

// 工具：将 html 中颜色样式标签中的 rgb 替换为 #RRGGBB
internal fun replaceColorStyle(matchResult: MatchResult): CharSequence {
    // Group 1 is either a #-prefixed word or the whole rgb(...) text.
    val colorHex = matchResult.groupValues[1]

    val hexFinal = if (!colorHex.startsWith("#")) {
        // rgb(...) 转换为 #RRGGBB
        val (r, g, b) = colorHex
            .removePrefix("rgb(")
            .removeSuffix(")")
            .split(",")
            .map { it.trim().toInt() }
        "#%02X%02X%02X".format(r, g, b)
    } else {
        colorHex
    }


    // The match stops after the optional semicolon, so the source's trailing quote and > close
    // this tag: <span style="color: rgb(255, 0, 16);"> becomes <font color ="#FF0010">.
    return " <font color =\"${hexFinal}"
}
internal fun createHtmlImageDrawable(view: TextView, source: String): Drawable {
    // 构造占位符，完成之前的处理
    val placeholder = ColorDrawable(Color.LTGRAY).apply {
        setBounds(0, 0, 100, 100)
    }

    // 创建一个UrlDrawable来存储图片
    val urlDrawable = UrlDrawable().apply {
        addLevel(0, 0, placeholder)
        setBounds(0, 0, 100, 100)
    }

    // 加载图片
    LUtils.loadOnlyForHtmlSupport(view.context, source, object : LUtils.DownOnlyListener {
        override fun failed(placeHolder: Drawable) {
            urlDrawable.setDrawable(placeHolder)
        }

        override fun success(resource: Bitmap) {
            val bitmapDrawable = BitmapDrawable(view.context.resources, resource)
            // Posted so scaling runs on the UI thread.
            view.post { scaleDrawableToView(view, bitmapDrawable, urlDrawable) }
        }
    })

    return urlDrawable
}

private fun scaleDrawableToView(view: TextView, drawable: BitmapDrawable, urlDrawable: UrlDrawable) {
    val availableWidth = view.width - view.paddingLeft - view.paddingRight
    // An unmeasured view keeps the placeholder shown.
    if (availableWidth <= 0) return

    var scaleFactor = 1.0f
    // Only shrinks: width 720 with 20+20 padding gives 680, so a 1360x800 image scales by 0.5 to
    // 680x400.
    if (drawable.intrinsicWidth > availableWidth) {
        scaleFactor = availableWidth.toFloat() / drawable.intrinsicWidth.toFloat()
    }

    val newWidth = (drawable.intrinsicWidth * scaleFactor).toInt()
    val newHeight = (drawable.intrinsicHeight * scaleFactor).toInt()

    drawable.setBounds(0, 0, newWidth, newHeight)
    urlDrawable.setDrawable(drawable)
    view.text = view.text // 触发重新绘制
}

// 提取的正则替换逻辑
internal fun preprocessHtml(htmlSource: String): String {
    val regex = "<span style=\"color:\\s*(#\\w+|rgb\\([^)]+\\));?".toRegex()
    return regex.replace(htmlSource, ::replaceColorStyle)
}

/**
 * 设置富文本内容
 *
 * @param textView TextView
 * @param htmlSource html内容
 */
fun setRichTextContent(textView: TextView, htmlSource: String, listen: LUtils.DoNextListener) {
    // Empty input leaves the view's existing text and movement method untouched.
    if (!TextUtils.isEmpty(htmlSource)) {
        val preprocessedHtml = preprocessHtml(htmlSource.replace(" xss=\"removed\"", ""))
        LogUtil.dx("合规信息：处理后的 -> $preprocessedHtml")

        val imageGetter = Html.ImageGetter { source ->
            createHtmlImageDrawable(textView, source)
        }

        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(preprocessedHtml, Html.FROM_HTML_MODE_COMPACT, imageGetter, null)
        } else {
            Html.fromHtml(preprocessedHtml, imageGetter, null)
        }
        textView.movementMethod = ScrollingMovementMethod.getInstance()
        textView.movementMethod = InternalMovementMethod(listen)
    }
}


@Deprecated("请使用responseV2,V2写法无需try catch，且功能支持接收空返回值")
suspend inline fun <T> Call<T>.response(): T? =
    suspendCoroutine {
        enqueue(object : Tcallback<T>(){
            override fun onCallback(ret: T?, code: Int) {
                // Only a positive code counts as success; ret may still be null.
                if (code>0){
                    it.resume(ret)
                } else {
                    // Callers must catch this, since it is rethrown at the suspension point.
                    it.resumeWithException(RuntimeException("code is$code"))
                }
            }
        })
    }


suspend inline fun <T> Call<T>.responseV2(acceptNullData: Boolean= false): T =
    suspendCoroutine {
        // Resumes with whatever Tcallback passes, whatever the code; if onCallback never fires,
        // the coroutine stays suspended.
        enqueue(object : Tcallback<T>(){
            override fun onCallback(ret: T, code: Int) {
                it.resume(ret)
            }
        }.acceptNullData(acceptNullData))
    }


suspend inline fun <T> Call<T>.responseWeb(): T =
    suspendCoroutine {
        enqueue(object : Tcallback<T>(){
            override fun onCallback(ret: T, code: Int) {
                it.resume(ret)
            }
        }.showToast(false))
    }

inline fun <T> T.showToast(msg:String?){
    if (msg.isNullOrEmpty()){
        return
    } else {
        ToastUtils.show(msg)
        val logInfo = LogInfo(msg)
        // Subscribers on the default EventBus receive each shown message as a LogInfo.
        EventBus.getDefault().post(logInfo)
    }
}

inline fun <T> T.writeLog(): T {
    LogUtil.dx("$this")
    // Returning the receiver lets this be chained inside an expression.
    return this
}
