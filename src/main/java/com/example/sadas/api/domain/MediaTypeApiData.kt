package com.example.sadas.api.domain

// 媒体分类
data class MediaTypeApiData(val id: String?, val name: String?, val nameCn: String?, val imageUrl: String?)
