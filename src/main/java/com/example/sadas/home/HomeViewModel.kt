/*
 * Loads home screen data through BaseViewModel.launch. Search words and home tabs go into LiveData
 * for the fragment to observe, and tip dialog data goes straight to the caller's callback. Only
 * the tab request drives loadContentStatus, moving from loading to success or error. switchInt and
 * searchKeyList are plain fields that other code reads and writes.
 */
package com.example.sadas.home

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.SearchWordsApiData
import com.example.sadas.api.domain.TipDialogApiData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.home.entity.HomeFragmentTabData
import com.example.sadas.loadsir.LoadContentStatus

class HomeViewModel : BaseViewModel() {
    val searchWords = MutableLiveData<SearchWordsApiData?>()
    val homeFragmentTab = MutableLiveData<List<HomeFragmentTabData>?>()
    var switchInt = 0
    var searchKeyList = ""

    fun getSearchWords() {
        launch({ searchWords.value = RetrofitClient.API_SERVICE.getSearchWords().apiData() })
    }

    fun getHomeFragmentTab() {
        // Loading is set before the request starts, so the state layout shows the loading view at
        // once.
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            homeFragmentTab.value = RetrofitClient.API_SERVICE.getHomeFragmentTab().apiData()
            loadContentStatus.value = LoadContentStatus.SUCCESS
        }, { loadContentStatus.value = LoadContentStatus.ERROR })
    }

    fun getTipDialogApi(success: (TipDialogApiData) -> Unit) {
        launch({ success(RetrofitClient.API_SERVICE.getTipDialogInfo().apiData()) })
    }
}
