/*
 * Shares images, videos and mini-app cards to Douyin through the Douyin open SDK, starting from
 * either a remote URL or a local file path. Remote media is first downloaded with ComposeManager,
 * then turned into a URI the Douyin apps can read, and only then is a Share or ShareToContact
 * request built. The friend-card path chains two asynchronous OkHttp calls: a client-credential
 * token request, then an image upload that returns an image_id. Only after both succeed is the
 * contact share sent on the UI thread. Entry points that show a loading indicator expect every
 * branch to dismiss it, either through shareError or just before the SDK call.
 */
package com.zalnelin.quzhua.douyinapi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.dorsavik.mnshop.douyinapi.DouyinAccessTokenApi
import com.zalnelin.quzhua.App
import com.zalnelin.quzhua.moudle.base.BaseKotlinActivity
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.ByteString
import org.json.JSONObject

object DouYinShareManager {

    /**
     * True when the device API level is at least minSdk; for example, sdk(24) on an API 23 device
     * is false.
     */
    private fun sdk(minSdk: Int): Boolean {
        return minSdk <= Build.VERSION.SDK_INT
    }

    /**
     * Common failure exit for the friend-share network chain: it hides the loading indicator that
     * shareToDouYinFriend showed and shows a failure toast. It is called straight from OkHttp
     * callbacks as well as from parse errors.
     */
    private fun shareError(activity: BaseKotlinActivity<*>) {
        activity.dismissLoadingProgress()
        showToast("分享失败，获取信息失败")
    }

    /**
     * On N and above, a plain file URI cannot be handed to another app, so this builds a
     * FileProvider content URI and grants read access to each of the three Douyin packages. Below
     * N it returns a file URI with no grants.
     */
    private fun getTikTokFileUri(context: Context, filePath: String): String {
        val tiktokFileUri = if (sdk(Build.VERSION_CODES.N)) {
            val file = File(filePath)
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val apk_uri = FileProvider.getUriForFile(
                context,
                "com.dorsavik.mnshop.fileprovider", file
            )
            //以下是更改权限的方法
            context.grantUriPermission("com.ss.android.ugc.aweme", apk_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", apk_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.live", apk_uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            apk_uri.toString()
        } else {
            Uri.fromFile(File(filePath)).toString()
        }
        return tiktokFileUri
    }

    /**
     * Second step of the friend-card share: uploads the bitmap as PNG with the access token, then
     * passes the returned image_id to shareImageToContacts.
     */
    private fun reqImageId(activity: BaseKotlinActivity<*>, token: String, mediaObject: MicroAppObject, bitmap: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        // The quality argument has no effect for PNG, which is lossless, so the full bitmap is
        // encoded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        outputStream.close()

        // A single multipart part named "image" carries the PNG bytes; the token travels in the
        // access-token header, not in the form.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "mini_share_image", RequestBody.create(MediaType.parse("image/png"), byteArray)).build()
        val request = Request.Builder().header("Content-Type", "multipart/form-data").header("access-token", token).url("https://open.douyin.com/tool/imagex/client_upload/").post(body).build()
        val client = OkHttpClient()
        val call = client.newCall(request)
        val dxRequest = call.request()
        val method = dxRequest.method()
        val url = dxRequest.url()
        val json = dxRequest.body()
        val header = dxRequest.headers()
        // Logs only the method, the URL, the body object and the header names, so header values
        // are not written to the log.
        LogUtil.dx("抖音分享请求前 : $method url=$url, json=$json, header=${header.names()}")

        // OkHttp runs these callbacks on a background thread, which is why the success path
        // switches to the UI thread before touching the SDK.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareError(activity)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val source = response.body()!!.source()
                    // Requesting Long.MAX_VALUE makes the source buffer the whole body up to EOF,
                    // and the clone is then read so the response buffer itself stays unread.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    val charset = Charset.forName("UTF-8")
                    val bodyStr = buffer.clone().readString(charset)
                    LogUtil.dx("抖音分享: ImageId :$bodyStr")
                    val cmd = JSONObject(bodyStr)
                    // optString does not throw when image_id is absent; it yields an empty string
                    // that is still passed on.
                    val imageId = cmd.optString("image_id")
                    activity.runOnUiThread {
                        shareImageToContacts(mediaObject, activity, imageId)
                    }
                } catch (e: Exception) {
                    shareError(activity)
                }
            }
        })
    }

    /**
     * The appId comes from manifest meta-data. The path is defaulted to the home page plus the app
     * channel only when the caller left it null or empty. The loading indicator is dismissed
     * before the support check, so it closes in both branches.
     */
    private fun shareImageToContacts(mediaObject: MicroAppObject, activity: BaseKotlinActivity<*>, imageId: String) {
        mediaObject.appId = LUtils.getMetaValue(activity, "DOUYIN_SHARE_APPID")  //抖音开放平台申请应用时生成的应用ID
        if (mediaObject.path.isNullOrEmpty()) {
            mediaObject.path = "pages/home/main?downfrom=" + App.context.channel
        }
        mediaObject.imageId = imageId
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        val shareToContactRequest = ShareToContact.Request()
        val messageContent = MediaContent()
        messageContent.mMediaObject = mediaObject
        shareToContactRequest.mMediaContent = messageContent
        shareToContactRequest.mState = "ww"
        activity.dismissLoadingProgress()
        // The contact share is sent only when the installed Douyin reports support for this API;
        // otherwise the user is asked to upgrade.
        if (douyinOpenApi.isSupportApi(3, 5)) {
            douyinOpenApi.shareToContacts(shareToContactRequest)
        } else {
            showToast("暂不支持分享到抖音好友，请升级抖音版本！")
        }

    }

    /**
     * Sends a publish share for a single local file. The type is chosen by suffix: "a.mp4" becomes
     * a VideoObject, and anything else, including "a.MP4", becomes an ImageObject because endsWith
     * is case-sensitive.
     */
    private fun sharePicToDouYinNext(activity: BaseKotlinActivity<*>, filepath: String, hashTagList: ArrayList<String>?) {
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        val request = Share.Request()
        val paths = ArrayList<String>()
        paths.add(getTikTokFileUri(activity, filepath))
        val messageContent = MediaContent()
        if (filepath.endsWith(".mp4")) {
            val mediaObject = VideoObject()
            mediaObject.mVideoPaths = paths
            messageContent.mMediaObject = mediaObject
        } else {
            val imageObject = ImageObject()
            imageObject.mImagePaths = paths
            messageContent.mMediaObject = imageObject
        }
        request.mMediaContent = messageContent
        // Hashtags are attached only when the list is non-null and non-empty; otherwise the
        // request keeps the SDK default.
        if (hashTagList != null && hashTagList.isNotEmpty()) {
            request.mHashTagList = hashTagList
        }
        // shareToPublish is set only when the installed app supports it, so older versions get the
        // default share flow.
        if (douyinOpenApi.isAppSupportShareToPublish) {
            request.shareToPublish = true
        }
        activity.dismissLoadingProgress()
        douyinOpenApi.share(request)
    }

    /**
     * 抖音是否安装
     * @param activity Activity
     * @return Boolean
     */
    fun isAppInstalled(activity: Activity): Boolean {
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        return douyinOpenApi.isAppInstalled
    }

    /**
     * 分享图片或视频到抖音
     * @param activity BaseKotlinActivity<*>
     * @param url String?
     * @param hashTagList ArrayList<String>?
     */
    fun sharePicToDouYin(activity: BaseKotlinActivity<*>, url: String?, hashTagList: ArrayList<String>?) {
        // Null or empty input returns at once, before any loading indicator is shown.
        if (url.isNullOrEmpty()) {
            return
        }
        activity.showLoadingProgress()
        // Any string starting with "http", including https, is downloaded first; every other
        // string is treated as a local file path.
        if (url.startsWith("http")) {
            // The download is saved under a millisecond-timestamp name. A URL ending in .mp4 keeps
            // .mp4, and every other URL gets .png, so a .jpg link is saved as .png and shared as
            // an image.
            val endPath = if (url.endsWith(".mp4")) ".mp4" else ".png"
            ComposeManager.download(
                activity,
                url,
                "${System.currentTimeMillis()}$endPath",
                object : HttpDownloadAdapter() {
                    override fun onDownloadSuccess(file: File?, flag: Boolean) {
                        super.onDownloadSuccess(file, flag)
                        if (file != null) {
                            sharePicToDouYinNext(activity, file.path, hashTagList)
                        } else {
                            // A null file is routed through onDownloadFail with null arguments, so
                            // dismissing the indicator and showing the toast happen in one place.
                            onDownloadFail(null, null)
                        }
                    }

                    override fun onDownloadFail(file: File?, throwable: Throwable?) {
                        super.onDownloadFail(file, throwable)
                        activity.dismissLoadingProgress()
                        showToast("分享失败！")
                        LogUtil.dx("分享失败原因：${throwable?.printStackTrace()}")
                    }
                })
        } else {
            sharePicToDouYinNext(activity, url, hashTagList)
        }
    }

    /**
     * 分享到抖音好友
     * @param activity BaseKotlinActivity<*>
     * @param mediaObject MicroAppObject
     * @param bitmap Bitmap
     */
    fun shareToDouYinFriend(activity: BaseKotlinActivity<*>, mediaObject: MicroAppObject, bitmap: Bitmap) {
        // The chain runs client token, then image upload, then contact share; any failure along it
        // ends in shareError.
        activity.showLoadingProgress()
        val bodyParams = HashMap<String, String>()
        val zzzAppkey = DouyinAccessTokenApi()
        bodyParams["client_key"] = zzzAppkey.client_key
        bodyParams["client_secret"] = zzzAppkey.client_secret
        bodyParams["grant_type"] = "client_credential"
        // The three credential fields are serialized as one JSON object and sent as UTF-8 bytes.
        val body = RequestBody.create(MediaType.parse("application/json"), ByteString.of(*JSONObject(bodyParams as Map<*, *>).toString().toByteArray(Charsets.UTF_8)))
        val request = Request.Builder().url("https://open.douyin.com/oauth/client_token/")
                .method("POST", body).addHeader("Content-Type", "application/json")
                .build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareError(activity)
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call, response: Response) {
                try {
                    val source = response.body()!!.source()
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    val charset = Charset.forName("UTF-8")
                    val bodyStr = buffer.clone().readString(charset)
                    LogUtil.dx("抖音分享: AccessToken")
                    val result = JSONObject(bodyStr)
                    // Success needs a data object whose error_code equals the integer 0; a missing
                    // data object or any other code goes to shareError.
                    if (result.has("data")) {
                        val data = result.getJSONObject("data")
                        // data.get returns Any, so this is an equality check against Int 0: a
                        // numeric 0 in the JSON matches, but the string "0" does not.
                        if (data.get("error_code") == 0) {
                            val token = data.getString("access_token")
                            reqImageId(activity, token, mediaObject, bitmap)
                        } else {
                            shareError(activity)
                        }
                    } else {
                        shareError(activity)
                    }
                } catch (e: Exception) {
                    shareError(activity)
                }
            }
        })
    }

    /**
     * 分享到抖音好友
     * @param activity FragmentActivity
     * @param url String
     */
    fun shareToDouYinFriendPic(activity: FragmentActivity, url: String) {
        // This entry point shows no loading indicator and has no shareError path, so a failure
        // only shows a toast.
        ComposeManager.download(activity, url, "${System.currentTimeMillis()}.png",
                object : HttpDownloadAdapter() {
                    override fun onDownloadSuccess(file: File?, flag: Boolean) {
                        super.onDownloadSuccess(file, flag)
                        if (file != null) {
                            val douyinOpenApi = DouYinOpenApiFactory.create(activity)
                            val request = ShareToContact.Request()
                            val paths = ArrayList<String>()
                            paths.add(getTikTokFileUri(activity, file.path))
                            val imageObject = ImageObject()
                            imageObject.mImagePaths = paths
                            val messageContent = MediaContent()
                            messageContent.mMediaObject = imageObject
                            request.mMediaContent = messageContent
                            // A plain image is sent to contacts here without the isSupportApi
                            // check used in shareImageToContacts.
                            douyinOpenApi.shareToContacts(request)
                        } else {
                            onDownloadFail(null, null)
                        }
                    }

                    override fun onDownloadFail(file: File?, throwable: Throwable?) {
                        super.onDownloadFail(file, throwable)
                        showToast("分享失败！")
                        LogUtil.dx("分享失败原因：${throwable?.printStackTrace()}")
                    }
                })
    }
}
