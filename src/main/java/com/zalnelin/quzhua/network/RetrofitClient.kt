/*
 * Builds the Retrofit services lazily from base URLs in ManifestConfig. Both Retrofit instances
 * share one OkHttpClient and one main-thread callback executor.
 */
package com.zalnelin.quzhua.network

import android.os.Handler
import android.os.Looper
import com.zalnelin.quzhua.ManifestConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import java.util.concurrent.TimeUnit

/**
 * 网络入口：retrofit 指向 BASE_URL（游戏服务），phpService 指向 PHP_URL，h5Service 指向 BASE_URL。
 * 地址取自 ManifestConfig，首次使用时创建。
 */
object RetrofitClient {

    /**
     * One client shared by every service, with 15-second connect and read timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    private val mainThread = Handler(Looper.getMainLooper())

    /** 回调在主线程执行（与 Android 上 Retrofit 的默认一致） */
    private fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor { mainThread.post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Lazy, so ManifestConfig.baseUrl is read only when a service is first used.
     */
    val retrofit: Retrofit by lazy { build(ManifestConfig.baseUrl) }

    /**
     * A separate Retrofit instance, because it targets a different base URL.
     */
    val phpService: PhpApiService by lazy { build(ManifestConfig.phpUrl).create(PhpApiService::class.java) }

    /**
     * Reuses retrofit and so shares its base URL.
     */
    val h5Service: H5ApiService by lazy { retrofit.create(H5ApiService::class.java) }
}

/**
 * PHP 服务接口
 */
interface PhpApiService {
    /** 激活用户；sign = md5(md5(imei + secret) + key) */
    @GET("client/activateuser/index")
    suspend fun activateUser(
        @Query("appname") appName: String,
        @Query("os") os: String,
        @Query("imei") imei: String,
        @Query("version") version: String?,
        @Query("downfrom") downfrom: String,
        @Query("key") key: String,
        @Query("sign") sign: String
    ): SimpleResponse
}
