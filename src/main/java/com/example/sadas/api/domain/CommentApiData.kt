package com.example.sadas.api.domain

// 专辑评论
data class CommentApiData(val nickName: String?, val content: String?)
