package com.example.sadas.api.domain

// 播放页看激励视频的提示
data class AdTipsApiData(val showTips: Boolean?, val tips: String?, val subsetId: String?, val episodes: String?)
