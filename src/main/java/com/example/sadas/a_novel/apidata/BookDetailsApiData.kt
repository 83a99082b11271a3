package com.example.sadas.a_novel.apidata

// 小说详情；isInBookshelf 当前用户是否已加入书架，needVip 需会员才能读付费章节
data class BookDetailsApiData(
    val novelId: String?,
    val novelName: String?,
    val description: String?,
    val posterUrl: String?,
    val tagNames: List<String>?,
    val needVip: Boolean,
    val isInBookshelf: Boolean
)

// 一章；isBuy 为 false 时未解锁，content 为空
data class NovelChapterApiData(
    val chapterId: String?,
    val title: String?,
    val content: String?,
    val isBuy: Boolean
)
