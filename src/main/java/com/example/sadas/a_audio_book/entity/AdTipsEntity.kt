package com.example.sadas.a_audio_book.entity

// 播放页看激励视频解锁的提示：subsetId 为要解锁的子集，episodes 为可免费收听的集数
data class AdTipsEntity(
    val showTips: Boolean,
    val tips: String,
    val subsetId: String,
    val episodes: String
)
