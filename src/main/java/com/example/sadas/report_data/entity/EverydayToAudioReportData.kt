package com.example.sadas.report_data.entity

// 每日分享跳转专辑 eventEverydayToAlbum
data class EverydayToAudioReportData(val date: String, val audioName: String)
