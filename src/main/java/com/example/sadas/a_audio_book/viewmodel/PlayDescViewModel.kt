/*
 * Loads the parts of the series an album belongs to and publishes them through LiveData.
 */
package com.example.sadas.a_audio_book.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.a_audio_book.entity.AudioBookSeriesEntity
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel

class PlayDescViewModel : BaseViewModel() {
    val seriesListData = MutableLiveData<List<AudioBookSeriesEntity>>()

    // 专辑所属系列的各部
    fun getSeries(mediaId: String) {
        launch({
            // Each successful call replaces the previously published list.
            seriesListData.value = RetrofitClient.API_SERVICE.getAudioBookSeries(mediaId).apiData()
        })
    }
}
