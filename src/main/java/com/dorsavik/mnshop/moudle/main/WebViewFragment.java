/*
 * Hosts an X5 web page inside a fragment and connects it to the native app in both directions.
 * Pages are loaded with signed request headers, and links using custom schemes are routed to
 * payment apps, Weibo or in-app jumps. The page can call the native side through a JavaScript
 * object named "client", and the native side calls the page's `app.*` functions when EventBus
 * events, activity results or lifecycle changes arrive. Most setup runs inside a `toolbar.post`
 * runnable, so `tag`, `h5Pay`, `standalone` and `toolbarHeight` are only set after the first
 * layout pass. Offline state is recorded in `showNoNet` and shown on screen by `uiHandler` shortly
 * after each page finishes.
 */
package com.dorsavik.mnshop.moudle.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.mnshop.R;
import com.dorsavik.mnshop.base.App;
import com.dorsavik.mnshop.base.AppConfig;
import com.dorsavik.mnshop.base.CompatFragment;
import com.dorsavik.mnshop.bean.Account;
import com.dorsavik.mnshop.bean.WebInfo;
import com.dorsavik.mnshop.bean.WebShareParam;
import com.dorsavik.mnshop.moudle.login.LoginActivity;
import com.dorsavik.mnshop.moudle.room.ShareDialog;
import com.dorsavik.mnshop.util.ALMd5;
import com.dorsavik.mnshop.util.AppUtils;
import com.dorsavik.mnshop.util.MyConstants;
import com.dorsavik.mnshop.util.QuietLoginRunner;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class WebViewFragment extends CompatFragment {

    /**
     * Sent as the Referer header in loadCreditShop, and used as the base URL of the one-shot
     * tenpay redirect document in MyWebViewClient.
     */
    private String referer = AppConfig.PHP_API_URL;

    TextView title;
    WebView webView;
    Toolbar toolbar;
    ConstraintLayout noNetLayout;
    /**
     * Callback from the single-file openFileChooser path, while filePathCallback comes from
     * onShowFileChooser. Each one is given a value once (null when cancelled) and then cleared.
     */
    private ValueCallback<android.net.Uri> uploadMessage;
    private ValueCallback<android.net.Uri[]> filePathCallback;
    private String url;
    private boolean homePage;
    private boolean noToolbar;
    private boolean standalone;
    private boolean reloadOnResume;

    boolean paused;
    private boolean clearHistoryPending;
    private boolean loading;
    /**
     * Read from the "tag" argument after layout. When it is 1, onResume finishes the host activity
     * once the fragment returns from a pause.
     */
    public int tag;
    private boolean h5Pay;

    /**
     * Toolbar height in pixels, measured after layout. It is converted with App.px2dp and sent to
     * the page as headHeight.
     */
    private float toolbarHeight;
    boolean showNoNet = false;
    /**
     * Main-looper handler that applies the page state after load. Any message hides the loading
     * progress and shows either the no-network layout or the WebView, depending on showNoNet. It
     * returns early when the fragment is detached, because its views belong to an activity that is
     * gone.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) return;
            dismissLoadingProgress();
            if (showNoNet) {
                noNetLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                noNetLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    };

    public WebViewFragment() {
    }

    @Override
    protected int getLayoutResource() {
        // The view is inflated from ac_webview in onCreateView, not through this value.
        return 0;
    }


    /**
     * Reads the value AppUtils.getValueByName returns for "hidehead" from targetUrl, or from the
     * fragment's url when targetUrl is empty. Example: "...?hidehead=1" hides the toolbar, and
     * "hidehead=0" shows it unless noToolbar is set. Because the check uses contains("1"), a value
     * such as "10" also hides it.
     */
    private void updateToolbarVisibility(String targetUrl) {
        String hideHead = AppUtils.getValueByName(TextUtils.isEmpty(targetUrl) ? url : targetUrl,
                "hidehead");
        if (noToolbar || (!TextUtils.isEmpty(hideHead) && hideHead.contains("1"))) {
            hide(toolbar);
        } else {
            show(toolbar);
        }
    }

    /**
     * Sets only url, tag and h5pay. The homePage, noToolbar and reload arguments are then read
     * with their default of false.
     */
    public static WebViewFragment newInstance(String url, int tag, boolean h5Pay) {
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putInt("tag", tag);
        b.putBoolean("h5pay", h5Pay);
        WebViewFragment fr = new WebViewFragment();
        fr.setArguments(b);
        return fr;
    }

    private void goBackOrFinish() {
        // Steps back through web history when nothing is loading and history exists. Otherwise it
        // closes the whole host activity, so pressing back on the first page leaves the screen.
        if (!loading && webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    public void back() {
        // Posted to the main thread because the bridge method pageBack calls this from the
        // WebView's JavaScript thread, and WebView navigation must run on the UI thread.
        AppExecutors.mainThread().execute(this::goBackOrFinish);
    }

    /**
     * Gives null to any pending file callback so the page's file input finishes with no file, then
     * clears the field so nothing is delivered twice.
     */
    public void cancelCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Clears cookies and the cache, then reloads url with app headers. The sign is MD5 of (MD5 of
     * timestamp + userId + key) followed by the nonce. Example: timestamp T, user U, nonce N gives
     * encode(encode(T+U+key)+N). Reset showNoNet first so the next page finish hides the
     * no-network layout.
     */
    public void loadCreditShop() {
        showNoNet = false;
        CookieManager.getInstance().removeAllCookies(null);
        webView.clearCache(true);
        // With an empty url nothing loads, but cookies and cache have already been cleared.
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> hashMap = new HashMap<>();
            // Whole seconds since the epoch, as a string. The same value goes into the header and
            // into the signed text.
            String timeStamp = "" + System.currentTimeMillis() / 1000;
            String noncestr = AppUtils.getStringRandom(6);
            hashMap.put("timestamp", timeStamp);
            hashMap.put("key", noncestr);
            hashMap.put("os", "android");
            hashMap.put("version", App.curVersion);
            hashMap.put("sessionId", Account.curSid());
            hashMap.put("Referer", referer);
            // username and sign are only sent when an account with data is loaded. Otherwise the
            // headers carry only the anonymous fields.
            if (App.myAccount != null && App.myAccount.data != null) {
                hashMap.put("username", App.myAccount.data.userId);
                hashMap.put("sign", ALMd5.encode(ALMd5.encode(timeStamp + App.myAccount.data.userId + "SIGN_KEY_PLACEHOLDER") + noncestr));
            }
            System.out.println("header:" + hashMap.toString());
            webView.loadUrl(url, hashMap);
        }
        LogUtil.dx("---mWebView--" + url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9988 is the request code used to launch the WeChat and Alipay apps. In h5Pay mode any
        // return from them, whatever the result code, posts AliPayH5Resp and closes the screen.
        if (h5Pay) {
            if (requestCode == 9988) {
                AliPayH5Resp resp = new AliPayH5Resp();
                EventBus.getDefault().post(resp);
                getActivity().finish();
                return;
            }
        }
        // All other request codes act only on RESULT_OK. Any other result cancels the pending file
        // callbacks.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 520) {
                webView.loadUrl("javascript:app.addr_callback()");
            } else if (requestCode == 1001) {
                webView.reload();
            } else if (requestCode == 2019) {
                // 2019 comes from openFilePicker. A multi-select result arrives as ClipData and
                // becomes one Uri per item.
                if (filePathCallback != null) {
                    String dataString = data.getDataString();
                    Uri[] uris = null;
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        uris = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            uris[i] = item.getUri();
                        }
                    }
                    // When the single data string is present it replaces the ClipData array with a
                    // one-element array. When both are absent, null reaches the page as "no file".
                    if (dataString != null) uris = new Uri[]{Uri.parse(dataString)};
                    filePathCallback.onReceiveValue(uris);
                    filePathCallback = null;
                } else if (uploadMessage != null) {
                    // The single-file callback only receives the primary data Uri, and ignores any
                    // ClipData.
                    uploadMessage.onReceiveValue(data.getData());
                    uploadMessage = null;
                }
            }
        } else {
            cancelCallback();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the whole life of
        // the fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ac_webview, container, false);
    }

    @Override
    public void onDestroy() {
        // Stops loading, detaches child views and the client, then destroys the WebView. Setting
        // the field to null makes later null checks skip it. Exceptions are swallowed so the
        // EventBus unregister below always runs.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    @SuppressLint("NewApi")
    public void onEventMainThread(MsgEvent msgEvent) {
        // EventBus calls this on the main thread for every MsgEvent posted. Each code is mapped to
        // a page callback: for example 2017 calls app.pay_callback('1','alipay',…) with a status,
        // a channel and a message.
        if (msgEvent.what == 2016) {
            webView.evaluateJavascript("app.pay_callback('0','weixin','支付取消')", null);
        } else if (msgEvent.what == 2017) {
            webView.evaluateJavascript("app.pay_callback('1','alipay','支付成功')", null);
        } else if (msgEvent.what == 2016) {
            webView.evaluateJavascript("app.pay_callback('0','alipay','支付取消')", null);
        } else if (msgEvent.what == MyConstants.EVENT_MAIN_FLUSH) {
            injectClientInfo();
        } else if (msgEvent.what == MyConstants.PAY_SUCCESS) {
            if (webView != null) {
                webView.loadUrl("javascript:app.orderSuccess()");
            }
        } else if (msgEvent.what == 2042) {
            if (webView != null) {
                webView.loadUrl("javascript:app.mini_pay_succ('1')");
            }
        } else if (msgEvent.what == MyConstants.EVENT_NETWORK_CHANGE) {
            // The string "true" in obj reloads through loadCreditShop. Any other value shows the
            // no-network layout at once, without waiting for a page load.
            if (TextUtils.equals(msgEvent.obj.toString(), "true")) {
                loadCreditShop();
            } else {
                showNoNet = true;
                noNetLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 通知回调js分享结果
     */
    public void onEventMainThread(ShareRespond event) {
        // Only code 1 is forwarded. Each argument is single-quoted as a JS string, for example
        // code 1, platform "wx" and msg "ok" give app.share_callback('1','wx','ok').
        if (event.code == 1) {
            String msg = "'" + event.code + "','" + event.sharePlatform + "','" + event.msg + "'";
            if (webView != null) {
                webView.loadUrl("javascript:" + "app.share_callback(" + msg + ")");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again in a show/hide transaction, the page is asked to
        // refresh itself through app.refreshWeb.
        if (!hidden) {
            if (webView != null) {
                webView.evaluateJavascript("app.refreshWeb()", null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets onResume tell a return from the background apart from the first resume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after a real pause: with tag 1, coming back to the screen finishes the host
        // activity.
        if (paused) {
            if (tag == 1) {
                if (tag == 1) {
                    getActivity().finish();
                } else {
                    if (reloadOnResume) webView.reload();
                }

            }
        }
    }

    boolean addAddressPending = false;

    @Override
    public void onStart() {
        super.onStart();
        if (addAddressPending) {
            addAddressPending = false;
            webView.loadUrl("javascript:app.addr_callback()");
        }
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        title = view.findViewById(R.id.tv_title);
        toolbar = view.findViewById(R.id.toolbar);
        noNetLayout = view.findViewById(R.id.no_net);
        toolbar.setNavigationOnClickListener(v -> back());
        url = getArguments().getString("url", "");
        homePage = getArguments().getBoolean("homePage", false);
        // Cleared here; onPageFinished then stores the URL of the latest page that finished.
        MyConstants.CACHE_WEB_URL = "";
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbar.getHeight();
                noToolbar = getArguments().getBoolean("noToolbar", false);
                reloadOnResume = getArguments().getBoolean("reload", false);
                // Passing null makes the check use the fragment's own url.
                updateToolbarVisibility(null);
                tag = getArguments().getInt("tag", 0);
                h5Pay = getArguments().getBoolean("h5pay", false);
                // True when hosted by WebViewActivity. onPageFinished then always shows the back
                // icon.
                standalone = getActivity() instanceof WebViewActivity;
                getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
                WebView.setWebContentsDebuggingEnabled(false);
                webView.getSettings().setJavaScriptEnabled(true); //设置使用够执行JS脚本
                webView.getSettings().setTextZoom(100);
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setMixedContentMode(2);
                // Pages see the engine's default user agent with "/anchor" appended.
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "/anchor");
                // Downloads are not saved in the app. The URL is handed to an external browsable
                // activity through ACTION_VIEW.
                webView.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String s1, String contentDisposition, String s2, long l) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
                webView.setWebChromeClient(new MyWebChromeClient());
                webView.setWebViewClient(new MyWebViewClient());
                // Page scripts reach AndroidJavaScript as window.client, for example
                // client.share(json).
                webView.addJavascriptInterface(new AndroidJavaScript(), "client");
                // After a back or forward step, toolbar visibility is worked out again from the
                // hidehead value of the new URL.
                webView.setWebChromeClientExtension(new ProxyWebChromeClientExtension() {
                    @Override
                    public void onBackforwardFinished(int step) {
                        updateToolbarVisibility(webView.getUrl());
                    }
                });

                LogUtil.d("是否使用x5内核:" + (webView.getX5WebViewExtension() != null));
                // In h5Pay mode the url argument is treated as HTML markup and loaded with a null
                // base URL. Otherwise it is loaded as an address with signed headers.
                if (h5Pay) {
                    webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", "");
                } else {
                    loadCreditShop();
                }
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("mall?name=appmall")) {
                        GlobalNoticeFragment.showView(WebViewFragment.this, 3, null);
                    }
                }
                // The retry button reloads through loadCreditShop, which resets showNoNet so the
                // next page finish restores the WebView.
                noNetLayout.findViewById(R.id.tv_net_refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadCreditShop();
                    }
                });
            }
        });
    }

    /**
     * Methods here are called by page script on the WebView's JavaScript thread, not the UI
     * thread. Those that touch the WebView post to AppExecutors.mainThread first.
     */
    public class AndroidJavaScript {
        @JavascriptInterface
        public String getSign(String url) {
            return ALMd5.encode(url + "&" + "key=SIGN_KEY_PLACEHOLDER");
        }

        @JavascriptInterface
        public void share(String params) {
            LogUtil.d("打印js调用:" + params);
            WebShareParam webShareParam = null;
            if (params != null && params.startsWith("{")) {
                webShareParam = JSON.parseObject(params, WebShareParam.class);
            }
            ShareDialog d = ShareDialog.newInstance(fragmentActivity, webShareParam);
            d.showAllowingLoss(getChildFragmentManager(), null);
        }

        @JavascriptInterface
        public void enterShare() {
            AppExecutors.mainThread().execute(() -> {
                if (webView != null) {
                    webView.loadUrl("javascript:" + "app.share_top()");
                }
            });
        }

        @JavascriptInterface
        public void pageBack() {
            back();
        }

        @JavascriptInterface
        public void closePage() {
            // Closes the host activity directly and skips web history, unlike pageBack.
            getActivity().finish();
        }

        @JavascriptInterface
        public void goToWebView(String url) {
            WebViewActivity.toWebView(getActivity(), url);
        }

        @JavascriptInterface
        public void flushShopCar() {
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH));
        }

        @JavascriptInterface
        public void needLogin() {
            if (Account.isSidInvalid()) {
                LoginActivity.startNewTask(App.mContext);
            } else {
                AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
            }
        }

        @JavascriptInterface
        public void refreshDollList() {
            EventBus.getDefault().post(MsgEvent.obtain(1015));
        }

        @JavascriptInterface
        public void refreshOrder() {
            MiniManager.getInstance().sendEvent("refreshOrder", "");
        }

        @JavascriptInterface
        public void getSource(String source) {

        }

        @JavascriptInterface
        public void enterUrl() {
            WebInfo webInfo = new WebInfo();
            webInfo.platform = "Android";
            webInfo.appName = App.mContext.getString(R.string.app_name);
            webInfo.downFrom = App.downLoadUrl;
            webInfo.version = App.curVersion;
            webInfo.imei = MyConstants.IMEI;
            webInfo.userId = Account.curUid();
            webInfo.sessionId = Account.curSid();
            webInfo.headHeight = App.px2dp(toolbarHeight);
            webInfo.wechatType = App.myAccount.data.switchData.wechatPay;
            webInfo.newSeckill = 1;
            webInfo.payMethod = 1;
            String jsonStr = new Gson().toJson(webInfo);
            // The JSON is built on the bridge thread, and only the WebView call is posted to the
            // main thread.
            AppExecutors.mainThread().execute(() -> callGetUserInfo(jsonStr));
        }

        private void callGetUserInfo(String jsonStr) {
            if (webView != null) {
                // The JSON is placed inline as an object-literal argument, not as a quoted string.
                webView.loadUrl("javascript:" + "app.getUserInfo(" + jsonStr + ")");
            }
        }

    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * One-shot flag for each client instance. It lets the tenpay redirect document load only
         * once.
         */
        boolean tenpayRetryPending = true;

        @Override
        public void onPageFinished(WebView view, String url) {
            MyConstants.CACHE_WEB_URL = url;
            loading = false;
            if (clearHistoryPending) webView.clearHistory();
            clearHistoryPending = false;
            if (!standalone && !webView.canGoBack()) {
                if (!webView.canGoBack()) {
                    toolbar.setNavigationIcon(null);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            } else {
                toolbar.setNavigationIcon(R.drawable.cy_icon_fanhui);
            }
            // Dropping any queued message first means several quick page finishes lead to one UI
            // update 100 ms after the last one, using the latest showNoNet.
            uiHandler.removeMessages(666);
            uiHandler.sendEmptyMessageDelayed(666, 100);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // window.clientInfo is written again at the start of every navigation.
            injectClientInfo();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.dx("WebView Error code=" + error.getErrorCode() + " msg:" + error.getDescription() + " request="
                    + JSON.toJSONString(request));
            // Only main-frame failures with error code -2 or -6 mark the page offline. Failed
            // sub-resources are ignored. The flag takes effect when uiHandler next runs after a
            // page finishes.
            if (request != null && request.isForMainFrame()
                    && (error.getErrorCode() == -2 || error.getErrorCode() == -6)) {
                showNoNet = true;
            }
        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load rather than proceeding.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) return false;
            Log.d("wetool", "shouldOverrideUrlLoading: " + url);
            if (url.startsWith("weixin://")) {//微信支付
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // Launched with 9988 so that, in h5Pay mode, returning from the payment app
                    // closes this screen. If no app can open the URL, the exception leads to a
                    // toast.
                    startActivityForResult(intent, 9988);
                } catch (Exception e) {
                    ToastUtil.show("请检查手机是否安装微信");
                }
                return true;
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {//支付宝支付
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivityForResult(intent, 9988);
                } catch (Exception e) {
                    ToastUtil.show("请检查手机是否安装支付宝");
                }
                return true;
            } else if (url.startsWith("sinaweibo://")) {// 新浪微博
                try {
                    Intent weibo = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(weibo);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("请安装微博客户端");
                    Intent weibo = new Intent("android.intent.action.VIEW", Uri.parse("https://c.weibo.cn/client/guide/download"));
                    startActivity(weibo);
                }
                return true;
            } else if (url.startsWith("app://")) {
                if (url.startsWith("app://return")) {
                    webView.goBack();
                } else {
                    AppUtils.jumpUrl(requireContext(), url);
                }
                if (url.contains("app://addAddress")) addAddressPending = true;
                return true;
            } else if (homePage) {
                WebViewActivity.toWebView(getContext(), url);
                return true;
            } else {
                if (url.contains("wx.tenpay.com")) {
                    String version = Build.VERSION.RELEASE;
                    // On Android 4.4.3 and 4.4.4 the first tenpay link loads a tiny document, with
                    // referer as its base URL, whose script then navigates to the link. Later
                    // tenpay links return false so the WebView loads them directly.
                    if ("4.4.3".equals(version) || "4.4.4".equals(version)) {
                        if (tenpayRetryPending) {

                            String data = "<script>window.location.href=\"" + url + "\";</script>";
                            view.loadDataWithBaseURL(referer, data,
                                    "text/html", "utf-8", null);
                            tenpayRetryPending = false;
                        }
                        return false;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }


    /**
     * Opens a document chooser limited to openable files of the given MIME type. Its result
     * returns to onActivityResult under request code 2019.
     */
    private void openFilePicker(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        Intent fileIntent = Intent.createChooser(intent, "File Browser");
        startActivityForResult(fileIntent, 2019);
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Copies each page title into the toolbar's title view.
            WebViewFragment.this.title.setText(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebViewFragment.this.filePathCallback = filePathCallback;
            String acceptType = "*/*";
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                acceptType = fileChooserParams.getAcceptTypes()[0];
            }
            if (TextUtils.isEmpty(acceptType)) {
                acceptType = "*/*";
            }
            openFilePicker(acceptType);
            return true;
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            super.openFileChooser(uploadMsg, acceptType, capture);

            uploadMessage = uploadMsg;
            if (TextUtils.isEmpty(acceptType)) acceptType = "*/*";
            openFilePicker(acceptType);
        }
    }

    /**
     * Serialises a WebInfo with Gson and runs "window.clientInfo={…}", so page script can read
     * app, user and session details. Called when a page starts and on EVENT_MAIN_FLUSH.
     */
    private void injectClientInfo() {

        WebInfo webInfo = new WebInfo();
        webInfo.platform = "Android";
        String appName = App.mContext.getString(R.string.app_name);
        webInfo.appName = appName;
        webInfo.downFrom = App.downLoadUrl;
        webInfo.version = App.curVersion;
        webInfo.imei = MyConstants.IMEI;
        webInfo.userId = Account.curUid();
        webInfo.sessionId = Account.curSid();
        webInfo.headHeight = App.px2dp(toolbarHeight);
        String jsonStr = new Gson().toJson(webInfo);
        String evalCode = String.format("window.clientInfo=%s", jsonStr);
        webView.evaluateJavascript(evalCode, null);
    }


}
