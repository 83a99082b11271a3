package com.example.sadas.api.domain

// 专辑播放信息：全部子集id、服务端最近播放的子集及其进度（秒）
data class AlbumPlayInfoApiData(
    val albumSubsetIds: List<String>?,
    val albumSubsetId: String,
    val playTime: Int?,
    val endStatus: Int?,
    val vip: Boolean?
)
