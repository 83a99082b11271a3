package com.example.sadas.report_data.entity

// 模板内容点击 eventClickRecommend
data class TemplateReportData(
    val pageId: String,
    val instanceName: String,// 模块名称
    val moduleType: String,
    val position: String,// 在模块中的位置
    val contentId: String,
    val searchTerm: String
)
