/*
 * Loads the novel home, store, waterfall and bookshelf data over the network through
 * RetrofitClient inside the inherited launch helper, and publishes each result to LiveData fields
 * the UI observes. Each loader marks its own loading state first, on refreshStatus for
 * pull-to-refresh or on loadContentStatus for a full-page load, and clears it from either the
 * success block or the error handler. Paging state is held in three counters. pageNo serves
 * loadMoreFun, pageNoShelf serves loadNovelShelf, and currentPageIndex is shared between
 * getTabContentList and fetchMoreStaggeredRecommendDataList, so the tab load is expected to run
 * before any staggered load-more call.
 */
package com.example.sadas.a_novel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.a_novel.apidata.BookStoreApiData
import com.example.sadas.a_novel.apidata.BookStoreHBannerEntity
import com.example.sadas.a_novel.entity.NovelShelfEntity
import com.example.sadas.a_novel.entity.NovelWaterfallEntity
import com.example.sadas.a_novel.entity.SadaAppPageNovelVosEntity
import com.example.sadas.api.RetrofitClient
import com.example.sadas.brvah.provider.TemplateMediaNovelList
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.store.isLogin
import com.example.sadas.utils.mapper
import com.example.sadas.utils.mapperToMediaInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class NovelViewModel : BaseNovelViewModel() {

    /**
     * Counts the waterfall pages loaded so far by loadMoreFun. The next request asks for pageNo +
     * 1, and a refresh resets it to 0.
     */
    private var pageNo = 0
    /**
     * Last bookshelf page number that loaded successfully. Load-more asks for the page after it.
     */
    private var pageNoShelf = 0
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()
    val recommendTemplateName = MutableLiveData<String>()
    val refreshStatus = MutableLiveData<Boolean>()

    /**
     * 轮播图列表
     */
    val bannerList = MutableLiveData<List<SadaAppPageNovelVosEntity>>()

    /**
     * Banner下方图片
     */
    val hBannerdata = MutableLiveData<BookStoreHBannerEntity>()

    /**
     * 推荐列表
     */
    val recommendList = MutableLiveData<List<SadaAppPageNovelVosEntity>>()

    /**
     * 更多好文首次加载
     */
    val moreFunList = MutableLiveData<List<NovelWaterfallEntity>>()

    /**
     * 更多好文下一页加载
     */
    val moreFunListMore = MutableLiveData<List<NovelWaterfallEntity>>()

    /**
     * 书架列表的初始加载数据
     */
    val novelShelfList = MutableLiveData<List<NovelShelfEntity>>()

    /**
     * 书架列表下一页的数据
     */
    val novelShelfMoreList = MutableLiveData<List<NovelShelfEntity>>()

    //轮播标题
    private var bannerInstanceName = ""

    //推荐标题
    var recommendInstanceName = ""

    /**
     * 书城更多瀑布流小说推荐列表
     */
    val moreStaggeredRecommendListData = MutableLiveData<MutableList<TemplateMediaNovelList>>()
    
    // 存储所有内容的数据结构
    val recommendTemplateListData = MutableLiveData<MutableList<MultiItemEntity>>()
    
    // 分页相关的变量
    var pageSize: Int = 10
    /**
     * Last waterfall page already shown under the tab content. getTabContentList sets it to 1, so
     * the next fetchMoreStaggeredRecommendDataList call asks for page 2.
     */
    var currentPageIndex = -1

    /**
     * loadStoreConfig
     */
    fun loadNovelStoreConfig(isRefresh: Boolean = false) {
        // A refresh shows only the pull-to-refresh indicator, while a first load shows the
        // full-page loading state.
        if (isRefresh) {
            refreshStatus.value = true
        } else {
            loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        }
        launch({
            val novelStoreConfig = RetrofitClient.API_SERVICE.getNovelStoreConfig()
            val mutableList = novelStoreConfig.apiData() as MutableList<BookStoreApiData>
            // Becomes true only when at least one template has one or more items, because it is
            // set inside the map lambda. Null or empty item lists leave it false.
            var isNotEmpty = false
            if (mutableList.isNotEmpty()) {
                // The first returned template feeds the banner and the image below it, and the
                // second feeds the recommend grid. Any further templates are ignored.
                mutableList[0].run {
                    val sadaAppBannerData = sadaAppPageNovelVos?.map {
                        isNotEmpty = true
                        it.mapper()
                    }.orEmpty().toMutableList()
                    bannerInstanceName = templateNameCn ?: "小说首页轮播大图"
                    bannerList.value = sadaAppBannerData
                    hBannerdata.value = hBannerData?.mapper()
                }
            }
            if (mutableList.size > 1) {
                mutableList[1].run {
                    recommendTemplateName.value = templateName
                    val recommendData = sadaAppPageNovelVos?.map {
                        isNotEmpty = true
                        it.mapper()
                    }.orEmpty().toMutableList()
                    recommendInstanceName = templateNameCn ?: "小说宫格推荐"
                    recommendList.value = recommendData
                }
            }
            // Load-more is marked finished whatever the response holds.
            loadMoreStatus.value = LoadMoreStatus.End
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                // EMPTY is shown when neither template produced an item, even if the response list
                // itself was not empty.
                loadContentStatus.value =
                    if (isNotEmpty) LoadContentStatus.SUCCESS else LoadContentStatus.EMPTY
            }
        }, loadNovelStoreConfigError(isRefresh), isRefresh = false)
    }

    /**
     * 加载更多页面猜你喜欢的数据
     */
    fun loadMoreFun(isRefresh: Boolean = false) {
        // Resetting to 0 makes the request below ask for page 1.
        if (isRefresh) pageNo = 0
        launch({
            val mutableList = mutableListOf<NovelWaterfallEntity>()
            val novelWaterfallApiData =
                RetrofitClient.API_SERVICE.getNovelWaterfall(pageNo + 1, pageSize)
                    .apiData()
            novelWaterfallApiData.records?.map {
                mutableList.add(it.mapper())
            }
            // Advances only after the request and mapping succeed, because an exception leaves
            // this block before reaching it.
            pageNo++
            if (isRefresh) {
                // A refresh publishes to moreFunList, and every later page publishes to
                // moreFunListMore.
                moreFunList.value = mutableList
            } else {
                moreFunListMore.value = mutableList
            }
        }, loadMoreFunError(isRefresh), isRefresh = false)
    }

    /**
     * 获取瀑布流推荐数据
     */
    fun fetchMoreStaggeredRecommendDataList() {
        launch(
            {
                val pageNum = currentPageIndex + 1
                val result = RetrofitClient.API_SERVICE.getNovelWaterfall(pageNum, pageSize = 10)
                    .apiData()

                // Continues the item numbering across pages. With currentPageIndex 1, page 2 items
                // get 10, 11, … after page 1's 0–9.
                var i = currentPageIndex * 10
                val waterfallData = result.records?.map {
                    TemplateMediaNovelList(it.mapperToMediaInfo(), i++)
                }?.toMutableList()

                // A null or empty page ends load-more and leaves currentPageIndex unchanged.
                if (waterfallData.isNullOrEmpty()) {
                    loadMoreStatus.value = LoadMoreStatus.End
                    return@launch
                }
                moreStaggeredRecommendListData.value = waterfallData

                loadMoreStatus.value =
                    if ((result.total / 10) > pageNum - 1) LoadMoreStatus.Complete else LoadMoreStatus.End
                // Advancing only after a non-empty page means a failed or empty request asks for
                // the same page again.
                currentPageIndex = pageNum
            }, {
                // currentPageIndex is untouched here, so a retry requests the same page.
                loadMoreStatus.value = LoadMoreStatus.Fail
            }
        )
    }

    /**
     * 获取所有内容的数据
     */
    fun getTabContentList(id: Int, isRefresh: Boolean) {
        if (isRefresh) {
            refreshStatus.value = true
        } else {
            loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        }
        launch({
            // Both requests start concurrently. The tab result is awaited first and the waterfall
            // result second.
            val tabDeferred = async {
                RetrofitClient.API_SERVICE.getTabContent(id)
            }
            val waterfallDeferred = async {
                RetrofitClient.API_SERVICE.getNovelWaterfall(1, 10)
            }

            // 获取并映射第一个接口的数据
            val tabResults = tabDeferred.await().apiData()
            // 统计 albumRecommend 的数量并映射
            var imageRowCount = 0
            // Tab items come first and waterfall items are appended last, so the list is a single
            // feed.
            val allItems = mutableListOf<MultiItemEntity>()
            
            // 先添加 Tab 内容
            val processedItems = tabResults.map { item ->
                if (item.templateType == "albumRecommend") imageRowCount++
                item.mapper(imageRowCount % 3)
            }.filterNotNull()
            // imageRowCount counts albumRecommend items seen so far, including the current one,
            // and each mapper receives that count mod 3. Three albums in a row get 1, 2, 0, and
            // items after them get 0 until the next album. Items the mapper maps to null are
            // dropped.
            allItems.addAll(processedItems)

            // 获取并映射第二个接口的数据
            val waterfallApiData = waterfallDeferred.await().apiData()
            // Page 1 is numbered from 0 on every load, a pull-to-refresh included.
            var i = -1
            // Numbers page 1 items 0, 1, 2, … to match the offsets
            // fetchMoreStaggeredRecommendDataList continues from.
            val waterfallData = waterfallApiData.records?.map {
                TemplateMediaNovelList(it.mapperToMediaInfo(), ++i)
            }?.toMutableList() ?: mutableListOf()
            
            // 将瀑布流的内容放在数据的最后一项
            allItems.addAll(waterfallData)

            // Page 1 is now shown, so the next staggered load-more asks for page 2.
            currentPageIndex = 1

            // 合并数据
            recommendTemplateListData.value = allItems

            // With fewer than 10 items in total, for example a total of 9 giving 0, there is no
            // further page to load.
            loadMoreStatus.value =
                if ((waterfallApiData.total / 10) == 0) LoadMoreStatus.End else LoadMoreStatus.Complete

            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.SUCCESS
            }
        }, {
            // On failure only the indicator that was started is reset, and the content error state
            // is shown only for a non-refresh load.
            if (isRefresh) {
                refreshStatus.value = false
            } else {
                loadContentStatus.value = LoadContentStatus.ERROR
            }
        }, isRefresh = isRefresh)
    }

    /**
     * 加载书架数据页面
     */
    fun loadNovelShelf(
        isInit: Boolean,
        isRefresh: Boolean,
        isInsideMode: Boolean = false
    ) {
        // Only the initial load shows the full-page loading state.
        if (isInit) loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        if (isRefresh) {
            refreshStatus.value = true
        }
        // The first load and every refresh ask for page 1 (a refresh on sign-in may already have
        // advanced the counter); only load-more asks for the next page.
        val pageNo = if (isInit || isRefresh) 1 else pageNoShelf + 1
        // When not logged in, no request is made.
        if (!isLogin()) {
            // Without a login no request is made. The refresh indicator stops and the
            // not-logged-in state replaces the content.
            if (isRefresh) refreshStatus.value = false
            loadContentStatus.value = LoadContentStatus.NOT_LOGIN
            return
        }

        launch({
            val mutableList = mutableListOf<NovelShelfEntity>()
            val novelShelfApiData =
                RetrofitClient.API_SERVICE.getNovelShelfList(pageNo, 10)
                    .apiData()
            novelShelfApiData.records?.map {
                mutableList.add(it.mapper())
            }
            // The counter is set only after a successful response, so a retry after failure asks
            // for the same page.
            pageNoShelf = pageNo
            // Page 1, from either an initial load or a refresh, replaces the shelf via
            // novelShelfList, and later pages go to novelShelfMoreList.
            if (pageNo == 1) {
                novelShelfList.value = mutableList
            } else {
                novelShelfMoreList.value = mutableList
            }
            if (isRefresh) {
                refreshStatus.value = false
            }
            if (isInit) {
                // The success state is set 200 ms after the list is published, and only on the
                // initial load.
                delay(200)
                loadContentStatus.value = LoadContentStatus.SUCCESS
            }
        }, loadNovelShelfError(isInit, isRefresh = isRefresh, isInsideMode = isInsideMode), isRefresh = false)
    }
}
