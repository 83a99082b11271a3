/*
 * Loads the lists for a discovery screen and a per-tab screen by fetching template data and the
 * media type list in parallel. It merges them into one list of multi-type items with a media type
 * header and publishes the result through LiveData. Each fetch method first sets either
 * refreshStatus (refresh) or loadContentStatus (full-page loading), runs its work in
 * BaseViewModel's launch with a second block for failures, and then resets the same status it set.
 * Both methods build the same media type list: a local "all content" entry, an optional short
 * video entry, then entries from the API.
 */
package com.example.sadas.ui.found

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.brvah.provider.TemplateMediaType
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.utils.mapper
import kotlinx.coroutines.async

class FoundViewModel : BaseViewModel() {
    //添加header列表数据
    val foundTemplateListData = MutableLiveData<MutableList<MultiItemEntity>>()

    //添加header列表数据
    val recommendTemplateListData = MutableLiveData<MutableList<MultiItemEntity>>()

    /**
     * True while a refresh request is running and false once it finishes, whether it succeeded or
     * failed.
     */
    val refreshStatus = MutableLiveData<Boolean>()
    /**
     * Only ever set to End here, so these lists never page further.
     */
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    /**
     * isRefresh decides whether progress is shown through refreshStatus or through
     * loadContentStatus, and the same flag is passed on to launch.
     */
    fun fetchFoundTemplateList(isRefresh: Boolean) {
        if (isRefresh) {
            refreshStatus.value = true
        } else {
            loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        }
        launch({
            // Both requests start at once and are awaited later, so their network time overlaps.
            val templateApiData = async { RetrofitClient.API_SERVICE.getFoundTemplateList() }
            val mediaTypeListApiData = async { RetrofitClient.API_SERVICE.getMediaTypeList() }
            // Templates whose mapper returns null are dropped from the list.
            val templateList = templateApiData.await().apiData().mapNotNull { it.mapper() }
            val tempRecommend = mutableListOf<MultiItemEntity>().apply {
                addAll(templateList)
            }
            val mediaTypeList = mutableListOf<MediaTypeInfo>().apply {
                // The ids "-1" and "-2" mark local entries that the API list does not supply.
                add(
                    MediaTypeInfo(
                        id = "-1",
                        name = SadaActivityManager.topActivity.getStringCompat(R.string.all_content_text),
                        nameCn = "全部内容",
                        "",
                        false
                    )
                )
                if (enableShortVideoModule) {
                    add(
                        MediaTypeInfo(
                            id = "-2",
                            name = SadaActivityManager.topActivity.getStringCompat(R.string.short_video_text),
                            nameCn = "短剧",
                            "",
                            false
                        )
                    )
                }
                val mediaTypeApiList = mediaTypeListApiData.await().apiData()
                // recoMax keeps the total number of slots at 12 either way: 2 local entries plus
                // 10 from the API, or 1 plus 11. getOrNull skips indexes past the end, and a null
                // mapping drops that slot without pulling in a later entry. For example, with 5
                // API types and short video enabled, the list has 2 + 5 = 7 entries.
                val recoMax = if (enableShortVideoModule) 10 else 11
                (0 until recoMax).forEach {
                    mediaTypeApiList.getOrNull(it)?.let { mediaModel ->
                        mediaModel.mapper()?.let { info -> add(info) }
                    }
                }
            }
            val templateMediaType = TemplateMediaType(
                typeList = mediaTypeList
            )
            // The media type header always goes at index 0 of the found list.
            tempRecommend.add(0, templateMediaType)
            foundTemplateListData.value = tempRecommend
            loadMoreStatus.value = LoadMoreStatus.End
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.SUCCESS
            }
        }, {
            // On failure the status reset mirrors the success path, but the full-page state
            // becomes ERROR and no list data is published.
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.ERROR
            }
        }, isRefresh = isRefresh)
    }

    /**
     * id selects the tab passed to getTabContent, and the result goes to recommendTemplateListData
     * rather than the found list.
     */
    fun getTabContentList(id: Int, isRefresh: Boolean) {
        if (isRefresh) {
            refreshStatus.value = true
        } else {
            loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        }
        launch({
            val tabListApiData = async { RetrofitClient.API_SERVICE.getTabContent(id) }
            val mediaTypeListApiData = async { RetrofitClient.API_SERVICE.getMediaTypeList() }
            // number of "albumRecommend" entries seen so far
            var albumRecommendCount = 0
            val tempRecommend = mutableListOf<MultiItemEntity>().apply {
                addAll(tabListApiData.await().apiData().mapNotNull {
                    // The counter is increased before mapper is called, so the first
                    // albumRecommend item gets 1, the second 2, the third 0 and the fourth 1
                    // again. Any other item gets the current count modulo 3.
                    if (it.templateType == "albumRecommend") albumRecommendCount++
                    it.mapper(albumRecommendCount % 3)
                })
            }
            val mediaTypeList = mutableListOf<MediaTypeInfo>().apply {
                add(
                    MediaTypeInfo(
                        id = "-1",
                        name = SadaActivityManager.topActivity.getStringCompat(R.string.all_content_text),
                        nameCn = "全部内容",
                        "",
                        false
                    )
                )
                if (enableShortVideoModule) {
                    add(
                        MediaTypeInfo(
                            id = "-2",
                            name = SadaActivityManager.topActivity.getStringCompat(R.string.short_video_text),
                            nameCn = "短剧",
                            "",
                            false
                        )
                    )
                }
                val mediaTypeApiList = mediaTypeListApiData.await().apiData()
                val recoMax = if (enableShortVideoModule) 10 else 11
                (0 until recoMax).forEach {
                    mediaTypeApiList.getOrNull(it)?.let { mediaModel ->
                        mediaModel.mapper()?.let { info -> add(info) }
                    }
                }
            }
            val templateMediaType = TemplateMediaType(
                typeList = mediaTypeList
            )
            // place the media type header right after the first banner, or at the top
            tempRecommend.firstOrNull { it is TemplateMediaBanner }?.apply {
                    // indexOf returns the first element equal to the banner, and +1 puts the
                    // header right after it; a banner at index 0 puts the header at 1.
                    tempRecommend.add(tempRecommend.indexOf(this) + 1, templateMediaType)
                } ?: run {
                tempRecommend.add(0, templateMediaType)
            }
            recommendTemplateListData.value = tempRecommend
            loadMoreStatus.value = LoadMoreStatus.End
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.SUCCESS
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
