/*
 * Data shapes for the book store page. Each template has display names, a list of novels with jump
 * targets and an optional banner.
 */
package com.example.sadas.a_novel.apidata

import com.example.sadas.api.domain.NovelMediaInfoApiData

// 书城配置的一个模板：0 轮播(带下方横幅)，1 宫格推荐
data class BookStoreApiData(
    val templateName: String?,
    val templateNameCn: String?,
    val sadaAppPageNovelVos: List<SadaAppPageNovelVoApiData>?,
    val hBannerData: HBannerApiData?
)

/**
 * Every field is nullable as it arrives, and the jump type and jump value are kept as raw strings.
 */
data class SadaAppPageNovelVoApiData(
    val novelId: String?,
    val novelName: String?,
    val posterUrl: String?,
    val jumpType: String?,
    val jumpValue: String?
)

/**
 * Nullable form of the banner; BookStoreHBannerEntity below has the same three fields, non-null.
 */
data class HBannerApiData(val imageUrl: String?, val jumpType: String?, val jumpValue: String?)

// Banner 下方的横幅图片
data class BookStoreHBannerEntity(val imageUrl: String, val jumpType: String, val jumpValue: String)

// 瀑布流分页，每页 10 条
data class BookStoreMoreFunApiData(val records: List<NovelMediaInfoApiData>?, val total: Int)
