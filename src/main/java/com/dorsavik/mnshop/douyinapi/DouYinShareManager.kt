/*
 * Shares content to Douyin through its open SDK along three independent paths. The mini-app friend
 * share first fetches a client token over HTTP, then uploads the bitmap to get an image id. It
 * then fills the MicroAppObject on the UI thread and calls shareToContacts. The picture publish
 * path downloads remote paths first, turns the file into a URI that Douyin can read, and shares it
 * as an image album. The friend picture path always downloads before sharing an ImageObject to
 * contacts.
 */
package com.dorsavik.mnshop.douyinapi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.open.aweme.base.ImageAlbumObject
import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.MicroAppObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.dorsavik.mnshop.base.App
import com.dorsavik.mnshop.base.BaseActivity
import com.dorsavik.mnshop.bean.Account
import com.dorsavik.mnshop.util.AppUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

import org.json.JSONObject

/**
 * 抖音分享工具类
 */
object DouYinShareManager {
    /**
     * 设置分享给抖音好友
     */
    fun shareToDouYinFriend(activity: BaseActivity, microAppObject: MicroAppObject, bitmap: Bitmap) {
        // The loading indicator shown here is dismissed by shareError on any failure, or inside
        // reqImageId's UI-thread block on success.
        activity.showLoadingProgress()
        //构建请求 access_token 接口参数
        val `object` = DouyinAccessTokenApi()
        // The key and the credential come from DouyinAccessTokenApi fields, and grant_type
        // client_credential asks for a token tied to the client rather than a logged-in user.
        val hashMap = HashMap<String, String>()
        hashMap["client_key"] = `object`.client_key
        hashMap["client_secret"] = `object`.client_secret
        hashMap["grant_type"] = "client_credential"
        // JSONObject(map) serialises the three pairs into the JSON body that the request below
        // sends.
        val jsonObject = JSONObject(hashMap)

        //发送请求 access_token 接口请求
        val request: Request = Request.Builder()
            .url("https://open.douyin.com/oauth/client_token/")
            .method("POST", RequestBody.create(MediaType.parse("application/json"), ByteString.of(*jsonObject.toString().toByteArray())))
            .addHeader("Content-Type", "application/json")
            .build()

        // A fresh OkHttpClient is built for each share, and enqueue returns at once. Both
        // callbacks run on an OkHttp worker thread, not the main thread.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network or IO failure ends the flow with no retry.
                shareError(activity)
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call, response: Response) {
                try {
                    // If the body is null, the !! throws, the catch below handles it, and the flow
                    // ends in shareError.
                    val source: BufferedSource = response.body()!!.source()
                    // request(Long.MAX_VALUE) pulls the whole body into the buffer, and reading a
                    // clone leaves that buffer itself unconsumed.
                    source.request(Long.MAX_VALUE)
                    val buffer: Buffer = source.buffer()
                    val charset = Charset.forName("UTF-8")
                    val json: String = buffer.clone().readString(charset)
                    // Only the HTTP status is logged here, not the returned token.
                    LogUtil.dx("抖音分享: AccessToken :" + response.code())
                    val jsonObject = JSONObject(json)

                    //获取接口请求结果
                    if (jsonObject.has("data")) {
                        val jsonObject1 = jsonObject.getJSONObject("data")
                        // Kotlin == calls equals, so this is true only when error_code parsed as
                        // the integer 0. For example, 0 continues to reqImageId and any other code
                        // goes to shareError. A missing key throws JSONException, which the catch
                        // handles.
                        if (jsonObject1.get("error_code") == Integer.valueOf(0)) {
                            val access_token: String = jsonObject1.getString("access_token")
                            // The token is passed on as a header value for the image upload, which
                            // chains the second request onto the first.
                            reqImageId(activity, access_token, microAppObject, bitmap)
                        } else shareError(activity)
                    } else shareError(activity)
                } catch (e: Exception) {
                    // A null body, malformed JSON or missing keys all end here.
                    shareError(activity)
                }
            }
        })
    }

    /**
     * 上传分享到好友的图片并获取ImageId
     */
    private fun reqImageId(
        activity: BaseActivity,
        access_token: String,
        microAppObject: MicroAppObject,
        bitmap: Bitmap
    ) {
        //构建请求 ImageId 接口参数
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect. The whole encoded image is held
        // in memory as one byte array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes: ByteArray = baos.toByteArray()
        baos.close()
        val fileBody: RequestBody = RequestBody.create(MediaType.parse("image/png"), bytes)
        // The upload sends a single form field named image with the file name mini_share_image.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("image", "mini_share_image", fileBody)
            .build()
        // 请求上传图片接口获取ImageId
        val request: Request = Request.Builder()
            .header("Content-Type", "multipart/form-data")
            .header("access-token", access_token)
            .url("https://open.douyin.com/tool/imagex/client_upload/")
            .post(requestBody)
            .build()

        val call: Call = OkHttpClient().newCall(request)
        val request1: Request = call.request()
        // request1.body() is the RequestBody object itself, so the log shows its toString, not the
        // uploaded bytes.
        LogUtil.dx("抖音分享请求前 : " + request1.method() + " url=" + request1.url() + ", json=" + request1.body())

        // 请求获取ImageId后分享到好友
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                shareError(activity)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val source: BufferedSource = response.body()!!.source()
                    source.request(Long.MAX_VALUE)
                    val buffer: Buffer = source.buffer()
                    val charset = Charset.forName("UTF-8")
                    val json: String = buffer.clone().readString(charset)
                    LogUtil.dx("抖音分享: ImageId :$json")
                    val jsonObject = JSONObject(json)
                    val imageId: String = jsonObject.optString("image_id")
                    // The object fields and SDK calls are made on the main thread. Exceptions
                    // thrown inside this block run later and are not caught by the surrounding
                    // try.
                    activity.runOnUiThread {
                        microAppObject.appId = LUtils.getMetaValue(activity, "DOUYIN_SHARE_APPID")
                        // The download URL and the current uid are concatenated into the query
                        // string without encoding.
                        microAppObject.path =
                            "pages/home/main?downfrom=" + App.downLoadUrl + "&invitor=" + Account.curUid()
                        microAppObject.imageId = imageId

                        //组装调用openApi参数
                        val openApi = DouYinOpenApiFactory.create(activity)
                        val contactRequest = ShareToContact.Request()
                        val mediaContent = MediaContent()
                        mediaContent.mMediaObject = microAppObject
                        contactRequest.mMediaContent = mediaContent
                        // The state value "ww" is set on the request and goes to the SDK along
                        // with it.
                        contactRequest.mState = "ww"

                        // The indicator is dismissed before the support check, so it closes
                        // whether the share starts or the toast is shown.
                        activity.dismissLoadingProgress()
                        //调用openApi分享到抖音好友
                        if (openApi.isSupportApi(3, 5)) {
                            // If the installed Douyin app fails the isSupportApi check, only the
                            // upgrade toast appears and nothing is shared.
                            openApi.shareToContacts(contactRequest)
                        } else showToast("暂不支持分享到抖音好友，请升级抖音版本！")
                    }
                } catch (e: Exception) {
                    // This catch covers parsing and the runOnUiThread post only.
                    shareError(activity)
                }
            }

        })
    }

    /**
     * 分享发生错误时调用
     */
    private fun shareError(activity: BaseActivity) {
        // This is reached from OkHttp worker threads as well as from the main thread.
        activity.dismissLoadingProgress()
        showToast("分享失败，获取信息失败")
    }

    /**
     * Shares one picture for publishing. Remote paths are downloaded first and local paths are
     * used directly.
     */
    fun sharePicToDouYin(activity: BaseActivity, path: String?) {
        // A null or empty path returns silently, before any loading indicator is shown.
        if (path == null || path.isEmpty()) return
        activity.showLoadingProgress()
        // Any path starting with http, including https, is downloaded to a file named by the
        // current millisecond with a .png suffix. Every other path is treated as a local file
        // path.
        if (path.startsWith("http")) {
            ComposeManager.download(activity, path, System.currentTimeMillis().toString() + ".png",
                object : HttpDownloadAdapter() {
                    override fun onDownloadFail(url: File?, error: Throwable?) {
                        super.onDownloadFail(url, error)
                        // Download failure dismisses the indicator that was shown at the start.
                        activity.dismissLoadingProgress()
                        showToast("分享失败！")
                        LogUtil.dx("分享失败原因：" + error?.printStackTrace())
                    }

                    override fun onDownloadSuccess(url: File?) {
                        super.onDownloadSuccess(url)
                        // A null file is routed through onDownloadFail, so the indicator still
                        // closes and the failure toast appears.
                        if (url != null) sharePicToDouYinNext(activity, url.path)
                        else onDownloadFail(null, null)
                    }
                }
            )
        } else sharePicToDouYinNext(activity, path)
    }

    /**
     * Wraps one file as a single-item image album and hands it to the SDK share call.
     */
    private fun sharePicToDouYinNext(activity: BaseActivity, filePath: String) {
        // 初始化SDK 实例
        val openApi: DouYinOpenApi = DouYinOpenApiFactory.create(activity)
        // 本地视频和图片需要转换成 Uri 格式使用
        val content = Share.Request()
        // 封装多张图片资源
        val albumImageList: ArrayList<String> = ArrayList()
        // uri可以是content://格式或者file://格式
        val uri: String = getTikTokFileUri(activity, filePath)
        // The list holds exactly one URI, so the album contains one image.
        albumImageList.add(uri)
        // 封装图片 Content 对象
        val reqContent = ImageAlbumObject(albumImageList, true)
        val mediaContent = MediaContent().apply {
            mMediaObject = reqContent  // 封装 mediaContent
        }
        // content 参数赋值
        content.mMediaContent = mediaContent
        // shareToPublish is set only when the installed app reports support; otherwise the request
        // keeps its default.
        if (openApi.isAppSupportShareToPublish) { // 如果需要直接发表到Feed流，需要判断isAppSupportShareToPublish
            content.shareToPublish = true
        }
        // 调用OpenApi
        activity.dismissLoadingProgress()
        // The indicator is dismissed before this hand-off to Douyin.
        openApi.share(content)
    }

    /**
     * 图片转换 uri
     */
    private fun getTikTokFileUri(context: Context, filePath: String): String {
        // Returns a string URI that the Douyin packages can open, chosen by OS level.
        var uriData = ""
        if (AppUtils.sdk(Build.VERSION_CODES.N)) {
            // The authority passed below must match a provider declared in the manifest, and the
            // file must lie under one of its configured paths, or getUriForFile throws.
            val file = File(filePath)
            // 获取文件Uri，参数：内容提供者的标识，文件对象
            val uri = FileProvider.getUriForFile(
                context,
                "com.dorsavik.mnshop.fileprovider", file
            )
            // 授权抖音及抖音极速版读取该 Uri
            context.grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Read access is granted separately to each of the two Douyin package names, because a
            // content URI is unreadable by another app without a grant.
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uriData = uri.toString()
        } else {
            uriData = Uri.fromFile(File(filePath)).toString()
        }
        return uriData
    }

    //=======================================================分享给抖音好友图片=======================================================//
    fun shareToDouYinFriendPic(activity: FragmentActivity, path: String) {
        // The path is always downloaded, with no local-path branch, null check or loading
        // indicator.
        ComposeManager.download(activity, path, System.currentTimeMillis().toString() + ".png",
            object : HttpDownloadAdapter() {
                override fun onDownloadFail(url: File?, error: Throwable?) {
                    super.onDownloadFail(url, error)
                    showToast("分享失败！")
                    LogUtil.dx("分享失败原因：" + error?.printStackTrace())
                }

                // This overrides the two-argument success callback, unlike sharePicToDouYin, which
                // overrides the one-argument variant.
                override fun onDownloadSuccess(url: File?, isCache: Boolean) {
                    super.onDownloadSuccess(url, isCache)
                    if (url != null) {
                        //初始化SDK 实例
                        val openApi: DouYinOpenApi = DouYinOpenApiFactory.create(activity)
                        // 本地视频和图片需要转换成 Uri 格式使用
                        val reqContact = ShareToContact.Request()
                            val photoPaths: ArrayList<String> = ArrayList()
                            // uri可以是content://格式或者file://格式
                        val uri: String = getTikTokFileUri(activity, url.path)
                        photoPaths.add(uri)
                        // ImageObject carries the single image path, and the request goes to
                        // contacts rather than to publishing.
                        val imageObject = ImageObject()
                        imageObject.mImagePaths = photoPaths
                        val mediaContent = MediaContent()
                        mediaContent.mMediaObject = imageObject
                        reqContact.mMediaContent = mediaContent
                        //调用OpenApi
                        openApi.shareToContacts(reqContact)
                    } else onDownloadFail(null, null)
                }
            }
        )
    }
    //======================================================分享给抖音好友图片=======================================================//
}
