package com.almevio.network.manager

import com.almevio.framework.utils.SPUtils
import com.almevio.network.service.ApiService
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 入口。Base URL 取自系统属性 "api.base.url"（须以 / 结尾）。
 */
object ApiManager {

    val api: ApiService by lazy {
        val baseUrl = System.getProperty("api.base.url")
            ?: throw IllegalStateException("System property api.base.url is not set (e.g. -Dapi.base.url=http://127.0.0.1:8080/)")
        val client = OkHttpClient()
        Retrofit.Builder()
            .baseUrl(baseUrl)
            // The token header is added when the call is created, on the calling thread, rather
            // than in an interceptor that runs later on OkHttp's thread.
            .callFactory(object : Call.Factory {
                override fun newCall(request: Request): Call = client.newCall(
                    request.newBuilder()
                        .header("token", SPUtils.getInstance().getString("token"))
                        .build()
                )
            })
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
