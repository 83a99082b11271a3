package com.example.sadas.report_data.entity

// 播放页点击 eventPlayPageClick
data class PlayPageClickReportData(
    val clickType: String,
    val type: String,
    val albumName: String,
    val subsetName: String,
    val index: String
)
