/*
 * Binds the rank template: the title, a tabId-based background, and a three-column grid whose
 * cells show a cover and a ranked title. The inner adapter holds a copy of mediaList but looks up
 * each item's rank in the original list. Clicks report that zero-based index.
 */
package com.example.sadas.brvah.provider

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.brvah.decoration.GridItemAverageSpaceDecoration
import com.example.sadas.databinding.ItemNovelStoreRecommendBinding
import com.example.sadas.databinding.TemplateMediaLatticeBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

// 榜单:三列,名称前带名次
class MediaTopRankListProvider(
    val pageId: String,
    val onItemClick: (MediaInfo, TemplateReportData) -> Unit,
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<TemplateMediaLatticeBinding, TemplateMediaTopRankList>(5) {
    override fun convertPlus(helper: BaseViewHolder, binding: TemplateMediaLatticeBinding, templateItem: TemplateMediaTopRankList) {
        binding.cslContainer.setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)
        binding.tvRecommendListTitle.text = templateItem.instanceName
        binding.rvRecommend.apply {
            layoutManager = GridLayoutManager(context, 3)
            // The RecyclerView is reused across binds, so the spacing decoration is added only
            // while none is attached; each added decoration would contribute its own offsets.
            if (itemDecorationCount == 0) addItemDecoration(GridItemAverageSpaceDecoration(12.0f))
            adapter = object : BaseBindingAdapter<ItemNovelStoreRecommendBinding, MediaInfo>(templateItem.mediaList.toMutableList()) {
                override fun convertPlus(binding: ItemNovelStoreRecommendBinding, item: MediaInfo) {
                    val index = templateItem.mediaList.indexOf(item)
                    binding.ivCover.loadImage(item.imageUrl, ImageOptions().apply { cornersRadius = 10f.dpToPx().toInt() })
                    // The title shows a one-based rank, so index 0 becomes "1. name"; two equal
                    // items share the first one's rank.
                    binding.tvTitle.text = "${index + 1}. ${item.name}"
                    binding.cslContainer.singleClick {
                        onItemClick(item, TemplateReportData(pageId, templateItem.instanceName, "6", index.toString(), item.jumpType, item.albumNameCn))
                    }
                }
            }
        }
    }
}
