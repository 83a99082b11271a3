/*
 * Stamps every outgoing request with token, user id, device id and language headers. Each value is
 * read from stored preferences on every call, so a new login or a language change applies to the
 * next request without rebuilding the client.
 */
package com.example.sadas.api.interceptor

import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.USER_ID_KEY
import com.example.sadas.utils.USER_LANGUAGE_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.getSpValue
import okhttp3.Interceptor
import okhttp3.Response

// 为每个请求添加公共请求头：token、用户id、设备id、语言
class CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any same-named header the caller already set rather than adding a
        // second one.
        val request = chain.request().newBuilder()
            .header("token", getSpValue(USER_TOKEN_KEY, ""))
            .header("userId", getSpValue(USER_ID_KEY, ""))
            .header("deviceId", getSpValue(DEVICE_ID_KEY, ""))
            .header("language", getSpValue(USER_LANGUAGE_KEY, ""))
            .build()
        return chain.proceed(request)
    }
}
