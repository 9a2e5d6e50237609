/*
 * Hosts an H5 page in a WebView and bridges it to native login, binding, avatar authorization,
 * payment, sharing, mini-program launch, image conversion and media download. The page calls the
 * object registered as "client", whose methods run off the main thread and mostly hand work to it;
 * results return as JavaScript run through evaluateJavascript. Third-party results and push jumps
 * arrive as EventBus events, so registration in onCreate must pair with unregistration in
 * onDestroy. authMode is set by the bridge before a login and read then reset by the result
 * handler; the hidden pay WebView and popup WebView must be destroyed and nulled once finished.
 */
package com.zalnelin.quzhua.moudle.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.bean.AppInfo
import com.zalnelin.quzhua.bean.DownloadMediaRequest
import com.zalnelin.quzhua.bean.SimpleInfo
import com.zalnelin.quzhua.bean.WebInfo
import com.zalnelin.quzhua.databinding.ActivityWebViewBinding
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.zalnelin.quzhua.thirdparty.ThirdPartySdkBridge
import com.talrera.compose.GlideApp
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.share.WxShareActivity
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.push.MixPushManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import de.greenrobot.event.EventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * h5解析器
 */
class WebViewActivity : BaseKotlinActivity<ActivityWebViewBinding>() {

    /**
     * Page address from EXTRA_URL; also the fallback source address when the WebView has no
     * current url, as in shouldInterceptUrl and onCreateWindow.
     */
    private var url: String? = null
    /**
     * Fixed toolbar title; when null, onPageFinished uses the loaded page's own title.
     */
    private var title: String? = null
    /**
     * Value 1 forces the toolbar to show on every finished page, whatever hidehead says.
     */
    private var pageType: Int = 0
    /**
     * Read only by applyDarkToolbar, which does nothing while this is false.
     */
    private var darkToolbar = false

    /**
     * Decides how a ThirdPartyRespond is turned into a page callback. The bridge methods set it
     * before starting a login, and the result handler puts it back to "login" after a bind or a
     * failed bind.
     */
    private var authMode = "login" // "login" | "bind" | "avatar"

    /**
     * 用于加载支付 HTML form 的隐藏WebView
     */
    private var payWebView: WebView? = null

    /**
     * 页面是否已加载完成（用于推送跳转）
     */
    private var pageLoaded = false

    /**
     * window.open 打开的弹窗 WebView
     */
    var popupWebView: WebView? = null

    /**
     * Reads the launch extras, sets up insets, configures the main WebView and its clients, then
     * loads the URL. The WebView must be configured before loadUrl, so the load is the last step.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initData() {
        // EXTRA_URL must be present: the final loadUrl uses url!! and throws when it is missing.
        url = intent.getStringExtra(EXTRA_URL)
        title = intent.getStringExtra(EXTRA_TITLE)
        pageType = intent.getIntExtra(EXTRA_TYPE, 0)
        darkToolbar = intent.getBooleanExtra(EXTRA_DARK_TOOLBAR, false)
        // Starts with the root padded below the status bar; onPageFinished clears this padding
        // once the toolbar is shown.
        setStatusBarPaddingOnly(true)
        // Keeps the WebView container clear of the keyboard and navigation bar for the whole life
        // of the page.
        setupInsetsListener()
        // Everything below only runs when the binding exists; without it no clients are attached,
        // but loadUrl is still attempted.
        viewBinding?.webView?.let { webView ->
            webView.setBackgroundColor(Color.TRANSPARENT)
            // Script, DOM storage and database are turned on because the page drives all native
            // features through JavaScript calls.
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                //是否启用数据库；默认不启用
                databaseEnabled = true
                //是否使用宽视角
                useWideViewPort = true
                //是否将图片调整到适合webView的大小
                loadWithOverviewMode = true
                //是否支持缩放；默认true
                setSupportZoom(true)
                // Pinch zoom stays active while the on-screen zoom buttons are hidden.
                builtInZoomControls = true
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                // File and content URIs may load, but pages from file URLs get no access to other
                // file or cross-origin content, per the two settings that follow.
                allowFileAccess = true
                allowContentAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                defaultTextEncodingName = "UTF-8"
                // 设置支持插件
                pluginState = WebSettings.PluginState.ON
                setGeolocationEnabled(true)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // 允许混合内容
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Both settings are needed for window.open to reach onCreateWindow; without
                // multiple-window support the WebView opens the link in the same window and the
                // popup handling never runs.
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)  //重点：允许开启多窗口
                // Appends a fixed marker to the default user agent rather than replacing it, so
                // the original engine and version text stays in the header.
                val userAgent = userAgentString
                userAgentString = "$userAgent/_isH5App_android_xc"
            }
            // Exposes AndroidJavaScript to page scripts as window.client.
            webView.addJavascriptInterface(AndroidJavaScript(), "client")
            webView.webViewClient = object : WebViewClient() {

                //页面加载完成
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // appInfoSent lives in the companion object, so the app info is pushed once
                    // per process, on the first page finished in any instance of this activity,
                    // not once per page.
                    if (!appInfoSent) {
                        appInfoSent = true
                        sendAppInfoToH5(view)
                    }
                    if (url != null) {
                        // Reduces to: show the toolbar when the URL has hidehead=0 or pageType is
                        // 1. For example pageType 0 with "?hidehead=1" hides it, while pageType 1
                        // with the same URL shows it.
                        if (url.contains("hidehead=0") || (pageType == 1 && !url.contains("hidehead=0"))
                        ) {
                            viewBinding?.toolbar?.visibility = View.VISIBLE
                            // Title priority is the launch extra, then the title reported for the
                            // finished page, then the main WebView's title.
                            val pageTitle = title ?: view?.title ?: webView.title
                            viewBinding?.title?.setText(pageTitle)
                            applyDarkToolbar()
                            // The toolbar now sits at the top, so the root's status-bar padding is
                            // removed.
                            setStatusBarPaddingOnly(false)
                        } else {
                            viewBinding?.toolbar?.visibility = View.GONE
                        }
                    }
                    // From here push jump events are run on the page right away instead of being
                    // cached in App.pendingPushInfo.
                    pageLoaded = true
                    // Runs any jump that arrived while the page was still loading; it is checked
                    // on every finished page, not only the first.
                    checkPendingPushInfo(view)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?,
                ) {
                    // Any certificate error aborts the load; there is no path that proceeds past
                    // it.
                    handler?.cancel() // 证书错误时取消加载
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // Requests without a URL fall through to the WebView's default handling.
                    val url = request?.url?.toString() ?: return false
                    // 普通网页链接
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        //协议页拦截
                        if (shouldInterceptUrl(view, url)) {
                            // Leaving a protocol page for an ordinary link opens the target in a
                            // new instance of this activity, styled as the privacy page, instead
                            // of inside the current page.
                            openPrivacyPage(url)
                            return true
                        }
                        // Plain web links are loaded by the WebView itself.
                        view?.loadUrl(url)
                        return false
                    } else if (url.startsWith("app://")) {
                        handleInternalAppLink(url)
                        return true
                    } else {
                        // 其他 scheme 交给系统或其他应用处理
                        try {
                            // Other schemes are offered to the system; with no handler the
                            // exception is logged and true is still returned so the WebView never
                            // tries to load the scheme itself.
                            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                }
            }
            // 加入chrome支持
            webView.webChromeClient = object : WebChromeClient() {

                /**
                 * 拦截 window.open，用新的弹窗 WebView 接管新窗口
                 */
                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?,
                ): Boolean {
                    // Without a transport the new window cannot be wired up, so returning false
                    // lets the WebView refuse the window.
                    val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false

                    // 根据来源页面判断是否拦截
                    val sourceUrl = view?.url ?: this@WebViewActivity.url
                    // Fixed when the window is created: a popup opened from a protocol page turns
                    // any URL it loads into a new privacy page.
                    val shouldIntercept = isProtocolUrl(sourceUrl)

                    // 释放上一个未处理的 popupWebView
                    popupWebView?.destroy()

                    // 创建新的弹窗 WebView
                    val newWebView = WebView(this@WebViewActivity).apply {
                        webViewClient = PopupWebViewClient(shouldIntercept, view)
                    }
                    popupWebView = newWebView
                    // The new WebView has to be put in the transport before sendToTarget, which
                    // hands it back to the engine to load the window's content.
                    transport.webView = newWebView
                    resultMsg.sendToTarget()
                    return true
                }

                // Returning true takes ownership of filePathCallback, which startFileChooser
                // stores and the launcher result later answers.
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?,
                ): Boolean {
                    LogUtil.dx("WebViewActivity 打开文件选择器")
                    startFileChooser(filePathCallback, fileChooserParams)
                    return true
                }
            }
        }
        LogUtil.dx("WebView 链接-> $url")
        // The page load starts only after the settings, bridge and clients above are attached.
        viewBinding?.webView?.loadUrl(url!!)
    }

    /**
     * 应用深色标题栏和状态栏样式。
     */
    fun applyDarkToolbar() {
        // Only pages launched with darkToolbar get the dark style; otherwise the theme colours
        // stay.
        if (!darkToolbar) return
        val playerColor = Color.rgb(19, 19, 19)
        viewBinding?.toolbar?.setBackgroundColor(playerColor)
        // mutate gives this toolbar its own copy of the icon drawable, so the white tint does not
        // spread to other users of the same drawable.
        viewBinding?.toolbar?.navigationIcon?.mutate()?.setTint(Color.WHITE)
        viewBinding?.title?.setTextColor(Color.WHITE)
        window.statusBarColor = playerColor
        // Light status bar appearance is switched off so status bar icons draw light on the dark
        // bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }

    /**
     * Installs the back handling and registers for EventBus events before any page or event can
     * use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册自定义返回回调
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Web history is used first; while the page reports media playing, back is swallowed
            // and neither goes back nor closes the screen.
            override fun handleOnBackPressed() {
                val webView = viewBinding?.webView
                // 如果当前的 WebView 有返回页面
                if (webView != null && webView.canGoBack()) {
                    // 如果正在播放就停止返回事件
                    if (!playing) {
                        // 返回网页上一页
                        webView.goBack()
                    }
                    // Returning here consumes the back press even when playing blocked goBack.
                    return
                }
                // WebView 无法返回时交给系统处理，调用前先禁用自身，防止循环触发 handleOnBackPressed
                isEnabled = false
                // With this callback disabled the dispatcher falls back to the default action,
                // usually finishing the activity; it is re-enabled after so later presses come
                // here again.
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
        //注册eventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Releases everything that could outlive the screen: event registration, the hidden pay
     * WebView, the popup, then the main WebView.
     */
    override fun onDestroy() {
        //反注册eventBus
        EventBus.getDefault().unregister(this)
        // Removes the pay WebView from the layout before it is destroyed.
        releaseWebView()
        popupWebView?.destroy()
        popupWebView = null
        // The main WebView is loaded with an empty page and its history cleared before destroy so
        // the page's scripts and media stop first.
        viewBinding?.webView?.let { webView ->
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            webView.destroy()
        }
        // super.onDestroy comes last so the view binding is still usable for the cleanup above.
        super.onDestroy()
    }

    /**
     * Turns a third-party auth result into a callback into the page. Code 1 is success; other
     * codes are failures, and code 3 fails without a toast. Where the result goes depends on
     * authMode: avatar, bind or login.
     */
    fun onEventMainThread(respond: ThirdPartyRespond) {
        if (respond.code != 1) {
            LogUtil.dx("第三方回调失败: code=" + respond.code)
            if (respond.code != 3) {
                ToastUtil.show(if (authMode == "bind") "绑定失败！" else "操作失败！")
            }
            if (authMode == "bind") {
                // The bind callback receives the string '-1' on failure; a failed login or avatar
                // request sends nothing to the page.
                viewBinding?.webView?.evaluateJavascript("window.app.thirdBindCallback('-1')", null)
                authMode = "login"
            }
            return
        }
        // 授权头像昵称
        if (authMode == "avatar") {
            // The avatar path needs both nick and avatar; a null user or field throws from the !!
            // operators.
            val json = JsonUtils.toJson(
                SimpleInfo(
                    respond.user!!.nick!!,
                    respond.user!!.avatar!!
                )
            )
            LogUtil.dx("授权头像昵称回传给H5: $json")
            runOnUiThread {
                viewBinding?.webView?.evaluateJavascript(
                    "window.app.authAvatarCallback(${JSONObject.quote(json)})",
                    null
                )
            }
            return
        }
        // Maps SDK platform names onto the names the page expects; "wx" becomes "weixin", "douyin"
        // becomes "byteDanceApplets", and any other platform passes through as is.
        val loginType = when (respond.platform) {
            "wx" -> "weixin"
            "douyin" -> "byteDanceApplets"
            else -> respond.platform
        }
        // 构建loginData
        val loginData = HashMap<String, String?>()
        if (authMode == "bind") {
            // Binding prefers unionId, then openId, then an empty string; login uses only unionId
            // as the token.
            loginData["thirdId"] = respond.user?.unionId ?: respond.user?.openId ?: ""
            loginData["thirdType"] = loginType
        } else {
            loginData["loginType"] = loginType
            loginData["loginToken"] = respond.user?.unionId ?: ""
        }
        loginData["nickName"] = respond.user?.nick ?: ""
        loginData["avatar"] = respond.user?.avatar ?: ""
        loginData["accessToken"] = respond.user?.accessToken ?: ""
        loginData["openId"] = respond.user?.openId ?: ""
        loginData["model"] = Build.MODEL
        loginData["brand"] = Build.BRAND
        loginData["imei"] = App.context.oaid
        // Only for "honour" and "huawei" results, the user's city field is sent as huaweiUnionId.
        if (respond.platform == "honour" || respond.platform == "huawei") {
            loginData["huaweiUnionId"] = respond.user?.city
        }
        // Null values in the map are serialized by JsonUtils; the huaweiUnionId entry may be null
        // when city is missing.
        val loginDataJson = JsonUtils.toJson(loginData)
        LogUtil.dx("发送第三方${if (authMode == "bind") "绑定" else "登录"}数据给H5")
        runOnUiThread {
            // The bind callback is given the JSON as an object literal, while the login callback
            // is given it quoted as a string.
            if (authMode == "bind") {
                viewBinding?.webView?.evaluateJavascript(
                    "window.app.thirdBindCallback($loginDataJson)",
                    null
                )
            } else {
                viewBinding?.webView?.evaluateJavascript(
                    "window.app.thirdLoginCallback(" + JSONObject.quote(loginDataJson) + ")",
                    null
                )
            }
            // Reset inside the posted block so authMode is still the value the branch above tested
            // when the callback is sent.
            authMode = "login"
        }
    }

    /**
     * Handles push jump requests; only events whose what is 2043 are used, and all others are
     * ignored.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == 2043) {
            val obj = event.obj
            // The payload is either Pair(url, confirmed) or just a url String; anything else
            // yields no url and nothing happens.
            val jumpUrl = when (obj) {
                is Pair<*, *> -> obj.first as? String
                is String -> obj
                else -> null
            }
            // A bare String payload, or a Pair whose second value is not a Boolean, gives
            // confirmed false.
            val confirmed = ((event.obj as? Pair<*, *>)?.second as? Boolean) ?: false
            if (!jumpUrl.isNullOrEmpty()) {
                val webView = viewBinding?.webView
                // Before the first page finishes, the jump is stored on App; checkPendingPushInfo
                // runs it from onPageFinished.
                if (pageLoaded && webView != null) {
                    evaluateNativeJumpUrl(webView, jumpUrl, confirmed)
                    return
                }
                // 页面未就绪时先缓存，待页面加载完成后再处理
                App.pendingPushInfo = Pair(jumpUrl, confirmed)
            }
        }
    }

    /**
     * Every return to the foreground, first start included, dispatches a fk-native-resume event to
     * the page with the current time.
     */
    override fun onResume() {
        super.onResume()
        // 通知H5 App已切回前台
        viewBinding?.webView?.evaluateJavascript(
            "window.dispatchEvent(new CustomEvent('fk-native-resume', { detail: { timestamp: Date.now() } }));",
            null
        )
        // 隐藏WebView已加载过支付form，回到前台时释放并通知H5
        if (payWebView != null) {
            // Any resume while the hidden pay WebView exists is read as the end of the payment:
            // the view is released and the page is told 'success'. The result is not checked
            // further.
            releaseWebView()
            viewBinding?.webView?.evaluateJavascript("window.app.nativePayCallback('success')", null)
        }
    }

    /**
     * Intercept only when leaving a protocol page for a non-protocol URL. For example a protocol
     * page linking to a normal https page gives true, while protocol-to-protocol or
     * normal-to-anything gives false.
     */
    fun shouldInterceptUrl(view: WebView?, newUrl: String?): Boolean {
        if (isProtocolUrl(newUrl)) return false
        return isProtocolUrl(view?.url ?: url)
    }

    /**
     * 处理内部协议链接（app://）。
     * 目前仅支持拉起小程序。
     */
    fun handleInternalAppLink(url: String) {
        LogUtil.dx("跳转内部app链接: url=$url")
        if (url.contains("miniProgram")) {
            val miniId = Regex("miniId=([^&]+)").find(url)?.groupValues?.get(1) ?: ""
            val miniPath = Regex("path=(.+?)&miniId=").find(url)?.groupValues?.get(1) ?: ""
            if (miniId.isNotEmpty()) {
                launchWxMiniProgram(miniId, miniPath)
            } else {
                LogUtil.e("跳转小程序参数缺失: miniId为空, url=$url")
            }
        }
    }

    /**
     * 文件选择结果
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * 文件选择器启动器
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultUris = if (result.resultCode == RESULT_OK) {
            // Multiple selections come back in clipData, a single one in data; clipData is checked
            // first because some pickers fill both.
            val data = result.data
            when {
                data?.clipData != null -> {
                    // 多选
                    Array(data.clipData!!.itemCount) { i ->
                        data.clipData!!.getItemAt(i).uri
                    }
                }

                data?.data != null -> {
                    // 单选
                    arrayOf(data.data!!)
                }

                else -> null
            }
        } else {
            // Cancel or failure answers with null, which tells the WebView that no file was
            // chosen.
            null
        }
        // The callback is answered once and then cleared, so a later chooser starts with a new
        // one.
        filePathCallback?.onReceiveValue(resultUris)
        filePathCallback = null
    }

    /**
     * 打开文件选择器
     */
    fun startFileChooser(
        callback: ValueCallback<Array<Uri>>?,
        params: WebChromeClient.FileChooserParams?,
    ) {
        // Stored before launching because the result arrives later in fileChooserLauncher.
        filePathCallback = callback
        openFileChooser(params)
    }

    /**
     * Builds the chooser intent and launches it; if launching fails, the pending callback is
     * answered with null at once.
     */
    fun openFileChooser(params: WebChromeClient.FileChooserParams?) {
        // 优先使用 WebChromeClient 提供的选择器 Intent，否则打开文件浏览器
        val intent = params?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // 支持多文件选择
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        try {
            fileChooserLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show("无法打开文件选择器")
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * 拉起微信小程序支付
     * @param ghId 小程序原始ID
     * @param path 小程序路径（带参数）
     */
    fun launchWxMiniProgram(ghId: String, path: String) {
        // If the API object cannot be made or is not an IWXAPI, the launch is skipped after
        // logging.
        val iwxApi = WxShareActivity.createWxApi(this) as? IWXAPI ?: run {
            LogUtil.e("微信API创建失败")
            return
        }
        // 构建小程序Req
        val req = WXLaunchMiniProgram.Req().apply {
            // ghId is used as the mini program's user name and path as the page path inside it.
            userName = ghId
            this.path = path
            miniprogramType = 0
        }
        iwxApi.sendReq(req)
        LogUtil.dx("拉起微信小程序支付: ghId=$ghId, path=$path")
    }

    /**
     * 发送App信息给H5页面
     */
    fun sendAppInfoToH5(view: WebView?) {
        // Gathers device, push, channel and version data and hands it to window.app.setAppInfo as
        // a quoted JSON string.
        val oaid = App.context.oaid
        val pushType = MixPushManager.getInstance().pushType
        val pushToken = MixPushManager.getInstance().pushToken
        val channel = App.context.channel
        val projectName = App.context.getString(R.string.app_name_en)
        // A blank or null configured version falls back to "V" plus the app version.
        val version = App.context.version.takeUnless { it.isNullOrBlank() } ?: ("V" + App.context.getAppVersion())
        val appInfo = JsonUtils.toJson(AppInfo(oaid, pushType, pushToken, channel, "Android", projectName, version))
        LogUtil.d("传入H5的个人信息为：$appInfo")
        runOnUiThread {
            // Posted to the UI thread because evaluateJavascript must run there.
            view?.evaluateJavascript("window.app.setAppInfo(${JSONObject.quote(appInfo)})", null)
        }
    }

    /**
     * 加载图片并转为 base64 回传给H5
     */
    fun handleImageBase64(data: String?) {
        // Parses the request; width and height default to 512 and are clamped to 1..1600, so 3000
        // becomes 1600 and 0 becomes 1. Null data parses as "", which throws and goes to the error
        // path.
        val params = runCatching {
            val json = JSONObject(data ?: "")
            Triple(
                json.optString("requestId", ""),
                json.optString("url", ""),
                json.optInt("width", 512).coerceIn(1, 1600) to json.optInt("height", 512).coerceIn(1, 1600)
            )
        }
        val error = params.exceptionOrNull()
        if (error != null) {
            LogUtil.e("getImageBase64参数解析异常: ${error.message}")
            // A parse failure cannot recover a requestId, so the error reply carries an empty one.
            notifyImageBase64Result("", false, "", "图片参数异常")
            return
        }
        val (requestId, imageUrl, targetSize) = params.getOrThrow()
        // Only http and https image URLs are accepted; blank strings and other schemes are
        // rejected before any load.
        if (imageUrl.isBlank() || Uri.parse(imageUrl).scheme !in listOf("http", "https")) {
            notifyImageBase64Result(requestId, false, "", "图片地址无效")
            return
        }
        // Glide's submit().get() blocks until the bitmap is ready, so it runs on the IO
        // dispatcher, and the reply is sent from Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = runCatching {
                val bitmap = GlideApp.with(this@WebViewActivity).asBitmap().load(imageUrl)
                    .submit(targetSize.first, targetSize.second).get()
                // Encodes as PNG with NO_WRAP so the data URL is a single line with no line
                // breaks.
                ByteArrayOutputStream().use { stream ->
                    check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) { "图片转换失败" }
                    "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                }
            }
            withContext(Dispatchers.Main) {
                result.onSuccess { dataUrl ->
                    notifyImageBase64Result(requestId, true, dataUrl, "")
                }.onFailure { e ->
                    LogUtil.e("getImageBase64失败: url=$imageUrl, ${e.message}")
                    notifyImageBase64Result(requestId, false, "", e.message ?: "图片加载失败")
                }
            }
        }
    }

    fun notifyImageBase64Result(requestId: String, success: Boolean, dataUrl: String, message: String) {
        val result = JSONObject().apply {
            put("requestId", requestId)
            put("success", success)
            put("dataUrl", dataUrl)
            put("message", message)
        }
        // The && chain makes the call a no-op when window.app or the callback is missing, instead
        // of throwing in the page.
        val evalString = "window.app && window.app.imageBase64Callback && window.app.imageBase64Callback($result)"
        runOnUiThread {
            viewBinding?.webView?.evaluateJavascript(evalString, null)
        }
    }

    /**
     * 处理其他方式支付
     * @param obj H5 传入的支付参数
     * @param payType 支付方式
     */
    fun handleOtherPay(obj: JSONObject, payType: String) {
        // Missing string fields default to empty; a missing productType is "0"; missing allIn,
        // buyNum and ignore become false, 0 and false.
        val productId = obj.optString("productId", "")
        val type = obj.optString("productType", "0")
        val couponId = obj.optString("couponId", "")
        val couponRecordId = obj.optString("couponRecordId", "")
        val addressId = obj.optString("addressId", "")
        val orderIdList = obj.optString("orderIdList", "")
        val activityOrderIdList = obj.optString("activityOrderIdList", "")
        val markTag = obj.optString("markTag", "")
        val price = obj.optString("price", "")
        val discountCouponRecId = obj.optString("discountCouponRecId", "")
        val bannerId = obj.optString("bannerId", "")
        val seckillId = obj.optString("seckillId", "")
        val coinPostageId = obj.optString("coinPostageId", "")
        val username = obj.optString("username", "")
        val sessionId = obj.optString("sessionId", "")
        val machineId = obj.optString("machineId", "")
        val allIn = obj.optBoolean("allIn")
        val buyNum = obj.optInt("buyNum")
        val ignore = obj.optBoolean("ignore")
        // A non-empty bannerId forces product type "6" regardless of the productType sent by the
        // page.
        val pay = if (bannerId.isNotEmpty()) {
            PayReqV2(productId, "6", 22)
        } else {
            PayReqV2(productId, type, 22)
        }
        if (bannerId.isNotEmpty()) {
            pay.bannerId = bannerId
        }
        if (seckillId.isNotEmpty()) {
            pay.seckillId = seckillId
        }
        if (addressId.isNotEmpty()) {
            pay.addressId = addressId
        }
        if (orderIdList.isNotEmpty()) {
            pay.orderIdList = orderIdList
        }
        if (activityOrderIdList.isNotEmpty()) {
            pay.activityOrderIdList = activityOrderIdList
        }
        // couponId wins over couponRecordId when both are given; both go into the same
        // couponRecordId field.
        pay.couponRecordId = if (TextUtils.isEmpty(couponId)) {
            couponRecordId
        } else {
            couponId
        }
        pay.rmb = price
        pay.discountCouponRecId = discountCouponRecId
        // A non-empty coinPostageId replaces the productId given to the constructor.
        if (coinPostageId.isNotEmpty()) {
            pay.productId = coinPostageId
        }
        pay.markTag = markTag
        pay.username = username
        pay.sessionId = sessionId
        // allIn, buyNum, ignore and productType are only copied for product types "7" and "8".
        if (type == "7" || type == "8") {
            pay.allIn = allIn
            pay.buyNum = buyNum
            pay.ignore = ignore
            pay.productType = type
        }
        if (machineId.isNotEmpty()) {
            pay.machineId = machineId
        }
        // payType strings "4", "28" and "41" map to the same numbers, and "41" also copies
        // productType. Any other value, empty included, becomes 22 and adds the device IP address
        // as remoteAddr.
        when (payType) {
            "4" -> pay.payType = 4
            "28" -> pay.payType = 28
            "41" -> {
                pay.payType = 41
                pay.productType = type
            }

            else -> {
                pay.payType = 22
                pay.remoteAddr = LUtils.getIpAddress(this)
            }
        }
        // The callback gets the request and this activity.
        ComposeManager.payV2(this, pay, WebViewOtherPayCallback(pay, this))
    }

    /**
     * 加载支付宝 HTML form 字符串，用隐藏 WebView 拉起支付宝
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadPayHtml(html: String) {
        // An empty form is logged and dropped without telling the page.
        if (html.isEmpty()) {
            LogUtil.e("loadPayHTML: html为空")
            return
        }
        // The hidden WebView is created once and reused for later forms until releaseWebView
        // clears it.
        if (payWebView == null) {
            payWebView = WebView(this).apply {
                visibility = View.GONE
                settings.run {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                webViewClient = object : WebViewClient() {
                    // 拦截 alipays:// 链接拉起支付宝
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        val url = request?.url?.toString()
                        if (url != null && url.startsWith("alipays://")) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                                startActivity(intent)
                            } catch (e: Exception) {
                                LogUtil.e("拉起支付宝失败: ${e.message}")
                            }
                            return true
                        }
                        return false
                    }
                }
            }
            // 加入Activity视图树（不可见但必须在树内才能加载）
            (viewBinding?.root as? ViewGroup)?.addView(payWebView)
        }
        // A null base URL loads the form with no origin of its own.
        payWebView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        LogUtil.dx("支付宝隐藏WebView加载HTML form")
    }

    /**
     * 销毁隐藏WebView
     */
    fun releaseWebView() {
        // Stops loading, blanks the page and detaches from the layout before destroy; nulling the
        // field afterwards lets onResume and loadPayHtml see it as gone.
        payWebView?.let { webView ->
            webView.stopLoading()
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
        payWebView = null
    }

    /**
     * Entry point for page download requests. Null or empty data returns silently with no reply;
     * bad JSON replies with whatever requestId and type can still be read. Android 10 and later go
     * straight to download; earlier versions first request write storage permission.
     */
    fun handleDownloadMedia(data: String?) {
        LogUtil.dx("H5触发下载媒体: $data")
        if (data.isNullOrEmpty()) return
        val request = try {
            parseDownloadRequest(data)
        } catch (e: Exception) {
            LogUtil.e("downloadMedia参数解析异常: ${e.message}")
            ToastUtil.show("下载参数异常")
            notifyDownloadResult(
                requestId = parseRequestId(data),
                type = parseMediaType(data),
                success = false,
                message = e.message ?: "下载参数异常"
            )
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            downloadWithStoragePermission(request)
        } else {
            downloadMedia(request)
        }
    }

    fun parseDownloadRequest(data: String): DownloadMediaRequest {
        // Throws JSONException on malformed text; the require checks throw
        // IllegalArgumentException, and handleDownloadMedia catches both.
        val json = JSONObject(data)
        val requestId = json.optString("requestId", "")
        // Lowercased before checking, so "VIDEO" is accepted as "video" while "audio" fails with
        // "unsupported type=audio".
        val type = json.optString("type", "").lowercase()
        val url = json.optString("url", "")
        val source = json.optString("source", "")
        // A blank fileName becomes null so buildFileName derives one from the URL.
        val fileName = json.optString("fileName", "").takeIf { it.isNotBlank() }
        require(type == "video" || type == "image") { "unsupported type=$type" }
        require(url.isNotBlank()) { "url is empty" }
        return DownloadMediaRequest(requestId, type, url, source, fileName)
    }

    /**
     * Best-effort readers used only on the error path; any parse failure gives an empty string
     * instead of throwing.
     */
    fun parseRequestId(data: String?): String {
        return runCatching {
            if (data.isNullOrEmpty()) "" else JSONObject(data).optString("requestId", "")
        }.getOrDefault("")
    }

    fun parseMediaType(data: String?): String {
        return runCatching {
            if (data.isNullOrEmpty()) "" else JSONObject(data).optString("type", "").lowercase()
        }.getOrDefault("")
    }

    fun reportDownloadResult(request: DownloadMediaRequest, success: Boolean, message: String) {
        notifyDownloadResult(request.requestId, request.type, success, message)
    }

    /**
     * All download replies go through window.onClientDownloadMediaResult with requestId, type,
     * success and message.
     */
    fun notifyDownloadResult(requestId: String, type: String, success: Boolean, message: String) {
        val fullResponse = JsonUtils.toJson(
            mapOf(
                "requestId" to requestId,
                "type" to type,
                "success" to success,
                "message" to message
            )
        )
        // The JSON text is encoded a second time, turning it into a quoted string literal, so the
        // page receives a JSON string rather than an object.
        val evalString = "window.onClientDownloadMediaResult(${JsonUtils.toJson(fullResponse)})"
        runOnUiThread {
            viewBinding?.webView?.evaluateJavascript(evalString, null)
        }
    }

    fun downloadWithStoragePermission(request: DownloadMediaRequest) {
        val deniedMessage = "获取不到存储权限,无法保存"
        // Only WRITE_EXTERNAL_STORAGE is asked for; this path runs only below Android 10.
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant counts as denied and is reported to the page the same way as
                    // a refusal.
                    if (all) {
                        downloadMedia(request)
                    } else {
                        ToastUtil.show(deniedMessage)
                        reportDownloadResult(request, false, deniedMessage)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    ToastUtil.show(deniedMessage)
                    reportDownloadResult(request, false, deniedMessage)
                }
            })
    }

    fun downloadMedia(request: DownloadMediaRequest) {
        // The name is fixed before the download starts so the stored file gets a stable, sanitized
        // name.
        val fileName = buildFileName(request)
        // Passes the request and this activity to the download callback.
        ComposeManager.download(this, request.url, fileName, com.zalnelin.quzhua.moudle.login.DownloadMediaCallback(request, this))
    }

    fun buildFileName(request: DownloadMediaRequest): String {
        // Name priority is the page's fileName, then the URL's last path segment, then source or
        // type plus the current millis, e.g. "image_1700000000000" when source is blank.
        val candidate = request.fileName?.takeIf { it.isNotBlank() } ?: run {
            val pathName = Uri.parse(request.url).lastPathSegment?.takeIf { it.isNotBlank() }
            pathName ?: "${request.source.ifBlank { request.type }}_${System.currentTimeMillis()}"
        }
        val safeName = sanitizeFileName(candidate)
        return if (safeName.substringAfterLast('.', "").isNotBlank()) {
            safeName
        } else {
            "$safeName.${getFileExtension(request)}"
        }
    }

    fun sanitizeFileName(fileName: String): String {
        // Replaces the characters \ / : * ? " < > | with underscores, e.g. "a:b?.jpg" becomes
        // "a_b_.jpg"; a name left blank after trimming becomes media_ plus the current millis.
        return fileName
            .replace(Regex("[\\\\/:*?\"<>|]"), "_")
            .trim()
            .ifBlank { "media_${System.currentTimeMillis()}" }
    }

    fun getFileExtension(request: DownloadMediaRequest): String {
        // Uses the extension MimeTypeMap reads from the URL; if it finds none, videos get "mp4"
        // and images "jpg".
        return MimeTypeMap.getFileExtensionFromUrl(request.url)
            ?.takeIf { it.isNotBlank() }
            ?: if (request.type == "video") "mp4" else "jpg"
    }

    /**
     * Reports download outcomes to the page; success sends a true result, and denial shows a toast
     * and sends a false result.
     */
    private class DownloadMediaCallback(
        request: DownloadMediaRequest,
        activity: WebViewActivity
    ) : WeakReferenceCallback<DownloadMediaRequest, WebViewActivity>(request, activity) {

        override fun onPermissionGranted(content: DownloadMediaRequest, context: WebViewActivity) {
            context.reportDownloadResult(content, true, "media download success")
        }

        override fun onPermissionDenied(content: DownloadMediaRequest, context: WebViewActivity) {
            val message = "media download failed"
            ToastUtil.show(message)
            context.reportDownloadResult(content, false, message)
        }
    }

    /**
     * Picks the storage route by Android version and turns any exception into a false return after
     * logging.
     */
    fun saveMediaToGallery(file: File, request: DownloadMediaRequest): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveViaMediaStore(file, request)
            } else {
                saveToPublicAlbum(file, request)
            }
            true
        } catch (e: Exception) {
            LogUtil.e("同步到相册失败: ${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * Inserts the MediaStore row first, then copies the bytes into it. If the copy or the stream
     * fails the row is deleted before rethrowing, so no empty entry is left in the gallery.
     */
    fun saveViaMediaStore(file: File, request: DownloadMediaRequest) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(file, request))
            // RELATIVE_PATH places the file under Movies or Pictures in a folder named by source,
            // for example "Pictures/<source>".
            put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePath(request))
        }
        val collection = if (request.type == "video") {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val uri = contentResolver.insert(collection, values)
        checkNotNull(uri) { "MediaStore insert failed" }
        try {
            val outputStream = checkNotNull(contentResolver.openOutputStream(uri)) {
                "MediaStore output stream is null"
            }
            outputStream.use { output ->
                file.inputStream().use { input ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            contentResolver.delete(uri, null, null)
            throw e
        }
    }

    fun getRelativePath(request: DownloadMediaRequest): String {
        val directory = if (request.type == "video") {
            Environment.DIRECTORY_MOVIES
        } else {
            Environment.DIRECTORY_PICTURES
        }
        // A blank source falls back to the app's English name as the folder name.
        val albumName = request.source.ifBlank { getString(R.string.app_name_en) }
        return "$directory/$albumName"
    }

    /**
     * Pre-Android-10 route: copies into a public Movies or Pictures subfolder, then asks the media
     * scanner to index it so it appears in the gallery.
     */
    fun saveToPublicAlbum(file: File, request: DownloadMediaRequest) {
        val baseDirectory = Environment.getExternalStoragePublicDirectory(
            if (request.type == "video") Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        )
        val albumName = request.source.ifBlank { getString(R.string.app_name_en) }
        val albumDir = File(baseDirectory, albumName)
        // The folder is created when missing; failure throws through error() and
        // saveMediaToGallery returns false.
        if (!albumDir.exists() && !albumDir.mkdirs()) {
            error("create album dir failed: ${albumDir.absolutePath}")
        }
        // A file with the same name in the folder is overwritten, because the output stream
        // truncates it.
        val targetFile = File(albumDir, file.name)
        file.inputStream().use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        MediaScannerConnection.scanFile(
            applicationContext,
            arrayOf(targetFile.absolutePath),
            arrayOf(getMimeType(targetFile, request)),
            null
        )
    }

    /**
     * Guesses the type from the file name's extension, falling back to "video/mp4" or "image/jpeg"
     * by request type.
     */
    fun getMimeType(file: File, request: DownloadMediaRequest): String {
        return URLConnection.getFileNameMap().getContentTypeFor(file.name)
            ?: if (request.type == "video") "video/mp4" else "image/jpeg"
    }

    /**
     * 仅为根布局设置状态栏顶部内边距；关闭时清除顶部内边距
     */
    fun setStatusBarPaddingOnly(enable: Boolean) {
        // Enabling adds a listener that pads the root top by the status bar height; disabling
        // removes the listener and sets the top padding to zero. requestApplyInsets then makes the
        // change take effect right away.
        viewBinding?.root?.let { rootView ->
            if (enable) {
                rootView.setOnApplyWindowInsetsListener { v, insets ->
                    applyStatusBarInsets(v, insets)
                }
            } else {
                rootView.setOnApplyWindowInsetsListener(null)
                rootView.setPadding(
                    rootView.paddingLeft,
                    0,
                    rootView.paddingRight,
                    rootView.paddingBottom
                )
            }
            rootView.requestApplyInsets()
        }
    }

    @Suppress("DEPRECATION")
    private fun applyStatusBarInsets(view: View, insets: WindowInsets): WindowInsets {
        // Only the top padding changes; the other sides keep their current values.
        view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
        return insets
    }

    /**
     * 为 WebView 容器设置底部内边距，避开软键盘和导航栏
     */
    fun setupInsetsListener() {
        // Pads the container bottom so content stays above the keyboard or navigation bar,
        // whichever is taller.
        viewBinding?.webViewContainer?.let { container ->
            ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
                applyImeInsets(v, insets)
            }
            ViewCompat.requestApplyInsets(container)
        }
    }

    private fun applyImeInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // For example, with the keyboard open (IME 800, nav bar 48) the padding is 800; with it
        // closed (IME 0) it falls back to 48.
        val bottom = maxOf(imeInsets.bottom, systemBarInsets.bottom)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }

    /**
     * 处理缓存的推送跳转信息
     */
    fun checkPendingPushInfo(view: WebView?) {
        // Runs the cached jump, if any; evaluateNativeJumpUrl clears the cache so each jump runs
        // once.
        val pendingPushInfo = App.pendingPushInfo ?: return
        evaluateNativeJumpUrl(view, pendingPushInfo.first, pendingPushInfo.second)
    }

    fun evaluateNativeJumpUrl(view: WebView?, url: String, confirmed: Boolean = false) {
        // Cleared before the script is posted so a later onPageFinished cannot run the same jump
        // again.
        App.pendingPushInfo = null
        lifecycleScope.launch {
            // The URL is quoted as a JavaScript string; confirmed is written as a bare true or
            // false.
            view?.evaluateJavascript("window.app.nativeJumpUrl(${JSONObject.quote(url)}, $confirmed)", null)
        }
    }

    /**
     * 以隐私政策页打开协议链接
     */
    fun openPrivacyPage(url: String) {
        // Opens the URL as a new instance of this activity with a fixed title, type 1 so the
        // toolbar always shows, and the dark toolbar style.
        start(this, url, "隐私政策", type = 1, darkToolbar = true)
    }

    /**
     * Matches URLs containing "/protocol/thirdSdk" in any letter case, even when the path is
     * percent-encoded up to three times.
     */
    fun isProtocolUrl(url: String?): Boolean {
        // 仅匹配真正的协议/隐私页面，不误拦截普通业务链接
        // 先解码多次以处理嵌套编码（如 %25 -> %）
        var decodedUrl = url ?: ""
        // At most three decode passes; once a pass changes nothing, later passes leave the string
        // unchanged too. For example "%252Fprotocol%252FthirdSdk" decodes to
        // "%2Fprotocol%2FthirdSdk" and then "/protocol/thirdSdk", which matches.
        repeat(3) {
            val next = Uri.decode(decodedUrl)
            if (next != decodedUrl) decodedUrl = next else return@repeat
        }
        return decodedUrl.contains("/protocol/thirdSdk", ignoreCase = true)
    }

    /**
     * 弹窗 WebView 的加载处理，根据来源页决定是否拦截为协议页
     */
    private inner class PopupWebViewClient(
        private val shouldIntercept: Boolean,
        private val sourceWebView: WebView?,
    ) : WebViewClient() {

        /**
         * The popup never loads a navigation itself: every request returns true. Protocol sources
         * or protocol targets are opened as a privacy page and the popup is destroyed; other
         * navigations are simply dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val newUrl = request?.url?.toString() ?: return false
            LogUtil.dx("[POPUP] shouldOverrideUrlLoading: url=$newUrl")

            // 来源为协议页 → 关闭弹窗并打开新页面
            if (shouldIntercept) {
                view?.destroy()
                popupWebView = null
                openPrivacyPage(newUrl)
                return true
            }

            // 目标为协议 URL → 关闭弹窗并打开新页面
            if (isProtocolUrl(newUrl)) {
                view?.destroy()
                popupWebView = null
                openPrivacyPage(newUrl)
                return true
            }

            return true
        }

        /**
         * An SSL error in the popup cancels the load and destroys the popup.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            LogUtil.dx("POPUP SslError: ${error?.primaryError}")
            view?.destroy()
            popupWebView = null
            handler?.cancel()
        }

        /**
         * The first real page that finishes in the popup is reopened as a privacy page and the
         * popup is closed. about:blank and data: URLs of 32 characters or fewer are skipped as
         * placeholder loads.
         */
        override fun onPageFinished(view: WebView?, newUrl: String?) {
            LogUtil.dx("POPUP onPageFinished: url=$newUrl")
            if (newUrl != null && newUrl.isNotBlank()
                && !newUrl.startsWith("about:blank")
                && !(newUrl.startsWith("data:") && newUrl.length <= 32)
            ) {
                openPrivacyPage(newUrl)
                view?.destroy()
                popupWebView = null
            }
        }

        /**
         * Any load error destroys the popup and drops the reference.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: android.webkit.WebResourceError?) {
            LogUtil.dx("POPUP onReceivedError: ${error?.errorCode}")
            view?.destroy()
            popupWebView = null
        }
    }

    /**
     * 供 H5 调用的 JS 接口
     */
    inner class AndroidJavaScript {

        /**
         * Page-callable methods; they run on a WebView background thread, so UI work is posted to
         * the main thread through runOnUiThread or lifecycleScope.
         */
        @JavascriptInterface
        fun authAvatar(type: String) {
            LogUtil.dx("点击触发获取头像昵称:$type")
            // Set before the SDK call so the ThirdPartyRespond handler treats the result as an
            // avatar request. Types other than "wechat" and "douyin" start nothing but still leave
            // authMode at "avatar".
            authMode = "avatar"
            if (type == "wechat") {
                ComposeManager.login(this@WebViewActivity, "wx")
            } else if (type == "douyin") {
                if (!ThirdPartySdkBridge.isDouyinInstalled(this@WebViewActivity)) {
                    ToastUtil.show("需安装抖音后才能授权")
                    return
                }
                ThirdPartySdkBridge.loginDouyin(this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun downloadMedia(data: String?) {
            handleDownloadMedia(data)
        }

        @JavascriptInterface
        fun enterUrl() {
            // Builds a WebInfo snapshot with fastjson; userId and sessionId are empty when no
            // account is present, and the channel falls back to ComposeManager's channel, then to
            // an empty string.
            val appInfo = JSON.toJSONString(
                WebInfo(
                    platform = "Android",
                    version = App.context.version.takeUnless { it.isNullOrBlank() } ?: ("V" + App.context.getAppVersion()),
                    imei = App.context.oaid,
                    userId = App.context.account?.userId ?: "",
                    sessionId = App.context.account?.sessionId ?: "",
                    appName = getString(R.string.app_name_en),
                    downFrom = App.context.channel ?: ComposeManager.getChannel() ?: "",
                    isHuawei = 0,
                    payMethod = 1,
                    newSeckill = 1
                )
            )
            LogUtil.dx("H5 enterUrl 获取App信息")
            lifecycleScope.launch(Dispatchers.Main) {
                // Hands the JSON to the activity's enterUrl on the main thread.
                this@WebViewActivity.enterUrl(appInfo)
            }
        }

        @JavascriptInterface
        fun getImageBase64(data: String?) {
            handleImageBase64(data)
        }

        /**
         * H5打开新的web页面
         * obj 为链接或json：url 链接 必传，title 标题 可选
         */
        @JavascriptInterface
        fun goToSubpage(obj: String) {
            // obj is either a plain URL or a JSON object; text that does not parse as JSON keeps
            // the raw obj as the URL.
            var targetUrl = obj
            var targetTitle: String? = null
            var targetDarkToolbar = false
            if (obj.trim().startsWith("{")) {
                runCatching { JSONObject(obj) }.getOrNull()?.let { json ->
                    targetUrl = json.optString("url", obj)
                    targetTitle = json.optString("title").takeIf { it.isNotBlank() }
                    // darkNavigationBar wins when present; otherwise darkToolbar is used,
                    // defaulting to false.
                    targetDarkToolbar = json.optBoolean("darkNavigationBar", json.optBoolean("darkToolbar", false))
                }
            }
            LogUtil.dx("打开新的web页面:$targetUrl")
            lifecycleScope.launch(Dispatchers.Main) {
                this@WebViewActivity.goToSubpage(targetUrl, targetTitle, targetDarkToolbar)
            }
        }

        @JavascriptInterface
        fun goToWebView(obj: String) {
            LogUtil.dx("跳转到APP的页面:$obj")
            lifecycleScope.launch(Dispatchers.Main) {
                goToWebView(obj, this@WebViewActivity)
            }
        }

        @JavascriptInterface
        fun gotoMini(obj: String?) {
            LogUtil.dx("跳转微信小程序:$obj")
            if (obj.isNullOrEmpty()) return
            // A JSON payload's "url" is used when non-blank; otherwise, or when obj is not JSON,
            // the raw string is the target.
            var targetUrl = obj
            val json = runCatching { JSONObject(obj) }.getOrNull()
            if (json != null) targetUrl = json.optString("url").ifBlank { targetUrl }
            // confirmed is true only for a JSON payload that sets it to true; a plain-string
            // payload is always unconfirmed.
            val confirmed = json?.optBoolean("confirmed", false) == true
            lifecycleScope.launch(Dispatchers.Main) {
                this@WebViewActivity.gotoMini(targetUrl, confirmed)
            }
        }

        @JavascriptInterface
        fun loginSuccess(state: String) {
            // Malformed JSON throws here, on the bridge thread; with no account object, nothing is
            // stored.
            val json = JSONObject(state)
            val userId = json.optString("userId")
            val sessionId = json.optString("sessionId")
            App.context.account?.userId = userId
            App.context.account?.sessionId = sessionId
        }

        @JavascriptInterface
        fun nativePay(obj: String?) {
            LogUtil.dx("H5统一支付调用: $obj")
            // Null or empty payment requests are ignored without any reply to the page.
            if (obj != null && obj.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    this@WebViewActivity.nativePay(obj)
                }
            }
        }

        @JavascriptInterface
        fun openAppStore() {
            runOnUiThread {
                val pkg = packageName
                val marketUri = "market://details?id=$pkg".toUri()
                val intent = Intent(Intent.ACTION_VIEW, marketUri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val webUri = "http://play.google.com/store/apps/details?id=$pkg".toUri()
                    val webIntent = Intent(Intent.ACTION_VIEW, webUri)
                    try {
                        startActivity(webIntent)
                    } catch (e2: Exception) {
                        LogUtil.e("打开应用市场失败: ${e2.message}")
                        ToastUtil.show("未找到可用的应用市场")
                    }
                }
            }
        }

        @JavascriptInterface
        fun pageBack() {
            runOnUiThread {
                // Goes through the back dispatcher, so the page's own back button follows the same
                // history and playing rules as the hardware back key.
                onBackPressed()
            }
        }

        @JavascriptInterface
        fun setFitStatusBar(fit: Boolean) {
            runOnUiThread {
                LogUtil.dx("设置Fit $fit")
                setStatusBarPaddingOnly(fit)
            }
        }

        @JavascriptInterface
        fun setPlaying(play: Boolean) {
            LogUtil.dx("H5 调用 setPlaying $play")
            // Written from the bridge thread and read by the back callback; it is a companion
            // field, so the flag is shared by every instance of this activity.
            playing = play
        }

        @JavascriptInterface
        fun share(obj: String?) {
            LogUtil.dx("H5触发分享: $obj")
            if (obj.isNullOrEmpty()) return
            try {
                // Any parse or share error is caught and logged without replying to the page.
                val json = JSONObject(obj)
                val title = json.optString("title", "")
                val shareType = json.optString("shareType", "")
                val href = json.optString("href", "")
                val imageUrl = json.optString("imageUrl", "")
                val content = json.optString("content", "")
                val videoUrl = json.optString("videoUrl", "")
                val shareParams = ShareParams().apply {
                    setText(content)
                    // Shares always target "wx"; only a shareType of "wx_moments" sets flag 1, and
                    // everything else sets 0.
                    this.shareType = "wx"
                    setFlag(
                        if (shareType == "wx_moments"){
                            1
                        } else {
                            0
                        }
                    )
                }
                // With a title the share is a link card whose image is resolved off the main
                // thread by shareWithImage; without one it is an image share started directly.
                if (title.isNotEmpty()) {
                    shareParams.apply {
                        setTitle(title)
                        url = href
                        setSiteUrl(href)
                        this.videoUrl = videoUrl
                    }
                    lifecycleScope.launch(Dispatchers.IO){
                        this@WebViewActivity.shareWithImage(imageUrl,shareParams)
                    }
                } else {
                    shareParams.setImageUrl(imageUrl)
                    WxShareActivity.start(this@WebViewActivity, shareParams)
                }
            } catch (e: Exception) {
                LogUtil.e("nativeShare解析异常: ${e.message}")
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun thirdBind(type: String) {
            // Lowercased, so "WeChat" and "WEIXIN" both start the "wx" login.
            val loginType = type.lowercase()
            LogUtil.dx("点击触发三方绑定:$loginType")
            // Set before login so the result is sent to thirdBindCallback; unsupported types reset
            // it to "login" at once.
            authMode = "bind"

            when (loginType) {
                "wechat", "weixin" -> {
                    ComposeManager.login(this@WebViewActivity, "wx")
                }

                "qq" -> {
                    ComposeManager.login(this@WebViewActivity, "qq")
                }

                else -> {
                    authMode = "login"
                    ToastUtil.show("暂不支持绑定账号")
                }
            }
        }

        @JavascriptInterface
        fun thirdLogin(type: String) {
            LogUtil.dx("点击触发三方登录:$type")
            // Any third-party result after this is treated as a login. Type matching is
            // case-sensitive here, unlike thirdBind, and unknown types do nothing.
            authMode = "login"
            when (type) {
                "douyin" -> {
                    // The Douyin and Kuaishou logins need the app installed; when it is missing a
                    // toast is shown and no login starts.
                    if (!ThirdPartySdkBridge.isDouyinInstalled(this@WebViewActivity)) {
                        ToastUtil.show("需安装抖音后才能登录")
                        return
                    }
                    ThirdPartySdkBridge.loginDouyin(this@WebViewActivity)
                }
                "weixin" -> ComposeManager.login(this@WebViewActivity, "wx")
                "kuaishou" -> {
                    if (!ThirdPartySdkBridge.isKuaiShouInstalled()) {
                        ToastUtil.show("需安装快手后才能登录")
                        return
                    }
                    ThirdPartySdkBridge.loginKuaiShou(this@WebViewActivity)
                }
                "qq" -> ComposeManager.login(this@WebViewActivity, "qq")
                "honour", "huawei" -> {
                    // "honour" and "huawei" go through loginInHwV2 with a ThirdLoginListener for
                    // the given type and this activity.
                    ComposeManager.loginInHwV2(this@WebViewActivity, type, ThirdLoginListener(type, this@WebViewActivity))
                }

                else -> {}
            }
        }
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_DARK_TOOLBAR = "extra_dark_toolbar"

        /**
         * 启动页面
         * @param context 上下文
         * @param url 链接
         * @param title 标题
         * @param type 页面类型，为1时始终显示标题栏
         * @param darkToolbar 是否启用深色工具栏
         */
        fun start(context: Context?, url: String, title: String? = null, type: Int = 0, darkToolbar: Boolean = false) {
            // context must be non-null: the !! call below throws otherwise.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_DARK_TOOLBAR, darkToolbar)
            context!!.startActivity(intent)
        }

        /**
         * 标记是否已发送AppInfo给H5
         */
        @JvmField
        var appInfoSent = false

        /**
         * 播放状态
         */
        @JvmField
        var playing = false

        var showTestList = listOf("fk", "xc")
    }
}
