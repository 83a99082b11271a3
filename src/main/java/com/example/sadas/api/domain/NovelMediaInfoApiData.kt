package com.example.sadas.api.domain

/**
 * 小说媒体相关响应数据结构
 */
// 小说媒体信息
data class NovelMediaInfoApiData(
    /** 当前章节数*/
    val currentNum: Int,
    /** 简介*/
    val description: String?,
    /** 小说id*/
    val novelId: String?,
    /** 小说名*/
    val novelName: String?,
    /** 小说名称的中文*/
    val novelNameCn: String?,
    /** 当前章节id*/
    val novelSubsetId: Int,
    /** 百分比*/
    val percentage: String?,
    /** 封面图片*/
    val posterUrl: String?,
    /** 总更新章节数*/
    val updateCount: Int,
    /** 完结状态*/
    val endStatus: Int,
    val subscriptType: Int
)
