/*
 * Runs either Weibo login or Weibo sharing, chosen by whether shareParams is null. initData
 * registers the app with the Weibo SDK and then posts shareOrAuthorize to the main thread. Login
 * calls authorize, while sharing picks an image source and hands a WeiboMultiMessage to the SDK.
 * onActivityResult uses the same null check to route returned data to the auth or share callbacks.
 * Each SDK and HTTP callback ends the activity with finish, except a null token.
 */
package com.talrera.compose.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.http.listener.OnHttpListener
import com.talrera.compose.bean.ShareConfig
import com.talrera.compose.bean.ShareParams
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.WbOpenApi
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.ToastUtil
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import de.greenrobot.event.EventBus
import org.json.JSONObject

class SinaShareActivity : BaseShareActivity(), WbAuthListener, WbShareCallback {

    private var wbApi: IWBAPI? = null


    /**
     * 初始化数据
     */
    override fun initData() {
        // Requires a "sina" entry in the share map; without one the !! throws before any SDK
        // setup.
        val config: ShareConfig =
                ComposeManager.getShareManager()?.shareMap?.get("sina")!!
        val authInfo = AuthInfo(this, config.appId, config.redirectUrl, scope)
        wbApi = WBAPIFactory.createWBAPI(this)
        // Registration completes synchronously here, before the delayed call below uses wbApi.
        wbApi?.registerApp(this, authInfo)

        // Runs shareOrAuthorize on the main thread after a 400 ms delay instead of inline.
        AppExecutors.mainThread().post({
            shareOrAuthorize(this)
        }, 400)

    }

    /**
     * 微博授权或分享
     */
    private fun shareOrAuthorize(activity: SinaShareActivity) {
        // Login mode starts the response at code 2, and only a successful profile fetch in
        // onComplete(token) raises it to 1.
        if (activity.shareParams == null) {
            activity.thirdPartyRespond = ThirdPartyRespond()
            activity.thirdPartyRespond!!.platform = "sina"
            activity.thirdPartyRespond!!.code = 2
            activity.wbApi?.authorize(activity, activity)
        } else {
            activity.share()
        }
    }

    override fun share() {
        // Any bitmap already on shareParams is replaced by ComposeManager.shareBitmap, and a
        // downloaded image replaces that in turn.
        shareParams!!.bitmap = ComposeManager.shareBitmap
        val imageUrl = shareParams!!.imageUrl
        if (TextUtils.isEmpty(imageUrl) || !imageUrl!!.startsWith("http")) {
            sendMessage()
        } else {
            downloadImage()
        }
    }


    /**
     * 下载图片
     */
    override fun downloadImage() {
        // override(1080) asks Glide for a 1080 by 1080 target size, and ALL caches both the source
        // and the resized result on disk.
        val options = RequestOptions().override(1080)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        val builder = Glide.with(this).asBitmap()
        // sendMessage runs once the download succeeds; a failed download tells the user and closes.
        builder.load(shareParams!!.imageUrl).apply(options).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                shareParams!!.bitmap = resource
                sendMessage()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastUtil.show("图片下载失败,请重试...")
                finish()
            }
        })
    }

    /**
     * 发送分享信息
     */
    private fun sendMessage() {
        val weiboMessage = WeiboMultiMessage()

        // Text, link and title are attached only when text is non-empty, so a title or url without
        // text is dropped.
        if (!TextUtils.isEmpty(shareParams!!.text)) {
            val textObject = TextObject()
            textObject.text = shareParams!!.text
            textObject.actionUrl = shareParams!!.url
            textObject.title = shareParams!!.title
            weiboMessage.textObject = textObject
        }

        val imageObject = ImageObject()
        // Image sources are tried in the order imageData, bitmap, imagePath, so raw bytes win over
        // a downloaded bitmap. If none is set, an empty ImageObject is still attached.
        if (shareParams!!.imageData != null) {   // 二进制转图片
            imageObject.imageData = shareParams!!.imageData
        } else if (shareParams!!.bitmap != null) {
            imageObject.setImageData(shareParams!!.bitmap)
        } else if (!TextUtils.isEmpty(shareParams!!.imagePath)) {  // 图片地址
            imageObject.imagePath = shareParams!!.imagePath
        }
        weiboMessage.imageObject = imageObject

        wbApi!!.shareMessage(this, weiboMessage, false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Uses the same shareParams null check as shareOrAuthorize, so the result reaches the
        // callback that matches the request.
        if (shareParams == null) {
            wbApi?.authorizeCallback(this, requestCode, resultCode, data)
        } else {
            wbApi?.doResultIntent(data, this)
        }
    }


    /**
     * This single override serves as the cancel callback for both authorization and sharing.
     */
    override fun onCancel() {
        finish()
    }


    /**
     * On share success, posts a ShareRespond with code 1 on EventBus before closing.
     */
    override fun onComplete() {
        val shareRespond = ShareRespond()
        shareRespond.sharePlatform = "qq"
        shareRespond.code = 1
        shareRespond.msg = "分享成功"
        EventBus.getDefault().post(shareRespond)
        finish()
    }

    /**
     * Shared error callback for authorization and sharing. The UiError is not reported.
     */
    override fun onError(error: UiError?) {
        finish()
    }

    override fun onComplete(token: Oauth2AccessToken?) { // 授权完成，进行获取用户信息操作

        // A null token returns without calling finish, unlike every other outcome here.
        if (token == null) {
            return
        }
        if (token.isSessionValid) {
            // A valid session with a null or empty uid closes without fetching the profile.
            if (token.uid == null || token.uid.isEmpty()) {
                finish()
                return
            }
            // 获取用户信息
            val wbOpenApi = WbOpenApi()
            wbOpenApi.url = url
            wbOpenApi.access_token = token.accessToken
            wbOpenApi.uid = token.uid
            ComposeManager.get(this, wbOpenApi, object : OnHttpListener<String> {
                override fun onHttpSuccess(result: String?) {
                    if (result == null || result.isEmpty()) {
                        finish()
                        return
                    }
                    // 解析返回参数
                    val json = JSONObject(result)
                    // Reads name, id, avatar_hd, gender, city and province from the
                    // users/show.json response. The id is stored below as unionId.
                    val nickName = json.optString("name")
                    val openId = json.optString("id")
                    val headImgUrl = json.optString("avatar_hd")
                    // Any gender other than "m", including a missing field, maps to 2.
                    val gender = if ("m" == json.optString("gender")) 1 else 2
                    // optInt yields 0 when city or province is missing, which is stored as the
                    // string "0".
                    val city = json.optInt("city")
                    val province = json.optInt("province")

                    // 存储用户信息
                    thirdPartyUser!!.nick = nickName
                    thirdPartyUser!!.unionId = openId
                    thirdPartyUser!!.sex = gender
                    thirdPartyUser!!.avatar = headImgUrl
                    thirdPartyUser!!.city = city.toString()
                    thirdPartyUser!!.province = province.toString()

                    // 存储结果
                    thirdPartyRespond!!.code = 1
                    thirdPartyRespond!!.user = thirdPartyUser

                    finish()
                }

                override fun onHttpFail(e: Throwable?) {
                    finish()
                }

            })
        } else {
            ToastUtil.show("授权失败")
            finish()
        }
    }

    companion object {

        /**
         * Profile endpoint queried with the token's access_token and uid after authorization.
         */
        const val url = "https://api.weibo.com/2/users/show.json"

        const val scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, SinaShareActivity::class.java)
            context.startActivity(starter)
        }

        @JvmStatic
        fun start(context: Context, params: ShareParams) {
            // Attaches params under the "params" extra, which the no-argument overload omits.
            val starter = Intent(context, SinaShareActivity::class.java)
            starter.putExtra("params", params)
            context.startActivity(starter)
        }
    }
}
