package com.example.sadas.report_data.entity

// 页面访问 eventPageVisit，时间为毫秒
data class PageLeaveReportData(
    val pageId: String,
    val pageName: String,
    val enterTime: String,
    val leaveTime: String,
    val lastTriggerPageId: String,// 来源页面
    val pageReview: String,
    val eventReview: String,
    val audioDuration: String
)
