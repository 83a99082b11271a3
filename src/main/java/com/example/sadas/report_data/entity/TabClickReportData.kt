package com.example.sadas.report_data.entity

// 首页tab点击 eventTabClick
data class TabClickReportData(val clickType: String)
