package com.example.sadas.report_data.entity

// 悬浮条引导 eventGuideBar；buttonType 点击为"1"，关闭为"0"
data class GuideBarReportData(val name: String, val buttonType: String)
