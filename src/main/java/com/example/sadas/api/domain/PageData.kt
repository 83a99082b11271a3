package com.example.sadas.api.domain

// 分页数据，每页 10 条
data class PageData<T>(val records: List<T>?, val total: Int?)
