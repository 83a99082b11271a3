package com.example.sadas.api.domain

// 最热榜单（瀑布流）中的一条，albumId 为空时用 id
data class StaggeredRecommendApiData(
    val id: String?,
    val albumId: String?,
    val albumName: String?,
    val albumNameCn: String?,
    val posterUrl: String?,
    val description: String?,
    val playCount: Int?,
    val endStatus: Int?,
    val vip: Boolean?,
    val updateCount: Int?
)
