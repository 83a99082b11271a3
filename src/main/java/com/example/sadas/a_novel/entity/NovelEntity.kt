package com.example.sadas.a_novel.entity

// 书城轮播/宫格里的一本小说
data class SadaAppPageNovelVosEntity(
    val id: String,
    val name: String,
    val imageUrl: String,
    val jumpType: String,
    val jumpValue: String
)

// 书城"更多好文"瀑布流里的一本小说
data class NovelWaterfallEntity(
    val id: String,
    val name: String,
    val imageUrl: String,
    val finished: Boolean,
    val updateCount: Int
)

// 书架上的一本小说；hasUpdate 有未读的新章节
data class NovelShelfEntity(
    val id: String,
    val name: String,
    val imageUrl: String,
    val hasUpdate: Boolean
)
