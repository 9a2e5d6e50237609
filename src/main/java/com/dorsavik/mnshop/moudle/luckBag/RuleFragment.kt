/*
 * Loads a server-hosted rule page into a WebView and picks the page variant with an integer type.
 * onViewCreated reads type from the arguments, falling back to the field set by newInstance. It
 * then configures the WebView: JavaScript and DOM storage on, zoom off, single-column layout.
 * Every link the page follows is passed to AppUtils.jumpUrl instead of loading in the view.
 */
package com.dorsavik.mnshop.moudle.luckBag

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.base.AppConfig
import com.dorsavik.mnshop.base.BaseKtFragment
import com.dorsavik.mnshop.databinding.FrUserKnowFullBinding
import com.dorsavik.mnshop.util.AppUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class RuleFragment : BaseKtFragment<FrUserKnowFullBinding>() {
    private var type = 0
    companion object {
        @JvmStatic
        fun newInstance(type: Int = 0): RuleFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = RuleFragment()
            fragment.arguments = args
            // type is kept in the arguments and a field, and sent as the type query parameter of the rule page.
            fragment.type = type
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments win when present; the field is used only when arguments is null.
        type = arguments?.getInt("type", type) ?: type
        viewBinding?.run {
            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(false)
            webView.settings.builtInZoomControls = false
            webView.settings.displayZoomControls = false
            // mixed content compatibility mode
            webView.settings.mixedContentMode = 2
            webView.settings.domStorageEnabled = true
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = false
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.allowFileAccess = true

            // Returning true cancels the WebView's own navigation, so only the first page ever
            // loads here and every link goes through AppUtils.jumpUrl.
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                    AppUtils.jumpUrl(context, url)
                    return true
                }
            }
            // For example, type 1 gives PHP_API_URL followed by client/play/actProtocol?type=1.
            val url = "${AppConfig.PHP_API_URL}client/play/actProtocol?type=${type}"
            LogUtil.dx("RuleFragment url-> $url")
            webView.loadUrl(url)

        }
    }
}
