/*
 * Extension functions that any receiver can call, including null ones. They forward to app helpers
 * that open a URL, post MsgEvent messages on the default EventBus, show and log toasts, and log a
 * value.
 */
package com.dorsavik.mnshop.kt

import android.content.Context
import com.hjq.toast.ToastUtils
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.service.LogService
import com.dorsavik.mnshop.util.AppUtils
import de.greenrobot.event.EventBus

fun <T : Any?> T.jumpUrl(context: Context?, url: String?) {
    AppUtils.jumpUrl(context, url)
}

fun <T : Any?> T.obtainMsg(what: Int) {
    EventBus.getDefault().post(MsgEvent.obtain(what))
}

fun <T : Any?> T.obtainMsgAny(what: Int, obj: Any) {
    EventBus.getDefault().post(MsgEvent.obtain(what, obj))
}

fun <T : Any?> T.showToast(str: String?) {
    // Null or empty text shows no toast and writes no log.
    val text = str ?: return
    if (text.isEmpty()) return
    ToastUtils.show(text)
    LogService.writeLogx("Toast:$text")
}

fun <T : Any?> T.writeLog(): T {
    LogUtil.d("$this")
    LogService.writeLog(App.mContext, this)
    // Returns the receiver unchanged, so the call can sit inside an expression.
    return this
}
