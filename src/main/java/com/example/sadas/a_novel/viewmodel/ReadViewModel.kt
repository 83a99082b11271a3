/*
 * Loads one novel for ReadActivity and turns it into the flat page list the pager shows, and adds
 * the book to the shelf. Details, chapters and the reward-ad switch are fetched in parallel inside
 * one launch. If any call fails, including a non-200 code thrown by apiData(), the error branch
 * sets the error state. The caller's split function is run on every chapter before pages is set,
 * so the reader receives a complete book at once.
 */
package com.example.sadas.a_novel.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.sadas.a_novel.entity.NovelContentPage
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.store.bookRewardTimes
import com.example.sadas.utils.NOVEL_SHELF_REFRESH
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.async

class ReadViewModel : AdBaseViewModel() {

    // 详情页 + 各章按页面能容下的文字分好的页
    val pages = MutableLiveData<List<NovelContentPage>>()
    val isInBookshelf = MutableLiveData<Boolean>()

    // 本书需要会员才能读付费章节
    var needVip = false
        private set

    // split 把一章正文切成各页的文字
    fun loadBook(bookId: String, split: (title: String?, content: String) -> List<String>) {
        // Shows the full-page loading state. In ReadActivity the page-state container is the
        // pager.
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            val detailsDeferred = async { RetrofitClient.API_SERVICE.getNovelDetails(bookId) }
            val chaptersDeferred = async { RetrofitClient.API_SERVICE.getNovelChapters(bookId) }
            // 阅读页激励视频(type 2, scene 2)今日剩余的免费次数，广告位关闭时为 0
            val adSwitchDeferred = async { RetrofitClient.API_SERVICE.getAdSwitch(2, 2) }
            // Details are awaited first because needVip and the details page depend on them.
            val details = detailsDeferred.await().apiData()
            needVip = details.needVip
            // Written to the shared bookRewardTimes before any page is published, so the value is
            // in place when the reader appears.
            bookRewardTimes = adSwitchDeferred.await().apiData().let { if (it.isOpen) it.freeTimes else 0 }
            val list = mutableListOf(
                NovelContentPage(
                    isDetails = true,
                    detailsData = NovelContentPage.Details(
                        details.posterUrl.orEmpty(), details.novelName, details.description,
                        details.tagNames.orEmpty()
                    ),
                    viewModel = this@ReadViewModel
                )
            )
            chaptersDeferred.await().apiData().forEach { chapter ->
                val parts = split(chapter.title, chapter.content.orEmpty()).ifEmpty { listOf("") }
                parts.forEachIndexed { index, part ->
                    list += NovelContentPage(
                        chapterId = chapter.chapterId,
                        title = chapter.title,
                        pageContent = part,
                        isFirstPage = index == 0,
                        isEnd = index == parts.lastIndex,
                        viewModel = this@ReadViewModel,
                        isBuy = chapter.isBuy
                    )
                }
            }
            // Set before pages, so the pages observer copies the fresh shelf state into the new
            // adapter.
            isInBookshelf.value = details.isInBookshelf
            pages.value = list
            loadContentStatus.value = LoadContentStatus.SUCCESS
        }, { loadContentStatus.value = LoadContentStatus.ERROR })
    }

    // 加入书架并让书架刷新，失败时提示原因(如未登录)
    fun addBookShelf(bookId: String) {
        launch({
            // apiData() throws on a non-200 code. The shelf state and the refresh event below
            // therefore happen only on success.
            RetrofitClient.API_SERVICE.addNovelShelf(bookId).apiData()
            isInBookshelf.value = true
            LiveEventBus.get(NOVEL_SHELF_REFRESH, Boolean::class.javaObjectType).post(true)
        }, isRefresh = true)
    }
}
