/*
 * Shows a protocol page in a WebView, and the page is chosen by an integer type. newInstance
 * stores the type in the arguments, and onViewCreated reads it back, configures the WebView and
 * loads a URL built from it. Any link the page then opens is handed to AppUtils.jumpUrl rather
 * than loaded by the WebView.
 */
package com.dorsavik.mnshop.moudle.common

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
    private var type = 0;

    companion object {
        @JvmStatic
        fun newInstance(type:Int = 0): RuleFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = RuleFragment()
            fragment.arguments = args
            // type is also kept in the Bundle, so a recreated fragment keeps it.
            fragment.type = type
            return fragment
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This falls back to the field's value when the key is absent or arguments is null, so a
        // plain newInstance() gives type 0.
        type = arguments?.getInt("type", type) ?: type

        viewBinding?.run {
            webView.settings.javaScriptEnabled = true
            webView.settings.supportZoom = false
            webView.settings.builtInZoomControls = false
            webView.settings.displayZoomControls = false
            // 2: mixed content compatibility mode
            webView.settings.mixedContentMode = 2
            webView.settings.domStorageEnabled = true
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = false
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.allowFileAccess = true

            webView.webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from navigating by itself, so every link tapped
                // on the page goes through AppUtils.jumpUrl; the initial loadUrl below does not
                // pass through here.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    AppUtils.jumpUrl(context, url)
                    return true
                }
            }

            // For example, type 3 requests client/play/actProtocol?type=3 under PHP_API_URL.
            val url = AppConfig.PHP_API_URL + "client/play/actProtocol?type=$type"
            LogUtil.dx("RuleFragment url-> $url")
            webView.loadUrl(url)
        }

    }
}
