/*
 * Asks the server to clear one history type and reports the outcome through deleteHistoryResult.
 * If the request throws, the Throwable's message becomes the prompt text.
 */
package com.example.sadas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel

class ShortVideoAndSoundBookHistoryViewModel : BaseViewModel() {

    // 操作结果，失败时 operateParams 为提示文字
    data class OperateResult(val operateSuccess: Boolean, val operateParams: String?)

    val deleteHistoryResult = MutableLiveData<OperateResult>()

    // 在服务端清空一类历史，type: 1 有声书、2 短剧、3 小说
    fun delReportLocalHistory(type: Int) = launch({
        RetrofitClient.API_SERVICE.deleteHistory(type).apiData()
        deleteHistoryResult.value = OperateResult(true, null)
    }, { deleteHistoryResult.value = OperateResult(false, it.message) })
}
