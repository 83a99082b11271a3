package com.example.sadas.api.domain

// 首页搜索框轮播提示词：records 为逗号分隔的词，switchInt 为切换间隔（秒）
data class SearchWordsApiData(val records: String, val switchInt: Int)
