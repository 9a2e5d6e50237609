/*
 * Runs the callback side of a DouYin login or share: the SDK hands its result to onResp, which
 * either reports a share outcome straight away or, for an authorization, trades the auth code for
 * an access token and then fetches the user's profile. Results leave as EventBus posts, either a
 * ShareRespond or the shared ThirdPartyRespond, whose code is set to 1 when a user was loaded and
 * 2 on failure, and then the activity finishes. The two network steps run in order on OkHttp
 * callback threads, and the second starts only from the first one's success branch. The companion
 * object starts authorization with this activity named as the entry that receives the result.
 */
package com.zalnelin.quzhua.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.dorsavik.mnshop.douyinapi.DouyinAccessTokenApi
import com.dorsavik.mnshop.douyinapi.DouyinUserInfoApi
import com.talrera.compose.bean.ShareRespond
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil

import de.greenrobot.event.EventBus

import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap

import kotlin.jvm.JvmStatic

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.ByteString

import org.json.JSONObject

/**
 * @ClassName DouYinEntryActivity
 */
class DouYinEntryActivity : AppCompatActivity(), IApiEventHandler {
    /**
     * Created in onCreate and used only there, to hand the launching intent to the SDK with this
     * activity as the handler.
     */
    var douYinOpenApi: DouYinOpenApi? = null
    /**
     * One instance per activity, filled in across the steps: platform in onCreate, then user and
     * code once the flow ends; every post sends this same object.
     */
    var thirdPartyRespond = ThirdPartyRespond()

    /**
     * With sendResult true, the shared respond is posted with code 2 before closing. With false
     * the page only closes, which is used when nothing should be reported or a result was already
     * posted.
     */
    private fun exitPage(sendResult: Boolean) {
        if (sendResult) {
            thirdPartyRespond.code = 2
            EventBus.getDefault().post(thirdPartyRespond)
        }
        finish()
    }

    /**
     * 获取 accessToken , 再拿用户信息
     */
    private fun getAccessToken(code: String) {
        // The helper supplies the host, path and client fields; the code set on it is not read
        // again here, because the body map carries it.
        val accessTokenApi = DouyinAccessTokenApi()
        accessTokenApi.code = code //授权token
        val bodyMap = HashMap<String, String>()
        bodyMap["code"] = code
        bodyMap["client_secret"] = accessTokenApi.client_secret
        bodyMap["grant_type"] = accessTokenApi.grant_type
        bodyMap["client_key"] = accessTokenApi.client_key
        // The body is a JSON object of the four fields, for example
        // {"code":"abc","grant_type":...}, sent as application/json.
        val bodyContent = JSONObject(bodyMap).toString()
        val requestUrl = accessTokenApi.host + accessTokenApi.api

        val body = bodyContent.toByteArray().let {
            RequestBody.create(
                MediaType.parse("application/json"),
                ByteString.of(it, 0, it.size))
        }
        val request: Request = Request.Builder().url(requestUrl).method("POST", body)
            .addHeader("Content-Type", "application/json").build()
        val okHttpClient = OkHttpClient()
        val call: Call = okHttpClient.newCall(request)
        val call_se = call.request()
        LogUtil.dx("douyin : ${call_se.method()} url=${call_se.url()}, json=${call_se.body()}, header=${call_se.headers()}")
        // Both callbacks run on an OkHttp thread, and any failure, including a network error, ends
        // with exitPage(true).
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                exitPage(true)
            }
            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseString: String =
                        response.body()!!.source().let {
                            // Requesting Long.MAX_VALUE buffers the whole body, and reading a
                            // clone leaves the source's own buffer unread.
                            it.request(Long.MAX_VALUE)
                            val buffer = it.buffer()
                            val charset = Charset.forName("UTF-8")
                            val responseString = buffer.clone().readString(charset)
                            responseString
                        }
                    // the response carries the access token, so only the HTTP status is logged
                    LogUtil.dx("douyin: AccessToken :${response.code()}")
                    val json = JSONObject(responseString)
                    if (json.has("data")) {
                        val data = json.getJSONObject("data")
                        // get throws when error_code is absent, which lands in the catch below and
                        // posts a failure; the when compares against Int values, so only an
                        // integer 0 reaches the success branch.
                        val errorCode = data["error_code"]
                        val open_id: String
                        val accessToken: String
                        when (errorCode) {
                            0 -> {
                                open_id = data.getString("open_id")
                                accessToken = data.getString("access_token")
                                // The second request starts only on success, carrying the token
                                // and open id forward.
                                requestUserInfo(accessToken, open_id)
                            }
                            // These listed codes and every other non-zero code take the same path:
                            // post a failure and close.
                            10008, 2190008 -> {
                                exitPage(true)
                            }
                            else -> {
                                exitPage(true)
                            }
                        }
                    } else {
                        // A reply without data closes the page without posting anything, unlike
                        // the other failure paths here.
                        this@DouYinEntryActivity.finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    exitPage(true)
                }
            }
        })
    }

    /**
     * 获取用户信息
     */
    private fun requestUserInfo(accessToken: String, open_id: String) {
        val accessTokenApi = DouyinUserInfoApi()

        val bodyMap = HashMap<String, String>()
        bodyMap["access_token"] = accessToken
        bodyMap["open_id"] = open_id
        val requestUrl = accessTokenApi.host + accessTokenApi.api
        // The token and open id go in the query string; the body repeats them as JSON even though
        // it is labelled form-encoded.
        val requestUrlParam = "$requestUrl?access_token=${accessToken}&open_id=${open_id}"

        val json = JSONObject(bodyMap).toString()
        val body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
            ByteString.of(json.toByteArray(), 0, json.toByteArray().size))
        val request: Request = Request.Builder().url(requestUrlParam).method("POST", body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded").build()
        val okHttpClient = OkHttpClient()
        val call: Call = okHttpClient.newCall(request)
        val call_se = call.request()
        // the query holds the access token, so it is left out of the log
        LogUtil.dx("douyin : ${call_se.method()} url=${call_se.url().newBuilder().query(null).build()}, json=${call_se.body()}, header=${call_se.headers()}")
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                exitPage(true)
            }
            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseString: String =
                        response.body()!!.source().let {
                            it.request(Long.MAX_VALUE)
                            val buffer = it.buffer()
                            val charset = Charset.forName("UTF-8")
                            val responseString = buffer.clone().readString(charset)
                            responseString
                        }
                    LogUtil.dx("douyin: UserInfo :$responseString")
                    val json = JSONObject(responseString)
                    if (json.has("data")) {
                        val data = json.getJSONObject("data")
                        val errorCode = data["error_code"]
                        // An integer zero means the profile is usable; any other value logs the
                        // description and reports failure.
                        if (errorCode == 0) {
                            // Each field is read with get, so a missing key throws and goes to the
                            // catch, which posts code 2.
                            val headImgUrl = data["avatar"].toString()
                            val unionId = data["union_id"].toString()
                            val openId = data["open_id"].toString()
                            val nickName = data["nickname"].toString()
                            val user = ThirdPartyUser()
                            user.unionId = unionId
                            user.avatar = headImgUrl
                            user.nick = nickName
                            user.openId = openId
                            // The access token from the first step is kept on the user, so the
                            // receiver of the post has it.
                            user.accessToken = accessToken
                            thirdPartyRespond.user = user
                            thirdPartyRespond.code = 1
                            EventBus.getDefault().post(thirdPartyRespond)
                            // The argument is false because the success result is already posted;
                            // true would set code to 2 on the same object and post it a second
                            // time.
                            exitPage(false)
                        } else {
                            LogUtil.dx("douyin: 获取用户信息异常：${json.getJSONObject("data").get("description")}")
                            exitPage(true)
                        }
                    } else {
                        exitPage(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    exitPage(true)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        douYinOpenApi = DouYinOpenApiFactory.create(this)

        // Hands the launching intent to the SDK, which reports back through onReq, onResp or
        // onErrorIntent on this activity.
        douYinOpenApi?.handleIntent(intent, this)
        this.thirdPartyRespond.platform = "douyin"
    }

    /**
     * Incoming requests are ignored; only responses move this activity forward.
     */
    override fun onReq(resp: BaseReq?) {

    }

    /**
     * The type field picks the cast: 2 is handled as an authorization response and 4 as a share
     * response, and otherwise a ShareToContact response is matched by its class.
     */
    override fun onResp(resp: BaseResp) {
        if (resp.type == 2) {
            val authResp = resp as Authorization.Response
            if (authResp.isSuccess) {
                val code = authResp.authCode
                getAccessToken(code)
            } else if (authResp.isCancel) {
                ToastUtil.show("用户取消")
                exitPage(false)
            } else {
                ToastUtil.show("授权失败")
                exitPage(true)
            }
        } else if (resp.type == 4) {
            val response = resp as Share.Response
            val respond = ShareRespond()
            respond.sharePlatform = "douyin"
            // Maps the share outcome onto ShareRespond codes: 1 for success, 2 for cancel, and 3
            // for anything else, with the SDK message attached.
            if (response.isSuccess) {
                respond.code = 1
            } else if (response.isCancel) {
                respond.code = 2
            } else {
                respond.code = 3
                respond.msg = resp.errorMsg
            }
            LogUtil.dx("抖音: 分享到日常code:${response.errorCode},subCode:${response.subErrorCode},msg:${response.errorMsg}")
            EventBus.getDefault().post(respond)
            finish()
        } else if (resp is ShareToContact.Response) {
            val respond = ShareRespond()
            respond.sharePlatform = "douyin"
            val errorCode = resp.errorCode
            // Here the outcome comes from the raw error code: 20000 maps to 1, 20013 maps to 2,
            // and any other value maps to 3 with the message.
            when (errorCode) {
                20000 -> {
                    respond.code = 1
                }
                20013 -> {
                    respond.code = 2
                }
                else -> {
                    respond.code = 3
                    respond.msg = resp.errorMsg
                }
            }
            EventBus.getDefault().post(respond)
            finish()
        }
        // Runs after every branch, including successes; a response that matches none of the
        // branches is only logged, and no finish is called for it.
        LogUtil.dx("抖音: 授权/分享失败code:${resp.errorCode},msg:${resp.errorMsg}")
    }

    /**
     * Nothing is done for an intent that the SDK reports as unusable.
     */
    override fun onErrorIntent(intent: Intent) {

    }

    companion object {
        /**
         * Builds a request for the user_info scope. If the factory returns null, no request is
         * sent and nothing is reported.
         */
        fun authorize(activity: Activity?, callerLocalEntry: String) {
            val douYinOpenApi = DouYinOpenApiFactory.create(activity)
            val request = Authorization.Request()
            //授权字段，具体见文档描述
            request.scope = "user_info"
            //为应用内部私有参数，用于调用方在回调时进行数据传递
            request.state = "ww"
            // The entry name passed here tells the SDK which activity receives the result.
            request.callerLocalEntry = callerLocalEntry
            if (douYinOpenApi != null) {
                douYinOpenApi.authorize(request)
            }
        }

        /**
         * 抖音授权登录
         */
        @JvmStatic
        fun loginIntoDouyin(activity: Activity?) {
            // Passes this class's full name as the entry, so the authorization result is delivered
            // to this activity's onResp.
            authorize(activity, DouYinEntryActivity::class.java.name)
        }
    }
}
