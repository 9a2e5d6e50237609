/*
 * Contract for the HTTP layer behind ComposeManager: registerHttp prepares it with a context, and
 * the other calls run downloads, typed GETs and uploads tied to an optional lifecycle owner.
 */
package com.talrera.compose.net

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.talrera.compose.bean.UploadType

/**
 * 网络服务（EasyHttp）
 */
interface IHttpService {
    fun registerHttp(context: Context?)

    fun download(owner: LifecycleOwner?, url: String, fileName: String, adapter: HttpDownloadAdapter?)

    /**
     * T is the response type that RequestHandler.requestSuccess receives to pick raw text, a
     * Gson-parsed object or the raw Response.
     */
    fun <T> get(owner: LifecycleOwner?, api: IRequestApi?, listener: OnHttpListener<T>?)

    fun upload(owner: LifecycleOwner?, type: UploadType, adapter: HttpAdapter?)
}
