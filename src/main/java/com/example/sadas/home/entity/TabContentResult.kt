package com.example.sadas.home.entity

// 首页tab内容中的一个模板，templateType 决定映射成哪种模板
data class TabContentResult(
    val templateType: String = "",
    val instanceName: String = "",// 模板标题
    val pageCount: Int = 0,// 换一换每页数量
    val data: List<TabData> = emptyList()
)
