/*
 * Intercepts http(s) navigation in a popup WebView. It sends the URL either to the privacy page or
 * into newWindow, then destroys the popup.
 */
package com.zalnelin.quzhua.moudle.login

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewOnCreateWindowClient(
    private val openPrivacy: Boolean,
    private val activity: WebViewActivity,
    private val newWindow: WebView?
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request or url leaves loading to the WebView.
        val url = request?.url?.toString() ?: return false
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (openPrivacy) {
                activity.openPrivacyPage(url)
            } else {
                newWindow?.loadUrl(url)
            }
            // The popup is destroyed after the hand-off. The activity's popupWebView is cleared
            // only if it still points at this view.
            view?.destroy()
            if (activity.popupWebView === view) {
                activity.popupWebView = null
            }

            return true
        }
        // Other schemes are not intercepted.
        return false
    }
}
