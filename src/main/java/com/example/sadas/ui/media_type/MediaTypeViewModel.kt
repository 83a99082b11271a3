/*
 * Loads a category's albums ten per page for MediaTypeActivity. A first load drives the whole-page
 * loading, empty and error states. A load-more drives only the footer state.
 */
package com.example.sadas.ui.media_type

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.mapper

class MediaTypeViewModel : BaseViewModel() {

    val mediaListData = MutableLiveData<List<TemplateMediaStaggered>>()
    val moreMediaListData = MutableLiveData<List<TemplateMediaStaggered>>()
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    // 已加载到的页码，每页 10 条
    private var pageIndex = 1

    fun fetchMediaList(mediaTypeId: String, isMore: Boolean) {
        // Only a first load shows the full-page loading view. A load-more keeps the current list
        // visible.
        if (!isMore) loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            // A first load always restarts at page 1, whatever page was reached before.
            val page = if (isMore) pageIndex + 1 else 1
            val result = RetrofitClient.API_SERVICE.getMediaTypeMediaList(mediaTypeId, page).apiData()
            val list = result.records.orEmpty().mapIndexed { i, record ->
                TemplateMediaStaggered(mapper(record).apply { imageRatio = "173:238" }, (page - 1) * 10 + i)
            }
            // pageIndex moves only after a successful response, so a failed load-more asks for the
            // same page again next time.
            pageIndex = page
            if (isMore) {
                moreMediaListData.value = list
            } else {
                mediaListData.value = list
                loadContentStatus.value = if (list.isEmpty()) LoadContentStatus.EMPTY else LoadContentStatus.SUCCESS
            }
            // The footer ends when the total fits within the pages loaded so far. With total 25,
            // page 2 gives 25 <= 20, which is false, so the footer stays Complete. Page 3 gives 25
            // <= 30, so it becomes End. A null total counts as 0 and ends the list at once.
            loadMoreStatus.value = if ((result.total ?: 0) <= page * 10) LoadMoreStatus.End else LoadMoreStatus.Complete
        }, {
            // The error callback picks the failure state by load kind. A load-more failure marks
            // only the footer as failed, while a first-load failure switches the whole page to the
            // error view.
            if (isMore) loadMoreStatus.value = LoadMoreStatus.Fail else loadContentStatus.value = LoadContentStatus.ERROR
        })
    }
}
