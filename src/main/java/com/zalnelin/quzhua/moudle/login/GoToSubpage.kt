/*
 * Opens url in a new WebViewActivity with the given title, passing 1 and the navigation bar flag
 * along.
 */
package com.zalnelin.quzhua.moudle.login

/**
 * 打開新的 webview 頁面
 */
fun WebViewActivity.goToSubpage(url: String, pageTitle: String?, darkNavigationBar: Boolean) {
    WebViewActivity.start(this, url, pageTitle, 1, darkNavigationBar)
}
