/*
 * Each update call starts its own request in one shared MainScope, so the LiveData values are set
 * on the main thread. Calls are not merged, and overlapping requests post their results in the
 * order they finish.
 */
package com.example.sadas.utils

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.UnreadInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// 消息中心与问题反馈的未读状态，供各页面显示红点；请求失败时保持原值
object UnreadMessageHelper {
    private val scope = MainScope()
    val haveUnreadMessage = MutableLiveData<UnreadInfo>()
    val haveFeedbackUnreadMessage = MutableLiveData<Boolean>()

    fun updateUnreadMessage() {
        scope.launch {
            runCatching { RetrofitClient.API_SERVICE.getUnreadMessage().apiData() }
                .onSuccess { haveUnreadMessage.value = it }
        }
    }

    fun getProblemFeedbackMsg() {
        scope.launch {
            runCatching { RetrofitClient.API_SERVICE.getFeedbackUnread().apiData() }
                .onSuccess { haveFeedbackUnreadMessage.value = it }
        }
    }
}
