/*
 * Rewrites every response body to plain text before later parsing. A body that already looks like
 * JSON passes through untouched; anything else is Base64-decoded and AES-decrypted with the
 * build-time key.
 */
package com.example.sadas.api.interceptor

import android.util.Base64
import com.example.sadas.BuildConfig
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// 服务端响应体为 AES 加密后的 Base64 文本，解密后交给 Gson；明文 JSON 原样通过
class DecryptResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        // string() consumes the body, so the response has to be rebuilt with a new body at the
        // end.
        val text = body.string()
        // Text that starts with { or [ after trimming leading whitespace, or that is empty, counts
        // as plain JSON.
        val plain = if (text.trimStart().let { it.startsWith("{") || it.startsWith("[") } || text.isEmpty()) {
            text
        } else {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(BuildConfig.SERVER_RESPONSE_AES_KEY.toByteArray(), "AES"))
            // A Base64 or decryption failure throws out of intercept; the raw text is never used
            // as a fallback.
            String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)))
        }
        return response.newBuilder().body(plain.toResponseBody(body.contentType())).build()
    }
}
