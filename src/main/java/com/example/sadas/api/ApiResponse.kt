/*
 * Wraps every API reply. Callers unwrap it with apiData(), which turns any non-200 code into
 * ApiException, or with apiDataPlayViewModel(), which first sends code 4004 to onFlag.
 */
package com.example.sadas.api

// 服务端统一响应结构，code 为 200 时成功
data class ApiResponse<T>(val code: Int, val msg: String?, val data: T?) {

    // 成功时返回 data，失败时抛出异常，交给 launch 的错误分支处理
    @Suppress("UNCHECKED_CAST")
    fun apiData(): T = if (code == CODE_SUCCESS) data as T else throw ApiException(code, msg)

    // 子集不可播放时回调 onFlag 并返回 null
    fun apiDataPlayViewModel(onFlag: () -> Unit): T? {
        if (code == CODE_SUB_EPISODE_UNAVAILABLE) {
            onFlag()
            return null
        }
        return apiData()
    }

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_SUB_EPISODE_UNAVAILABLE = 4004
    }
}

/**
 * Keeps the server code next to msg, which becomes the exception message.
 */
class ApiException(val code: Int, msg: String?) : Exception(msg)
