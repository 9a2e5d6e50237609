/*
 * Wraps the EasyHttp library behind IHttpService. registerHttp must run first: it installs a
 * global EasyConfig built on one OkHttpClient and keeps the context that download uses to place
 * files under the app's external "compose" folder. get and download pass requests straight to
 * EasyHttp with the caller's lifecycle owner and listener. upload works in two steps: it fetches a
 * QiniuInfo token through UploadApi, then pushes the local file to Qiniu storage.
 * onQiniuUploadResult then turns the storage response into either a file name or a failure on the
 * caller's HttpAdapter.
 */
package com.talrera.compose.net

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model.HttpMethod
import com.talrera.compose.bean.QiniuInfo
import com.talrera.compose.bean.UploadApi
import com.talrera.compose.bean.UploadType
import com.talrera.compose.util.LogUtil
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import okhttp3.Call
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.io.File

class HttpManager : IHttpService {

    /**
     * Set by registerHttp and read by download to find the external files folder.
     */
    var context: Context? = null

    override fun download(owner: LifecycleOwner?, url: String, fileName: String, adapter: HttpDownloadAdapter?) {
        // The target is <external files>/compose/<fileName>. If the context or external storage is
        // unavailable, the parent is null and java.io.File uses fileName alone.
        val file = File(context?.getExternalFilesDir("compose")?.absolutePath, fileName)
        EasyHttp.download(owner)
            .method(HttpMethod.GET)
            .file(file)
            .url(url)
            .listener(adapter)
            .start()
    }

    override fun <T> get(owner: LifecycleOwner?, api: IRequestApi?, listener: OnHttpListener<T>?) {
        EasyHttp.get(owner)
            .api(api)
            .request(listener)
    }

    override fun registerHttp(context: Context?) {
        this.context = context
        // A plain default OkHttpClient that every request shares through the global configuration
        // below, so timeouts or interceptors would go on this builder.
        val okClient = OkHttpClient.Builder().build()
        // into() installs this setup globally. A retry count of 1 means a failed request is tried
        // once more, and RequestHandler gets the same context.
        EasyConfig.with(okClient) //底层 okClient 在这里传递
            .setLogEnabled(false) // 是否打印日志
            .setServer(RequestServer()) // 设置服务器配置
            .setRetryCount(1) // 设置请求重试次数
            .setHandler(RequestHandler(context)) // 设置请求处理策略
            .into()
    }

    override fun upload(owner: LifecycleOwner?, type: UploadType, adapter: HttpAdapter?) {
        // The first request asks the server for upload credentials for this UploadType. The Qiniu
        // upload starts only after this request succeeds, so a failure here never reaches storage.
        EasyHttp.get(owner)
            .api(UploadApi().setUploadType(type))
            .request(object : OnHttpListener<QiniuInfo> {
                override fun onHttpStart(call: Call?) {
                    adapter?.onHttpStart(call)
                }

                // result carries the upload token, while type.filePath and type.key choose the
                // local file and the storage key.
                override fun onHttpSuccess(result: QiniuInfo?) {
                    if(result != null) {
                        val uploadManager =  if(TextUtils.equals("xc", "foreign")) {
                            UploadManager(Configuration.Builder().useHttps(true).build())
                        }else {
                            UploadManager()
                        }
                        // The completion lambda forwards the key, info and JSON body to
                        // onQiniuUploadResult. Passing null as the last argument leaves the upload
                        // options at their defaults.
                        uploadManager.put(type.filePath, type.key, result.token, { key, info, response ->
                            onQiniuUploadResult(adapter, key, info, response)
                        }, null)
                    }
                    // A null token result is reported as a failure instead of being silently
                    // dropped.
                    if(result == null) {
                        adapter?.onHttpFail(Exception("返回值：result=null"))
                    }
                }

                override fun onHttpFail(e: Throwable?) {
                    adapter?.onHttpFail(e)
                }
            })
    }

    /**
     * 处理七牛上传结果
     * @param adapter 回调
     * @param key 文件名
     * @param info 上传信息
     * @param response 服务器返回的信息
     */
    private fun onQiniuUploadResult(adapter: HttpAdapter?, key: String?, info: ResponseInfo?, response: JSONObject?) {
        // key and info are only logged; the name given to the caller comes from the "key" field of
        // the JSON body.
        LogUtil.d("七牛返回key $key info的信息为$info")

        if (response != null) {
            try {
                // getString throws JSONException when "key" is missing, and the catch below
                // reports that as a failure.
                val resultKey: String? = response.getString("key")
                if (resultKey != null) {
                    // 文件名
                    val pathAndName = resultKey.split("/")
                    val name = if (pathAndName.isNotEmpty()) {
                        pathAndName[pathAndName.size - 1]
                    } else {
                        resultKey
                    }
                    if (name.isNotEmpty()) {
                        adapter?.onHttpSuccess(name)
                    } else {
                        adapter?.onHttpFail(null)
                    }
                }
            } catch (e: Exception) {
                adapter?.onHttpFail(e)
            }
        }

        // Covers the case where no JSON body came back from the upload.
        if (response == null) {
            adapter?.onHttpFail(Exception("返回值：response=null"))
        }
    }
}
