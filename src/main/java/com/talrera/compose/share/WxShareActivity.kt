/*
 * Runs WeChat login or sharing from a short-lived activity and closes itself once the request is
 * sent or the login ends. initData reads the "wx" ShareConfig and registers the SDK client. With
 * no shareParams it starts an OAuth request, and a broadcast receiver waits for the auth code. The
 * code is exchanged for an access token and then user info, which fills thirdPartyRespond. With
 * shareParams it picks one message type, sends it, and finishes. Every path ends in finish(),
 * which also unregisters the receiver.
 */
package com.talrera.compose.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.http.listener.OnHttpListener
import com.talrera.compose.GlideApp
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.WxOpenApi
import com.talrera.compose.bean.WxUnionidApi
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Call
import org.json.JSONObject

class WxShareActivity : BaseShareActivity() {
    /**
     * Looked up in initData; its appId and appSecret are reused later by the token request.
     */
    private var shareConfig: ShareConfig? = null
    private var wxApi: IWXAPI? = null
    private var receiver: WxBroadcastReceiver? = null

    override fun share() {
        // 微信分享在initData中处理
    }

    override fun initData() {
        shareConfig = ComposeManager.getShareManager()?.shareMap?.get("wx")
        wxApi = WXAPIFactory.createWXAPI(this, shareConfig?.appId)
        // From here on every branch depends on this SDK client, so initData stops if none was
        // created.
        val api = wxApi ?: return
        api.registerApp(shareConfig?.appId)

        // Without the WeChat app nothing can be sent, so the response is marked with code 3 and
        // the activity closes before any receiver is registered.
        if (!api.isWXAppInstalled) {
            ToastUtil.show("请先安装微信")
            thirdPartyRespond = ThirdPartyRespond()
            thirdPartyRespond?.code = 3
            finish()
            return
        }

        if (shareParams == null) {  // 登录
            thirdPartyRespond = ThirdPartyRespond()
            thirdPartyRespond!!.platform = "wx"
            // Code 2 stays in place unless requestUserInfo succeeds and sets 1, so a cancel,
            // denial or network failure finishes with 2.
            thirdPartyRespond!!.code = 2

            // Registered before sendReq so a result broadcast from the WeChat callback cannot
            // arrive before anything is listening.
            receiver = WxBroadcastReceiver()
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app, so only the
            // in-app WeChat callback can deliver the auth code to this receiver. Before Android 13
            // the platform ignores the flag, so ContextCompat requires the app's own signature
            // permission instead.
            ContextCompat.registerReceiver(this, receiver, IntentFilter(ACTION_WECHAT_AUTH_SUCCESS), ContextCompat.RECEIVER_NOT_EXPORTED)

            val sendAuthRequest = SendAuth.Req()
            sendAuthRequest.scope = "snsapi_userinfo"
            sendAuthRequest.state = "talrera_cnmeach"
            wxApi?.sendReq(sendAuthRequest)

            // Tapping the empty view ends a pending login; finish() then unregisters the receiver
            // and the respond keeps code 2.
            emptyViewBinding?.root?.setOnClickListener {
                finish()
            }
        }
        else { // 分享
            shareParams?.let {
                // The bitmap held by ComposeManager replaces any bitmap already in the params, so
                // it takes part in the priority checks below.
                it.bitmap = ComposeManager.shareBitmap

                // The checks run in a fixed priority: mini program, then video, then in-memory
                // bitmap, then a downloaded image URL, and a webpage card last. For example,
                // params with both a videoUrl and an imageUrl share the video.
                if (it.typeMiniProgram)  //是否是跳转小程序
                {
                    shareMiniProgram()
                    return
                }

                if (!it.videoUrl.isNullOrEmpty())  //是否是分享视频
                {
                    shareVideo()
                    return
                }

                if (it.bitmap != null)  //分享位图
                {
                    shareImage(it.bitmap)
                    return
                }

                if (!it.imageUrl.isNullOrEmpty())  //下载网络图片后分享
                {
                    downloadImage()
                    return
                }

                shareImage(null)  //分享图文
            }
        }
    }

    /**
     * 下载图片后分享微信
     */
    override fun downloadImage() {
        ToastUtil.show("正在拉起微信分享中，请稍候~")
        LogUtil.d("图片开始下载")
        // The override limits the decoded bitmap to fit a 1080 by 1080 target, and the ALL
        // strategy caches both the source and the resized image on disk.
        val options = RequestOptions()
            .override(1080)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // The share is sent only from onResourceReady, so the activity stays open until Glide
        // finishes loading or fails.
        GlideApp.with(this).asBitmap().load(shareParams!!.imageUrl).apply(options).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                LogUtil.d("图片下载完成: ${resource.width}x${resource.height}")
                shareImage(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                LogUtil.d("图片下载失败！")
                ToastUtil.show("图片下载失败,请重试...")
                // A failed load closes the activity without sending anything.
                finish()
            }
        })
    }

    /**
     * 分享小程序
     */
    private fun shareMiniProgram() {
        val miniProgram = WXMiniProgramObject()
        // The mini program fields are copied from the params as they stand: siteUrl becomes the
        // path, url the fallback page, and filePath the userName.
        miniProgram.path = shareParams!!.siteUrl
        miniProgram.webpageUrl = shareParams!!.url
        miniProgram.userName = shareParams!!.filePath
        miniProgram.miniprogramType = 2

        // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        val message = WXMediaMessage(miniProgram)
        message.title = shareParams!!.title
        message.thumbData = shareParams!!.imageData

        // 构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = makeTransactionId("miniProgram")
        req.message = message
        // Unlike image and video shares, this scene is always the chat session and ignores
        // shareParams.flag.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi!!.sendReq(req)
        // sendReq hands the message over to WeChat, so this activity can close right away.
        finish()
    }

    /**
     * 分享图片（或图文）
     */
    private fun shareImage(bitmap: Bitmap?) {
        val req = SendMessageToWX.Req()
        val msg = WXMediaMessage()
        // A bitmap sends a bare image with no title or text; a null bitmap sends a webpage card
        // built from siteUrl, title, text and imageData.
        if (bitmap != null) {
            msg.mediaObject = WXImageObject(bitmap)
            req.transaction = makeTransactionId("img")
        }
        else {
            val webpageObject = WXWebpageObject()
            webpageObject.webpageUrl = shareParams!!.siteUrl
            msg.mediaObject = webpageObject
            msg.title = shareParams!!.title
            msg.description = shareParams!!.text
            msg.thumbData = shareParams!!.imageData

            req.transaction = makeTransactionId("webpage")
        }
        req.message = msg
        // The target scene comes from shareParams.flag.
        req.scene = shareParams!!.flag
        wxApi?.sendReq(req)
        finish()
        LogUtil.d("微信分享页面关闭")
    }

    /**
     * 分享视频
     */
    private fun shareVideo() {
        val req = SendMessageToWX.Req()
        // Only the video URL is sent, so the video is shared as a link and not as file data.
        val urlObject = WXVideoObject()
        urlObject.videoUrl = shareParams!!.videoUrl

        val msg = WXMediaMessage(urlObject)
        msg.title = shareParams!!.title
        msg.description = shareParams!!.text
        msg.thumbData = shareParams!!.imageData

        req.transaction = makeTransactionId("video")
        req.message = msg
        req.scene = shareParams!!.flag
        wxApi?.sendReq(req)
        finish()
        LogUtil.d("微信分享页面关闭")
    }

    inner class WxBroadcastReceiver : BroadcastReceiver() {
        /**
         * Any other action is ignored, so only the auth-result broadcast can trigger a token
         * request.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!TextUtils.equals(ACTION_WECHAT_AUTH_SUCCESS, intent?.action)) {
                return
            }
            // A missing extra reads as -1, which matches none of the codes handled below, so it
            // falls through to the plain finish.
            val errcode = intent?.getIntExtra("errcode", -1)
            if (errcode == BaseResp.ErrCode.ERR_OK) {
                val code = intent?.getStringExtra("code")
                // Only on ERR_OK is the code exchanged; every other result ends the login with the
                // respond still at code 2.
                requestAccessToken(code)
            }
            else if (errcode == BaseResp.ErrCode.ERR_AUTH_DENIED)  //用户拒绝授权（登录）
            {
                ToastUtil.show("用户拒绝授权")
                finish()
            }
            else if (errcode == BaseResp.ErrCode.ERR_USER_CANCEL)  //用户取消（登录或分享）
            {
                ToastUtil.show("用户取消操作")
                finish()
            }
            else if (errcode == BaseResp.ErrCode.ERR_BAN)  //在平台上设置应用签名出问题
            {
                ToastUtil.show("应用签名问题")
                finish()
            }
            else {
                finish()
            }
        }
    }

    private fun makeTransactionId(type: String): String {
        // The type prefix is followed by the current time in milliseconds, so "video" at 12345 ms
        // gives "video12345".
        return type + System.currentTimeMillis()
    }

    /**
     * First step of the login chain: exchanges the auth code for an access token and openid, then
     * passes both to requestUserInfo.
     */
    private fun requestAccessToken(code: String?) {
        val api = WxOpenApi()
        api.url = "https://api.weixin.qq.com/sns/oauth2/access_token"
        api.appid = shareConfig?.appId
        api.secret = shareConfig?.appSecret
        api.code = code //用户换取access_token的code，仅在ErrCode为0时有效
        api.grant_type = "authorization_code"

        ComposeManager.get(this, api, object : OnHttpListener<String> {
            override fun onHttpSuccess(t: String?) {
                // An empty body, a response without "openid", or a failed request all just finish
                // the activity.
                if (t.isNullOrEmpty()) {
                    finish()
                    return
                }
                val json = JSONObject(t!!)

                if (json.has("openid")) {
                    val openId = json.getString("openid")
                    val accessToken = json.getString("access_token")

                    requestUserInfo(accessToken, openId)
                }
                else {
                    finish()
                }
            }

            override fun onHttpFail(e: Throwable?) {
                finish()
            }
        })
    }

    /**
     * Second step of the login chain: fetches the profile and is the only place that sets
     * thirdPartyRespond.code to 1.
     */
    fun requestUserInfo(accessToken: String, openId: String) {
        val api = WxUnionidApi()
        api.url = "https://api.weixin.qq.com/sns/userinfo"
        api.access_token = accessToken
        api.openid = openId

        ComposeManager.get(this, api, object : OnHttpListener<String> {
            override fun onHttpSuccess(t: String?) {
                if (t.isNullOrEmpty()) {
                    finish()
                    return
                }
                val json = JSONObject(t!!)

                // optString and optInt fill absent fields with an empty string or 0 and do not
                // throw, so a partial profile still counts as a success.
                thirdPartyUser!!.unionId = json.optString("unionid")
                thirdPartyUser!!.nick = json.optString("nickname")
                thirdPartyUser!!.sex = json.optInt("sex")
                thirdPartyUser!!.avatar = json.optString("headimgurl")
                thirdPartyUser!!.country = json.optString("country")
                thirdPartyUser!!.province = json.optString("province")
                thirdPartyUser!!.city = json.optString("city")
                thirdPartyUser!!.openId = json.optString("openid")
                // The token from the first request is stored with the user because the profile
                // reply does not include it.
                thirdPartyUser!!.accessToken = accessToken

                thirdPartyRespond!!.code = 1
                thirdPartyRespond!!.user = thirdPartyUser
                finish()
            }

            override fun onHttpFail(e: Throwable?) {
                finish()
            }
        })
    }

    override fun finish() {
        // The receiver exists only on the login path, and clearing it afterwards keeps a second
        // finish() call from unregistering it again, which would throw.
        receiver?.let {
            unregisterReceiver(it)
        }
        receiver = null
        super.finish()
    }

    companion object {
        const val ACTION_WECHAT_AUTH_SUCCESS = "com.talrera.action_wechat_auth_success"

        @JvmStatic
        fun start(context: Context) {
            // Starts without a "params" extra, which leads to the login branch when shareParams is
            // left null.
            context.startActivity(Intent(context, WxShareActivity::class.java))
        }

        @JvmStatic
        fun start(context: Context, params: ShareParams) {
            val intent = Intent(context, WxShareActivity::class.java)
            // ShareParams is put in as a "params" extra, so a non-null shareParams selects the
            // sharing branch.
            intent.putExtra("params", params)
            context.startActivity(intent)
        }

        /**
         * 检查微信配置
         * @return 是否符合规范
         */
        fun checkWxConfig(): Boolean {
            val shareConfig = ComposeManager.getShareManager()?.shareMap?.get("wx")
            // A fresh, unregistered client built on ComposeManager.mContext, used only to query
            // the installed WeChat app.
            val wxApi = WXAPIFactory.createWXAPI(ComposeManager.mContext, shareConfig?.appId)

            if (!wxApi.isWXAppInstalled) {
                ToastUtil.show("请先安装微信,若已安装,请升级微信版本到最新版本!")
                return false
            }
            val wxSupportApi = wxApi.wxAppSupportAPI
            // 微信支持的最低SDK版本
            if (wxSupportApi < 570425345) {
                ToastUtil.show("您的微信版本较低，请安装最新版本!")
                return false
            }
            return true
        }

        fun createWxApi(context: Context): Any? {
            val shareConfig = ComposeManager.getShareManager()?.shareMap?.get("wx")
            // Returns the client typed as Any?, so callers must cast it to IWXAPI before use; it
            // is not registered here.
            return WXAPIFactory.createWXAPI(context, shareConfig?.appId)
        }
    }
}
