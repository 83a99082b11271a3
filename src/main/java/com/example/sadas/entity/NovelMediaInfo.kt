package com.example.sadas.entity

// 小说
data class NovelMediaInfo(
    val name: String,
    val novelNameCn: String,
    val imageUrl: String,
    val subscriptType: Int,// 角标类型
    val finished: Boolean,
    val updateCount: Int,
    val playRecordIndex: Int?,
    val playRecordPercent: String?
)
