package com.example.sadas.entity

/**
 * 新手引导：guideId 0 客服、1 媒体分类、2 定时、3 评论；guideViewX/Y 为目标控件中心，guideViewTop 为其顶部
 */
data class GuideInfo(
    val guideId: Int,
    val guideViewX: Int,
    val guideViewY: Int,
    val guideViewTop: Int = 0
)
