package com.example.sadas.api

import com.example.sadas.BuildConfig
import com.example.sadas.api.interceptor.CommonParamsInterceptor
import com.example.sadas.api.interceptor.DecryptResponseInterceptor
import com.example.sadas.api.interceptor.HttpResponseLogInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// 网络请求工具类，提供 RETROFIT 和 API_SERVICE 对象，用于网络请求，上层不需要特别处理
object RetrofitClient {

    private val OK_HTTP_CLIENT: OkHttpClient

    // 这个是 Retrofit 对象，用于创建 Retrofit.create(xxxService::class.java) 获取 Call 对象
    internal val RETROFIT: Retrofit

    /**
     * Runs once, on first access to RetrofitClient. Both vals must be assigned exactly once here.
     */
    init {
        // callTimeout caps the whole call at 60 s, including connect, read and write. The pool
        // keeps at most 5 idle connections, each for 60 s.
        val okHttpClientBuilder = OkHttpClient.Builder()
            .callTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS )
            .writeTimeout(60, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, 60, TimeUnit.SECONDS))
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(HttpResponseLogInterceptor())

            // 条件恒成立，始终添加解密拦截器
            if ("2" == "2" || BuildConfig.NEED_DECRYPT_SERVER_RESPONSE) {
                // Interceptors run in the order added, so responses pass through this one before
                // the log interceptor sees them.
                okHttpClientBuilder.addInterceptor(DecryptResponseInterceptor())
            }


        OK_HTTP_CLIENT = okHttpClientBuilder.build()

        // Requests go to RELEASE_API_HOST unless the system property "sada.api.host" names another
        // host, e.g. the stand-in server on this machine.
        RETROFIT = Retrofit.Builder()
            .client(OK_HTTP_CLIENT)
            .baseUrl(System.getProperty("sada.api.host", RELEASE_API_HOST))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    }

    // 用于上游获取 ApiService 对象，进行业务请求。
    val API_SERVICE: ApiService by lazy { RETROFIT.create(ApiService::class.java) }
}
