package com.example.sadas.report_data.entity

// 点击事件 eventClick
data class ClickReportData(val contentType: String)
