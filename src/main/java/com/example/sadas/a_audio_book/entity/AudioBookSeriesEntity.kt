package com.example.sadas.a_audio_book.entity

// 专辑所属系列中的一部，seriesResourceId 为该部的专辑id
data class AudioBookSeriesEntity(
    val seriesResourceId: String,
    val sortNum: Int,
    var isSelected: Boolean = false
)
