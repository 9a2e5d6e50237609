/*
 * Loads payPage with the tn, tranType and payMode extras as query parameters. It closes itself
 * with RESULT_OK once navigation reaches a payResult URL, or with RESULT_CANCELED when the user
 * backs out of its first page.
 */
package com.valbedor.mobilepayment.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbedor.mobilepayment.global.AsyGlobalInfo;
import com.valbedor.mobilepayment.utils.LogUtils;

/**
 * 插件的网页支付页：打开支付服务器的收银台（tn、tranType、payMode），
 * 页面跳到 payResult 或用户返回时关闭，由 MainActivity 查询结果
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing /payResult counts, wherever that text appears; other URLs
                // return false and load in this WebView.
                if (url != null && url.contains("/payResult")) {
                    setResult(RESULT_OK);
                    finish();
                    return true;
                }
                return false;
            }
        });

        // Missing extras become empty values, so all three parameters are always in the query;
        // Uri.Builder encodes them.
        String url = Uri.parse(AsyGlobalInfo.httpURL + "/payPage").buildUpon()
                .appendQueryParameter("tn", nonNull(getIntent().getStringExtra("tn")))
                .appendQueryParameter("tranType", nonNull(getIntent().getStringExtra("tranType")))
                .appendQueryParameter("payMode", nonNull(getIntent().getStringExtra("payMode")))
                .build().toString();
        LogUtils.i("收银台 " + url);
        webView.loadUrl(url);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first, and cancels only on the first page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
