package com.example.sadas.api.domain

// 各类消息是否有未读：系统、订阅、推荐、互动
data class UnreadInfo(val system: Boolean?, val subscribe: Boolean?, val recommend: Boolean?, val interact: Boolean?)

// 一条消息：标题、内容(可无)、时间；互动消息为回复，有回复人昵称、回复内容与被回复的内容
data class MessageInfo(val title: String?, val content: String?, val time: String?, val nickName: String?, val repliedContent: String?)
