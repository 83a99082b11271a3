/*
 * Fetches a drama's episode list for ShortVideoDetailActivity and moves the page state from
 * loading to success or error. episodes is set only when the call succeeds, so the activity's
 * observer never runs after a failure.
 */
package com.example.sadas.a_short_video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.a_short_video.entity.ShortVideoEpisodeInfo
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.loadsir.LoadContentStatus

class ShortVideoDetailViewModel : BaseViewModel() {

    val episodes = MutableLiveData<List<ShortVideoEpisodeInfo>>()

    fun getEpisodes(dramaId: String) {
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            episodes.value = RetrofitClient.API_SERVICE.getShortVideoEpisodes(dramaId).apiData()
            loadContentStatus.value = LoadContentStatus.SUCCESS
        }, {
            loadContentStatus.value = LoadContentStatus.ERROR
        })
    }
}
