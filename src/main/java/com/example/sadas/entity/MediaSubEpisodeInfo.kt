/*
 * Carries one album episode: its media, cover and unlock fields together with the
 * MediaPlayRecordEntity that holds local playback state. Fields from index onward have defaults,
 * so callers may leave them out.
 */
package com.example.sadas.entity

import com.example.sadas.room.table.MediaPlayRecordEntity

/**
 * 专辑的一集。mediaPlayRecord.playProgress 为开始播放的位置（毫秒）
 */
data class MediaSubEpisodeInfo(
    val id: String,
    val memberType: Int,
    val episodeNameCn: String,
    val memberTypeDesc: String,
    val editionDesc: String,
    val imageUrlList: List<String>,
    val targetResource: Int,
    val adSupport: Int,
    val unlockStatus: Boolean,
    val unlockStatusForSpeed: Boolean,
    val targetLength: Long,
    val targetUrl: String,
    val coverUrlWeb: String,
    val coverUrlPhone: String,
    val speedKey: String,
    val playProgressKey: String,
    val visitKey: String,
    val albumId: String,
    val vip: Boolean,
    val mediaPlayRecord: MediaPlayRecordEntity,
    val index: Int = 0,
    val content: String = "",
    val playCount: Int = 0,
    val liked: Boolean = false,
    val likeCount: Int = 0,
    val collected: Boolean = false,
    val albumNameCn: String = "",
    val albumSubsetNameCn: String = "",
    val mediaName: String = "",
    val mediaDesc: String = "",
    val mediaImageUrl: String = "",
    val mediaUpdateRule: String = "",
    val shareUrl: String = ""
) {
    /**
     * Body properties are computed getters, so they always follow episodeNameCn and add nothing to
     * equals, hashCode or copy.
     */
    val name get() = episodeNameCn
    /**
     * Returns targetLength unchanged, in that field's unit.
     */
    val duration get() = targetLength
}
