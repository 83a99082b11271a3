/*
 * Builds failure callbacks for NovelViewModel loads. Each callback is chosen from the same flags
 * the load started with, so a failure resets only the status that load affected. For example, a
 * shelf load with isInit false and isRefresh true only closes the refresh header.
 */
package com.example.sadas.a_novel.viewmodel

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.loadsir.LoadContentStatus

open class BaseNovelViewModel : AdBaseViewModel()

// 以下为 NovelViewModel 各加载的失败回调：收起下拉刷新，首次加载显示错误页，加载更多显示失败

fun NovelViewModel.loadNovelStoreConfigError(isRefresh: Boolean): (Throwable) -> Unit = {
    if (isRefresh) refreshStatus.value = false else loadContentStatus.value = LoadContentStatus.ERROR
}

/**
 * A failed refresh of the load-more list changes no status. Only a next-page failure marks the
 * footer as failed.
 */
fun NovelViewModel.loadMoreFunError(isRefresh: Boolean): (Throwable) -> Unit = {
    if (!isRefresh) loadMoreStatus.value = LoadMoreStatus.Fail
}

fun NovelViewModel.loadNovelShelfError(isInit: Boolean, isRefresh: Boolean, isInsideMode: Boolean): (Throwable) -> Unit = {
    if (isRefresh) refreshStatus.value = false
    if (isInit) loadContentStatus.value = LoadContentStatus.ERROR
    else if (!isRefresh) loadMoreStatus.value = LoadMoreStatus.Fail
}
