/*
 * Fetches the daily share list while moving loadContentStatus from loading to empty, success or
 * error. The list is posted before the status, so an observer reacting to SUCCESS already has the
 * data.
 */
package com.example.sadas.ui.daily_share

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.entity.DailyShareItemInfo
import com.example.sadas.loadsir.LoadContentStatus

class DailyShareViewModel : BaseViewModel() {

    val dailyShareItemInfoList = MutableLiveData<List<DailyShareItemInfo>>()

    fun fetchDailyShareList() {
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            val list = RetrofitClient.API_SERVICE.getDailyShareList().apiData()
            dailyShareItemInfoList.value = list
            loadContentStatus.value = if (list.isEmpty()) LoadContentStatus.EMPTY else LoadContentStatus.SUCCESS
        }, {
            loadContentStatus.value = LoadContentStatus.ERROR
        })
    }
}
