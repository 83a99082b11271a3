/*
 * Models one page of the reader built by ReadViewModel.loadBook. Page 0 carries Details, and every
 * later page carries a slice of one chapter. ttFeedAdView is the only field that changes
 * afterwards.
 */
package com.example.sadas.a_novel.entity

import android.view.View
import com.example.sadas.a_novel.viewmodel.ReadViewModel

// 阅读器的一页：详情页(isDetails)或某章的一页正文；isEnd 为该章最后一页
data class NovelContentPage(
    val isDetails: Boolean = false,
    val detailsData: Details? = null,
    val chapterId: String? = null,
    val title: String? = null,
    val pageContent: String = "",
    val isFirstPage: Boolean = false,
    val isEnd: Boolean = false,
    var ttFeedAdView: View? = null,
    val viewModel: ReadViewModel,
    val isBuy: Boolean = true
) {
    /**
     * Book header for the details page. ReadViewModel passes cover and tagNames through orEmpty(),
     * so they are never null.
     */
    data class Details(
        val cover: String,
        val bookName: String?,
        val description: String?,
        val tagNames: List<String>
    )
}
