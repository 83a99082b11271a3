package com.example.sadas.a_short_video.entity

// 短剧的一集：index 从 1 起，videoUrl 为视频地址
data class ShortVideoEpisodeInfo(val id: String, val index: Int, val videoUrl: String)
