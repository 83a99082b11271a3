package com.example.sadas.api.domain

// 有声书子集详情；选集列表只带 id、index、name。duration 为毫秒
data class SubEpisodeDetailApiData(
    val id: String?,
    val index: Int?,
    val name: String?,
    val content: String?,
    val audioUrl: String?,
    val duration: Long?,
    val imageUrlList: List<String>?,
    val playCount: Int?,
    val liked: Boolean?,
    val likeCount: Int?,
    val collected: Boolean?,
    val vip: Boolean?,
    val albumNameCn: String?,
    val albumSubsetNameCn: String?,
    val mediaName: String?,
    val mediaDesc: String?,
    val mediaImageUrl: String?,
    val mediaUpdateRule: String?,
    val shareUrl: String?
)
