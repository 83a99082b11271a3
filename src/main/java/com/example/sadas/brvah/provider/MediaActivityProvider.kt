/*
 * Provider for item type 4, the activity card, which binds a cover image and a title from the
 * item's media info. The card background changes with tabId, and the whole card sends the item and
 * its report data to onItemClick.
 */
package com.example.sadas.brvah.provider

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.ItemNovelStoreRecommendBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

// 活动:一张活动图和标题
class MediaActivityProvider(
    val onItemClick: (TemplateMediaActivityType, TemplateReportData) -> Unit,
    val pageId: String,
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<ItemNovelStoreRecommendBinding, TemplateMediaActivityType>(4) {
    override fun convertPlus(helper: BaseViewHolder, binding: ItemNovelStoreRecommendBinding, item: TemplateMediaActivityType) {
        val media = item.mMediaInfo
        // The default tabId of -1 picks one background and any other value picks the second;
        // because tabId is a var, a change affects only later binds.
        binding.cslContainer.setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)
        (binding.ivCover.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "351:110"
        binding.ivCover.loadImage(media.imageUrl, ImageOptions().apply { cornersRadius = 10f.dpToPx().toInt() })
        binding.tvTitle.text = media.name
        // The listener is replaced on every bind, so it always reports the item bound last. The
        // "4" in the report data matches this provider's item type.
        binding.cslContainer.singleClick {
            onItemClick(item, TemplateReportData(pageId, "活动", "4", "0", media.jumpType, media.albumNameCn))
        }
    }
}
