package com.example.sadas.entity

// 媒体分类
data class MediaTypeInfo(
    val id: String,
    val name: String,
    val nameCn: String,
    val imageUrl: String,
    var isSelected: Boolean = false
)
