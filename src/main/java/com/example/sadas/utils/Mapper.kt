/*
 * Turns API response objects into the entities that UI lists and templates use, replacing missing
 * fields with empty strings, 0 or false. The video mapper converts playTime to milliseconds and
 * marks a video landscape when it is wider than tall. TabData.mapper takes the first non-null of
 * the album, novel and drama fields. The top-level mapper(x) functions forward to the extension
 * functions. TabContentResult.mapper turns one home-tab section into a template item chosen by
 * templateType.
 */
package com.example.sadas.utils

import com.example.sadas.a_audio_book.entity.AdTipsEntity
import com.example.sadas.api.domain.AdTipsApiData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.sadas.api.domain.MediaTypeApiData
import com.example.sadas.a_novel.apidata.BookShelfItemApiData
import com.example.sadas.a_novel.apidata.BookStoreHBannerEntity
import com.example.sadas.a_novel.apidata.HBannerApiData
import com.example.sadas.a_novel.apidata.SadaAppPageNovelVoApiData
import com.example.sadas.a_novel.entity.NovelShelfEntity
import com.example.sadas.a_novel.entity.NovelWaterfallEntity
import com.example.sadas.a_novel.entity.SadaAppPageNovelVosEntity
import com.example.sadas.api.domain.NovelMediaInfoApiData
import com.example.sadas.api.domain.StaggeredRecommendApiData
import com.example.sadas.api.domain.SubEpisodeDetailApiData
import com.example.sadas.api.domain.VideoMediaInfoApiData
import com.example.sadas.brvah.provider.TemplateMediaActivityType
import com.example.sadas.brvah.provider.TemplateMediaAlbumRecommendList
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.brvah.provider.TemplateMediaLattice
import com.example.sadas.brvah.provider.TemplateMediaSlideRecommend
import com.example.sadas.brvah.provider.TemplateMediaTopRankList
import com.example.sadas.brvah.provider.TemplateMediaTurn
import com.example.sadas.brvah.provider.TemplateMediaType
import com.example.sadas.brvah.provider.TemplateShortVideoSlideRecommend
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaSubEpisodeInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.room.table.MediaPlayRecordEntity
import com.example.sadas.store.getUserId
import com.example.sadas.home.entity.TabContentResult
import com.example.sadas.home.entity.TabData

// 接口数据 -> 界面实体。endStatus：1 连载中，2 已完结；playTime 为秒

fun VideoMediaInfoApiData.mapper() = VideoMediaInfo(
    id = dramaId ?: "",
    name = dramaName ?: "",
    dramaNameCn = dramaNameCn ?: "",
    finished = endStatus == 2,
    description = description ?: "",
    tagNames = tagNames ?: "",
    tagNameCns = tagNameCns ?: "",
    imageUrl = posterUrl ?: "",
    updateCount = updateCount ?: 0,
    isLandscapeVideo = (videoWidth ?: 0) > (videoHeight ?: 0),
    playRecordSubEpisodeVideoId = dramaSubsetId,
    playRecordIndex = currentNum,
    playRecordPercent = percentage,
    playRecordProgress = playTime?.let { it * 1000L },
    subscriptType = subscriptType ?: 0,
    jumpType = jumpType ?: "",
    jumpValue = jumpValue ?: ""
)

/**
 * Takes the same novel data as the waterfall mapper below but builds a MediaInfo that carries the
 * reading record. updateCount and subscriptType pass through without defaults.
 */
fun NovelMediaInfoApiData.mapperToMediaInfo() = MediaInfo(
    id = novelId ?: "",
    name = novelName ?: "",
    albumNameCn = novelNameCn ?: "",
    finished = endStatus == 2,
    description = description ?: "",
    imageUrl = posterUrl ?: "",
    updateCount = updateCount,
    playRecordIndex = currentNum,
    playRecordPercent = percentage,
    subscriptType = subscriptType
)

// 没有 id 的分类不展示
fun MediaTypeApiData.mapper() = id?.let { MediaTypeInfo(it, name ?: "", nameCn ?: "", imageUrl ?: "") }

// 供 mapper(x) 的调用形式使用，JvmName 避免与扩展函数签名冲突
@JvmName("mapperOf")
fun mapper(mediaType: MediaTypeApiData) = mediaType.mapper()

/**
 * The id prefers albumId, then id, then an empty string. A missing vip flag, play count or update
 * count defaults to false or 0.
 */
fun mapper(record: StaggeredRecommendApiData) = MediaInfo(
    id = record.albumId ?: record.id ?: "",
    name = record.albumName ?: "",
    albumNameCn = record.albumNameCn ?: "",
    finished = record.endStatus == 2,
    description = record.description ?: "",
    imageUrl = record.posterUrl ?: "",
    needVip = record.vip ?: false,
    playCount = record.playCount ?: 0,
    updateCount = record.updateCount ?: 0
)

/**
 * Builds the smaller waterfall-card entity from the same novel data.
 */
fun NovelMediaInfoApiData.mapper() = NovelWaterfallEntity(
    id = novelId ?: "",
    name = novelName ?: "",
    imageUrl = posterUrl ?: "",
    finished = endStatus == 2,
    updateCount = updateCount
)

fun SadaAppPageNovelVoApiData.mapper() = SadaAppPageNovelVosEntity(
    id = novelId ?: "",
    name = novelName ?: "",
    imageUrl = posterUrl ?: "",
    jumpType = jumpType ?: "",
    jumpValue = jumpValue ?: ""
)

fun HBannerApiData.mapper() = BookStoreHBannerEntity(imageUrl ?: "", jumpType ?: "", jumpValue ?: "")

fun BookShelfItemApiData.mapper() = NovelShelfEntity(
    id = novelId ?: "",
    name = novelName ?: "",
    imageUrl = posterUrl ?: "",
    hasUpdate = hasUpdate
)
// playTimeMs 为开始播放的位置，记在 mediaPlayRecord 中
fun SubEpisodeDetailApiData.mapper(mediaId: String, playTimeMs: Int) = MediaSubEpisodeInfo(
    id ?: "", if (vip == true) 1 else 0, name ?: "", "", "", imageUrlList ?: emptyList(),
    targetResource = 0, adSupport = 0, unlockStatus = true, unlockStatusForSpeed = true,
    targetLength = duration ?: 0L, targetUrl = audioUrl ?: "",
    coverUrlWeb = mediaImageUrl ?: "", coverUrlPhone = mediaImageUrl ?: "",
    speedKey = "", playProgressKey = "", visitKey = "", albumId = mediaId, vip = vip ?: false,
    mediaPlayRecord = MediaPlayRecordEntity(getUserId(), mediaId, id ?: "", index ?: 0, playTimeMs.toLong(), false),
    index = index ?: 0, content = content ?: "", playCount = playCount ?: 0,
    liked = liked ?: false, likeCount = likeCount ?: 0, collected = collected ?: false,
    albumNameCn = albumNameCn ?: "", albumSubsetNameCn = albumSubsetNameCn ?: "",
    mediaName = mediaName ?: "", mediaDesc = mediaDesc ?: "", mediaImageUrl = mediaImageUrl ?: "",
    mediaUpdateRule = mediaUpdateRule ?: "", shareUrl = shareUrl ?: ""
)

/**
 * Missing tips default to hidden, with empty text and ids.
 */
fun AdTipsApiData.mapper() = AdTipsEntity(showTips ?: false, tips ?: "", subsetId ?: "", episodes ?: "")

// 首页模板中的一项；专辑、小说、短剧共用，取有值的那组字段
fun TabData.mapper() = MediaInfo(
    id = albumId ?: novelId ?: dramaId ?: "",
    name = albumName ?: novelName ?: dramaName ?: resourceName ?: "",
    albumNameCn = albumNameCn ?: novelNameCn ?: dramaNameCn ?: "",
    finished = endStatus == 2,
    description = description ?: "",
    imageUrl = posterUrl ?: cover ?: "",
    needVip = vip,
    playCount = playCount,
    updateCount = updateCount,
    subscriptType = subscriptType,
    cover = cover ?: "",
    tagNames = tagNames ?: "",
    tagNameCns = tagNameCns ?: "",
    jumpType = jumpType ?: "",
    jumpValue = jumpValue ?: "",
    isLandscapeVideo = videoWidth > videoHeight
)

/**
 * Short-video variant for the slide template. It leaves the four play-record fields null and marks
 * a video landscape when its width exceeds its height.
 */
private fun TabData.videoMapper() = VideoMediaInfo(
    dramaId ?: "", dramaName ?: "", dramaNameCn ?: "", endStatus == 2, description ?: "", tagNames ?: "",
    tagNameCns ?: "", posterUrl ?: cover ?: "", updateCount, videoWidth > videoHeight, null, null, null, null,
    subscriptType, jumpType ?: "", jumpValue ?: ""
)

// 按 templateType 映射成列表模板，style 为专辑推荐的样式(0-2)；未知类型或没有内容时为 null
fun TabContentResult.mapper(style: Int = 0): MultiItemEntity? {
    // Every item is mapped to MediaInfo first, even for the two types that build their items from
    // data instead.
    val mediaList = data.map { it.mapper() }
    // Only "activity" returns null for an empty section, and any unlisted templateType also gives
    // null. The other known types build their template even with an empty list. "turn" and
    // "shortVideoSlideRecommend" pass instanceName as both of their first two arguments.
    return when (templateType) {
        "banner" -> TemplateMediaBanner(mediaList)
        "lattice" -> TemplateMediaLattice(instanceName, mediaList)
        "turn" -> TemplateMediaTurn(instanceName, instanceName, mediaList, pageCount)
        "activity" -> mediaList.firstOrNull()?.let { TemplateMediaActivityType(it) }
        "topRank" -> TemplateMediaTopRankList(instanceName, mediaList)
        "albumRecommend" -> TemplateMediaAlbumRecommendList(instanceName, mediaList, style)
        "slideRecommend" -> TemplateMediaSlideRecommend(instanceName, mediaList)
        "shortVideoSlideRecommend" -> TemplateShortVideoSlideRecommend(instanceName, instanceName, data.map { it.videoMapper() })
        // 分类入口：jumpValue 为分类 id
        "type" -> TemplateMediaType(data.map { MediaTypeInfo(it.jumpValue ?: "", it.resourceName ?: "", it.resourceName ?: "", it.posterUrl ?: "") })
        else -> null
    }
}

/**
 * This can share the JVM name mapperOf with the MediaTypeApiData wrapper because the two parameter
 * lists differ.
 */
@JvmName("mapperOf")
fun mapper(result: TabContentResult, style: Int) = result.mapper(style)
