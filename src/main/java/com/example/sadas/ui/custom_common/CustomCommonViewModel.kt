/*
 * Loads one tab's content by requesting the tab's templates and the new-user guide at the same
 * time. It turns each template into a list item, puts the guide after the first banner, and
 * publishes the finished list. A pull-to-refresh load reports progress through refreshStatus,
 * while a first load reports through loadContentStatus, so the page shows the matching indicator.
 */
package com.example.sadas.ui.custom_common

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.MediaNewUserType
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.mapper
import kotlinx.coroutines.async

class CustomCommonViewModel : BaseViewModel() {
  /**
   * Set to true while a refresh load runs and back to false when it ends, whether it succeeds or
   * fails.
   */
  val refreshStatus = MutableLiveData<Boolean>()

  val customCommonTemplateListData =
      MutableLiveData<List<MultiItemEntity>>()

  fun getTabContentList(id: Int, isRefresh: Boolean) {
    if (isRefresh) {
      refreshStatus.value = true
    } else {
      loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
    }
    launch({
      // Both requests start before either is awaited, so they run concurrently instead of one
      // after the other.
      val tabContentDeferred = async { RetrofitClient.API_SERVICE.getTabContent(id) }
      // 新手引导
      val userGuideDeferred = async { RetrofitClient.API_SERVICE.newUserGuide() }

      val tabContentResult = tabContentDeferred.await().apiData()
      val simpleProviderMultiEntityList = ArrayList<MultiItemEntity>()
      // The counter goes up before mapper is called, so the albumRecommend items get 1, 2, 0, 1 in
      // turn, and any other item gets the current count mod 3.
      var albumRecommendIndex = 0
      // Any item that mapper returns null for is left out of the list.
      tabContentResult.mapNotNull { item ->
        // 统计“albumRecommend”模板的个数，余数交给 mapper
        if (item.templateType == "albumRecommend") {
          albumRecommendIndex++
        }
        mapper(item, albumRecommendIndex % 3)
      }.let(simpleProviderMultiEntityList::addAll)

      // The guide goes right after the first banner, or first when there is none.
      var position = 0
      val banner =
          simpleProviderMultiEntityList.find { it is TemplateMediaBanner }
      if (banner != null) {
        // For example, a banner at index 2 puts the guide at index 3.
        position = simpleProviderMultiEntityList.indexOf(banner) + 1
      }
      // 插入新手引导
      val apiData = userGuideDeferred.await().apiData()
      // The guide is added only when the response has data and its isShow flag is true.
      if (apiData != null && apiData.isShow) {
        simpleProviderMultiEntityList.add(position, MediaNewUserType(apiData))
      }

      customCommonTemplateListData.value = simpleProviderMultiEntityList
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
