package com.example.sadas.home.entity

// 一个排行榜：榜名、类型和榜单内容
data class RankData(
    val rankName: String? = null,
    val rankType: String? = null,
    val list: List<TabData>? = null
)
