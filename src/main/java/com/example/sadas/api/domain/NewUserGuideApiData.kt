package com.example.sadas.api.domain

// 新人专区：isShow 为 true 时在列表中插入新人卡片
data class NewUserGuideApiData(val isShow: Boolean)
