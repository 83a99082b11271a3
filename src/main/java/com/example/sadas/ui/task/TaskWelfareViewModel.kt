/*
 * Loads the task and welfare page and runs its actions: signing in, toggling the sign-in reminder,
 * reporting a share and fetching a recommended resource id. Page data and sign results go out
 * through LiveData, and the other calls answer through callbacks. remindOpen is first set by a
 * page load and is then replaced by each toggle's server reply, so the page should load before the
 * toggle is used.
 */
package com.example.sadas.ui.task

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.SignResultData
import com.example.sadas.api.domain.TaskWelfarePageData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.loadsir.LoadContentStatus

class TaskWelfareViewModel : BaseViewModel() {
    val taskWelfarePageData = MutableLiveData<TaskWelfarePageData>()
    val signResult = MutableLiveData<SignResultData>()
    private var remindOpen = false

    fun getTaskWelfarePageData() {
        // The full-page loading state appears only on the first load, so a refresh keeps the data
        // already shown on screen.
        if (taskWelfarePageData.value == null) loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            val data = RetrofitClient.API_SERVICE.getTaskWelfarePageData().apiData()
            remindOpen = data.signRemind
            taskWelfarePageData.value = data
            loadContentStatus.value = LoadContentStatus.SUCCESS
        }, {
            loadContentStatus.value = LoadContentStatus.ERROR
        })
    }

    fun doSignAction(onFail: () -> Unit) {
        launch({ signResult.value = RetrofitClient.API_SERVICE.signIn().apiData() }, { onFail() })
    }

    fun settingRemindStatus(onSuccess: () -> Unit, onFail: () -> Unit) {
        launch({
            // The stored state is what the server returns rather than the requested value, so the
            // next toggle negates the server's answer.
            remindOpen = RetrofitClient.API_SERVICE.settingRemindStatus(!remindOpen).apiData()
            onSuccess()
        }, { onFail() })
    }

    fun reportShareSuccess(onSuccess: (Int) -> Unit) {
        launch { onSuccess(RetrofitClient.API_SERVICE.reportShareSuccess().apiData()) }
    }

    fun getRecommendResIdBy(type: Int, onSuccess: (String) -> Unit) {
        launch { onSuccess(RetrofitClient.API_SERVICE.getRecommendResId(type).apiData()) }
    }
}
