package com.example.sadas.entity

/**
 * Only the four play-record fields may be null. Equality and hashCode compare every field, so two
 * instances with the same id can be unequal.
 */
data class VideoMediaInfo(
    val id: String,// 主剧视频ID
    val name: String,// 剧名
    val dramaNameCn : String,// 中文剧名
    val finished : Boolean,// 是否完结
    val description : String,// 描述
    val tagNames: String,// 标签
    val tagNameCns: String,// 中文标签
    val imageUrl: String,// 封面链接
    val updateCount: Int,// 更新到几集
    val isLandscapeVideo: Boolean,// 是否横屏
    val playRecordSubEpisodeVideoId : String?,
    val playRecordIndex: Int?,// 播放记录集数索引
    val playRecordPercent : String?,
    val playRecordProgress : Long?,
    val subscriptType: Int,// 角标类型
    val jumpType: String,// 跳转类型
    val jumpValue: String //跳转链接
)
