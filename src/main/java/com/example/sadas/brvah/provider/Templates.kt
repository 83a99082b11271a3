/*
 * Declares the data items of the multi-type list, each a data class that reports a fixed itemType
 * through a getter. Most carry either one media with its position or an instance name with a media
 * list, and TemplateMediaTurn also holds mutable paging state. The numbers pair items with
 * providers: 5, 6, 7, 10, 11 and 16 match the rank, album-recommend, short-video staggered,
 * slide-recommend, novel-list and new-user providers.
 */
package com.example.sadas.brvah.provider

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.sadas.api.domain.NewUserGuideApiData
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.entity.VideoMediaInfo

// The list templates; each itemType is the view type of the provider that shows it.

data class TemplateMediaStaggered(val media: MediaInfo, val position: Int) : MultiItemEntity {
    /**
     * itemType is a getter, not a constructor property, so equals, hashCode and copy leave it out.
     */
    override val itemType get() = 0
}

data class TemplateMediaBanner(val mediaList: List<MediaInfo>) : MultiItemEntity {
    override val itemType get() = 1
}

data class TemplateMediaType(val typeList: List<MediaTypeInfo>) : MultiItemEntity {
    override val itemType get() = 2
}

/** Shows [pageCount] items a page; "换一换" steps [currentTurnPageIndex] through the pages. */
data class TemplateMediaTurn(
    val instanceName: String,
    val mediaTurnTitle: String,
    val mediaList: List<MediaInfo>,
    val pageCount: Int,
    var currentTurnPageIndex: Int = 0
) : MultiItemEntity {
    /**
     * Ceiling division: 7 items at 3 per page give (7 + 2) / 3 = 3 pages, 6 items give 2, and an
     * empty list gives 0. pageCount must be positive, because 0 throws ArithmeticException.
     * currentTurnPageIndex is a constructor var, so changing it changes this item's equals and
     * hashCode.
     */
    val totalTurnPageCount get() = (mediaList.size + pageCount - 1) / pageCount
    override val itemType get() = 3
}

data class TemplateMediaActivityType(val mMediaInfo: MediaInfo) : MultiItemEntity {
    override val itemType get() = 4
}

data class TemplateMediaTopRankList(val instanceName: String, val mediaList: List<MediaInfo>) : MultiItemEntity {
    override val itemType get() = 5
}

/** [style] (0-2) picks one of three looks, taken in turn by the album recommends of a page. */
data class TemplateMediaAlbumRecommendList(val instanceName: String, val mediaList: List<MediaInfo>, val style: Int) : MultiItemEntity {
    override val itemType get() = 6
}

data class TemplateVideoMediaStaggered(val videoMedia: VideoMediaInfo, val position: Int) : MultiItemEntity {
    override val itemType get() = 7
}

data class TemplateShortVideoSlideRecommend(
    val instanceName: String,
    val shortVideoSlideRecommendTitle: String,
    val shortVideoMediaList: List<VideoMediaInfo>
) : MultiItemEntity {
    override val itemType get() = 8
}

data class TemplateNovelMediaStaggered(val novelMedia: NovelMediaInfo, val position: Int) : MultiItemEntity {
    override val itemType get() = 9
}

data class TemplateMediaSlideRecommend(val instanceName: String, val mediaList: List<MediaInfo>) : MultiItemEntity {
    override val itemType get() = 10
}

data class TemplateMediaNovelList(val media: MediaInfo, val position: Int) : MultiItemEntity {
    override val itemType get() = 11
}

data class TemplateMediaHorizontal(val media: MediaInfo, val position: Int) : MultiItemEntity {
    override val itemType get() = 12
}

data class MediaNewUserType(val guideData: NewUserGuideApiData) : MultiItemEntity {
    override val itemType get() = 16
}

data class TemplateMediaLattice(val instanceName: String, val mediaList: List<MediaInfo>) : MultiItemEntity {
    override val itemType get() = 17
}
