/*
 * Fetches the ranking list and turns it into one TemplateMediaTopRankList for RankActivity,
 * driving the page's loading, empty and error states.
 */
package com.example.sadas.ui.rank

import androidx.lifecycle.MutableLiveData
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.TemplateMediaTopRankList
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.mapper

class RankViewModel : BaseViewModel() {

    val rankListData = MutableLiveData<TemplateMediaTopRankList>()

    fun fetchRankList() {
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            val rank = RetrofitClient.API_SERVICE.getRankList().apiData()
            // Null entries become an empty list before mapping, so a rank without entries maps
            // safely.
            val list = rank.list.orEmpty().map { it.mapper() }
            // The template is published even when the list is empty, and a null rank name becomes
            // an empty title.
            rankListData.value = TemplateMediaTopRankList(rank.rankName.orEmpty(), list)
            // An empty rank switches to the empty view, even though the template was already
            // posted.
            loadContentStatus.value = if (list.isEmpty()) LoadContentStatus.EMPTY else LoadContentStatus.SUCCESS
        }, {
            loadContentStatus.value = LoadContentStatus.ERROR
        })
    }
}
