/*
 * Logs the method, URL, status code and full body of every response, then returns the response
 * unchanged.
 */
package com.example.sadas.api.interceptor

import com.example.sadas.utils.LogHelper
import okhttp3.Interceptor
import okhttp3.Response

// 打印请求地址及（解密后的）响应内容
class HttpResponseLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // peekBody copies the body without consuming it, so the caller can still read it;
        // Long.MAX_VALUE buffers the whole body.
        LogHelper.d("HttpResponse", "${request.method} ${request.url} ${response.code} ${response.peekBody(Long.MAX_VALUE).string()}")
        return response
    }
}
