package com.zalnelin.quzhua.moudle.login

import android.webkit.WebView
import kotlinx.coroutines.delay
import org.json.JSONObject

/** 调用 JS 的 nativeJumpUrl；isNoAccess 为 true 时先延后 2 秒 */
suspend fun evaluateNativeJumpUrlDelayed(isNoAccess: Boolean, view: WebView?, linkUrl: String) {
    // The delay only happens when isNoAccess is true; otherwise the JS call runs at once.
    if (isNoAccess) {
        delay(2000)
    }
    // JSONObject.quote escapes the URL into a JS string literal, so quotes in it cannot break the
    // script.
    view?.evaluateJavascript("window.app.nativeJumpUrl(${JSONObject.quote(linkUrl)})", null)
}
