/*
 * Builds a tab's screen from two requests and then pages further through its short-video list,
 * reporting each step through LiveData. getTabContentList sends the tab request and the first
 * video page at once, keeps the tab entries that map to a template, adds the videos after them,
 * and sets currentPageIndex back to 1. fetchMoreStaggeredRecommendDataList then loads the next
 * page and advances currentPageIndex only when that page has items.
 */
package com.example.sadas.a_short_video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.TemplateVideoMediaStaggered
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.mapper
import kotlinx.coroutines.async

class ShortVideoMediaViewModel:BaseViewModel(){

    //刷新状态
    val refreshStatus = MutableLiveData<Boolean>()
    //加载更多状态
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()
    //记录当前页码
    private var currentPageIndex = 1

    //第一页内容数据
    val shortVideoMediaFirstPageData = MutableLiveData<MutableList<MultiItemEntity>?>()

    //更多页内容数据
    val shortVideoMorePageData = MutableLiveData<MutableList<MultiItemEntity>?>()

    //请求更多数据
    fun fetchMoreStaggeredRecommendDataList() {
        launch({
            // The page counter stays unchanged until the page succeeds, so after a failure or an
            // empty page the next call asks for the same page again.
            val newPage = currentPageIndex + 1
            val pageData = RetrofitClient.API_SERVICE.getShortVideoMediaList(newPage).apiData()
            // This carries on the first page's numbering. For example, page 2 items get 10 to 19
            // after page 1's 0 to 9.
            var index = currentPageIndex * 10
            val list = pageData.records?.map {
                TemplateVideoMediaStaggered(it.mapper(), index++)
            } ?: mutableListOf()
            // If records are null or empty, the status becomes End and no list is posted.
            if(list.isEmpty()){
                loadMoreStatus.value = LoadMoreStatus.End
                return@launch
            }
            shortVideoMorePageData.value = list.toMutableList()
            loadMoreStatus.value =
                if ((pageData.total ?: 0) / 10 <= newPage - 1) LoadMoreStatus.End else LoadMoreStatus.Complete
            currentPageIndex = newPage
        },{
            loadMoreStatus.value = LoadMoreStatus.Fail
        })
    }

    //请求Tab内容及第一页短视频数据
    fun getTabContentList(id:Int,isRefresh: Boolean) {
        if (isRefresh) {
            refreshStatus.value = true
        } else {
            loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        }
        launch({
            // Both requests start together; the tab result is awaited first so its entries come
            // before the videos.
            val futureTabContent = async { RetrofitClient.API_SERVICE.getTabContent(id) }
            val futureShortVideoMediaPage =
                async {
                    RetrofitClient.API_SERVICE.getShortVideoMediaList(1)
                }
            val tabRes = futureTabContent.await().apiData()
            val mediaContentList = mutableListOf<MultiItemEntity>()
            var albumRecommendCount = 0
            tabRes.forEach {
                if (it.templateType == "albumRecommend") {
                    albumRecommendCount += 1
                }
                // albumRecommendCount goes up at each "albumRecommend" entry, so those entries get
                // 1, 2, 0, 1… in turn. Entries whose mapper returns null are dropped.
                val template = it.mapper(albumRecommendCount % 3)
                if (template != null) {
                    mediaContentList.add(template)
                }
            }
            val shortVideoMediaFirstPageRes = futureShortVideoMediaPage.await().apiData()
            // First-page videos are numbered from 0.
            var index = 0
            mediaContentList.addAll(shortVideoMediaFirstPageRes.records?.map {
                TemplateVideoMediaStaggered(it.mapper(), index++)
            } ?: emptyList())
            shortVideoMediaFirstPageData.value = mediaContentList
            currentPageIndex = 1
            loadMoreStatus.value =
                if ((shortVideoMediaFirstPageRes.total ?: 0) / 10 == 0) LoadMoreStatus.End else LoadMoreStatus.Complete
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.SUCCESS
            }
        },{
            // A failure only clears the refresh flag or shows the error state; loadMoreStatus
            // keeps its earlier value.
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.ERROR
            }
        }, isRefresh = isRefresh)
    }

}
