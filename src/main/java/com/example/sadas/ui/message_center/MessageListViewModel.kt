package com.example.sadas.ui.message_center

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.MessageInfo
import com.example.sadas.base.BaseViewModel
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.UnreadMessageHelper

/**
 * Loads one message category and exposes it to MessageListActivity, with the page's loading, empty
 * and error states.
 */
class MessageListViewModel : BaseViewModel() {

    val messageList = MutableLiveData<List<MessageInfo>>()

    // 取过列表服务端即把这一类记为已读，随后刷新消息中心与我的页的红点
    fun fetchMessageList(type: String) {
        // The full-page loading state is set before the request, so a retry also shows the
        // spinner.
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            val list = RetrofitClient.API_SERVICE.getMessageList(type).apiData()
            messageList.value = list
            // An empty category shows the empty view, not an empty list.
            loadContentStatus.value = if (list.isEmpty()) LoadContentStatus.EMPTY else LoadContentStatus.SUCCESS
            // The unread refresh runs only on success. A failed fetch leaves the dots unchanged.
            UnreadMessageHelper.updateUnreadMessage()
        }, {
            // Only the page state changes on failure. messageList keeps whatever it held before.
            loadContentStatus.value = LoadContentStatus.ERROR
        })
    }
}
