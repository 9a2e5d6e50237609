/*
 * Hands a JSON string to the page's JavaScript getUserInfo function.
 */
package com.zalnelin.quzhua.moudle.login

/**
 * 将用户信息传给H5
 */
fun WebViewActivity.enterUrl(json: String) {
    viewBinding?.webView?.evaluateJavascript("window.app.getUserInfo($json)", null)
}
