package com.example.sadas.api.domain

// 各类消息是否有未读：系统、订阅、推荐、互动
data class UnreadInfo(val system: Boolean?, val subscribe: Boolean?, val recommend: Boolean?, val interact: Boolean?)
