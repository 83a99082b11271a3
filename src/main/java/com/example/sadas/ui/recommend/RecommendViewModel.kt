/*
 * Builds the recommend tab's feed. getTabContentList starts five requests at once and merges their
 * results into one list: the templates, a media-type row after the first banner, an optional
 * new-user block, and the first page of staggered items. It publishes the list through
 * recommendTemplateListData. fetchMoreStaggeredRecommendDataList then pages in more staggered
 * items and depends on currentPageIndex, which getTabContentList sets to 1. Progress goes to
 * refreshStatus, loadMoreStatus or the inherited loadContentStatus, and each failure path resets
 * the indicator that was started.
 */
package com.example.sadas.ui.recommend

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.MediaNewUserType
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.brvah.provider.TemplateMediaType
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.utils.mapper
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.async

class RecommendViewModel : BaseViewModel() {

    val refreshStatus = MutableLiveData<Boolean>()
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    //当前页码
    var currentPageIndex = -1

    //更多推荐
    val moreStaggeredRecommendListData = MutableLiveData<List<TemplateMediaStaggered>>()

    //推荐模板列表数据
    val recommendTemplateListData = MutableLiveData<List<MultiItemEntity>>()

    /**
     * 加载更多榜单推荐数据
     */
    fun fetchMoreStaggeredRecommendDataList() {

        launch({

            val pageIndex = currentPageIndex + 1
            val pageData = RetrofitClient.API_SERVICE.getStaggeredRecommendDataList(pageIndex).apiData()
            // Each item gets a running position: with currentPageIndex 1, times starts at 10 and
            // is incremented before use, so the ten items get 10 to 19, which follows on from 0 to
            // 9 on the first page.
            var times = currentPageIndex * 10
            val records = pageData.records?.map {
                ++times
                TemplateMediaStaggered(
                    mapper(it).apply { imageRatio = "173:238" }, times - 1
                )
            }?.toMutableList()

            // An empty or null page ends paging and leaves currentPageIndex unchanged.
            if (records.isNullOrEmpty()) {

                loadMoreStatus.value = LoadMoreStatus.End

            } else {

                // The end check uses whole pages of 10: with total 25, page 3 gives 25/10 = 2 <=
                // 2, so End, while page 2 gives 2 <= 1, so Complete.
                moreStaggeredRecommendListData.value = records
                //加载更多 最大页 为 总记录数/分页数
                loadMoreStatus.value =
                    if ((pageData.total ?: 0) / 10 <= pageIndex - 1) LoadMoreStatus.End else LoadMoreStatus.Complete

                // The index only advances after a non-empty page, so a failed request retries the
                // same page.
                currentPageIndex = pageIndex
            }
        }, {

            loadMoreStatus.value = LoadMoreStatus.Fail
        })
    }

    /**
     * 获取推荐Tab页面所有数据
     */
    fun getTabContentList(id: Int, isRefresh: Boolean) {

        // A refresh drives the pull-to-refresh indicator, while a first load uses the full-page
        // loading state; the error handler resets whichever one was set.
        if (isRefresh) {

            refreshStatus.value = true
        } else {

            loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        }

        launch({

            // All five requests run at the same time, and their results are awaited in the order
            // the list is assembled below.
            val templateListDeferred = async { RetrofitClient.API_SERVICE.getTabContent(id) }
            val rankListDeferred = async { RetrofitClient.API_SERVICE.getRankList() }
            val mediaTypeListDeferred = async { RetrofitClient.API_SERVICE.getMediaTypeList() }
            val userGuideDeferred = async { RetrofitClient.API_SERVICE.newUserGuide() }
            val mostStaggeredRecommendDeferred = async {
                RetrofitClient.API_SERVICE.getStaggeredRecommendDataList(1)
            }

            //模板列表数据，专辑推荐按出现次数轮换样式
            var albumRecommendCount = 0
            // The count covers albumRecommend templates seen so far, so their style argument
            // cycles 1, 2, 0, 1 and so on; mapNotNull drops templates that mapper maps to null.
            val list: MutableList<MultiItemEntity> = templateListDeferred.await().apiData().mapNotNull {
                if (it.templateType == "albumRecommend") {
                    albumRecommendCount++
                }
                mapper(it, albumRecommendCount % 3)
            }.toMutableList()

            //媒体分类列表
            val mediaTypeInfoList = mutableListOf(
                MediaTypeInfo(
                    "-10021", "", "", ""
                )
            ).apply {
                // The row starts with the fixed "-10021" entry, then adds "-10023" when short
                // video is enabled and "-10022" when the rank list is non-empty.
                if (enableShortVideoModule) {

                    add(MediaTypeInfo("-10023", "", "", ""))
                }
            }

            //排行榜中有数据才添加
            val hasRankList = (rankListDeferred.await().apiData().list?.size ?: 0) >= 1
            if (hasRankList) {

                mediaTypeInfoList.add(MediaTypeInfo("-10022", "", "", ""))
            }

            //添加剩下的媒体分类
            mediaTypeListDeferred.await().apiData().run {
                (if (enableShortVideoModule) {
                    // These counts cap the row at seven entries: for example, 1 fixed + short
                    // video + rank + 4 = 7, or 1 fixed + 6 = 7. getOrNull yields fewer if the
                    // server returns fewer.
                    if (hasRankList) 4 else 5
                } else {
                    if (hasRankList) 5 else 6
                }).let { mediaTypeListCount ->
                    for (i in 0 until mediaTypeListCount) {

                        getOrNull(i)?.let { mapper(it) }?.let {
                            mediaTypeInfoList.add(it)
                        }
                    }
                }
            }

            //添加媒体分类数据集列表到Banner之后
            val mediaTypeIndex = list.indexOfFirst { it is TemplateMediaBanner } + 1
            // indexOfFirst gives -1 when there is no banner, so the row is then inserted at index
            // 0.
            list.add(
                mediaTypeIndex,
                //媒体数据集分类
                TemplateMediaType(
                    mediaTypeInfoList
                )
            )

            //新人专区
            userGuideDeferred.await().apiData()?.run {

                // The new-user block goes directly after the media-type row and is skipped when
                // the data is null or isShow is false.
                if (isShow) {

                    list.add(
                        mediaTypeIndex + 1,
                        //推荐 新人专区
                        MediaNewUserType(this)
                    )
                }
            }

            //最热榜单推荐数据
            mostStaggeredRecommendDeferred.await().apiData().run {

                // time numbers the items from 1: the third gets a 1:1 image and the rest get
                // 173:238, with positions 0 to 9 passed as time - 1.
                var time = 0
                //发送第一个推荐媒体的id
                LiveEventBus.get("get_first_recommend_media_id", String::class.java)
                    .post(records?.firstOrNull()?.let { it.albumId ?: it.id ?: "" } ?: "")
                records?.forEach {
                    ++time
                    val mediaInfo = mapper(it)
                    when (time) {
                        3 -> {
                            mediaInfo.imageRatio = "1:1"
                        }
                        else -> {
                            mediaInfo.imageRatio = "173:238"
                        }
                    }
                    list.add(TemplateMediaStaggered(mediaInfo, time - 1))
                }

                recommendTemplateListData.value = list
                // Setting the index to 1 makes the next load-more request page 2, with positions
                // starting at 10.
                currentPageIndex = 1
                //加载更多 最大页 为 总记录数/分页数
                loadMoreStatus.value =
                    if ((total
                            ?: 0) / 10 == 0
                    ) LoadMoreStatus.End else LoadMoreStatus.Complete

                if (isRefresh) {

                    refreshStatus.value = false
                } else {

                    // Success is only reported after the whole list has been published.
                    loadContentStatus.value = LoadContentStatus.SUCCESS
                }
            }
        }, {
            if (isRefresh) {

                refreshStatus.value = false
            } else {

                loadContentStatus.value = LoadContentStatus.ERROR
            }
        }, isRefresh = isRefresh)
    }
}
