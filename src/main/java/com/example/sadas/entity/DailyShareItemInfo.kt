package com.example.sadas.entity

// 每日分享
data class DailyShareItemInfo(
    val id: String = "",
    var isLiked: Boolean = false,
    val publishYear: String = "",
    val publishMonth: String = "",
    val publishDay: String = "",
    val resourceNameCn: String = "",
    val resourceId: String = ""// 专辑id
)
