/*
 * A Retrofit interface for the H5 package update: each call puts appKey into the path with a fixed
 * "android" segment. The functions suspend, so they must be called from a coroutine.
 */
package com.zalnelin.quzhua.network

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * H5 资源热更新接口：版本号、zip 的 MD5 与 zip 包本身
 */
interface H5ApiService {
    @GET("common/last_version/{appKey}/android")
    suspend fun getLastVersion(@Path("appKey") appKey: String): StringResponse

    @GET("common/last_file_md5/{appKey}/android")
    suspend fun getLastFileMd5(@Path("appKey") appKey: String): StringResponse

    @Streaming
    @GET("common/last_file/{appKey}/android")
    suspend fun downloadZip(@Path("appKey") appKey: String): ResponseBody
}
