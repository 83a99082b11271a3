/*
 * Binds a titled grid of media items. Each bind creates a new inner adapter over a copy of the
 * template's mediaList and gives the RecyclerView a new GridLayoutManager with spanCount columns.
 * Every cell loads a rounded cover and its name. A click on a cell passes the item to mediaClick
 * with report data that uses the template's instanceName and the item's index in mediaList.
 */
package com.example.sadas.brvah.provider

import android.view.View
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

class MediaLatticeProvider(
    val mediaClick: (MediaInfo, TemplateReportData) -> Unit,
    val spanCount: Int,
    val pageId: String,
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<TemplateMediaLatticeBinding, TemplateMediaLattice>(
    17
) {
    override fun convertPlus(
        helper: BaseViewHolder,
        binding: TemplateMediaLatticeBinding,
        templateItem: TemplateMediaLattice
    ) {
        binding.tvRecommendListTitle.text = templateItem.instanceName
        val mediaList = templateItem.mediaList
        val recommendAdapter = object :
            BaseBindingAdapter<ItemNovelStoreRecommendBinding, MediaInfo>(templateItem.mediaList.toMutableList()) {
            override fun convertPlus(
                binding: ItemNovelStoreRecommendBinding,
                item: MediaInfo
            ) {
                binding.ivCover.loadImage(
                    item.imageUrl,
                    ImageOptions().apply {
                        cornersRadius = 10f.dpToPx().toInt()
                    }
                )
                binding.tvTitle.text = item.name

                binding.cslContainer.singleClick {
                    mediaClick(
                        item,
                        TemplateReportData(
                            pageId,
                            templateItem.instanceName,
                            "17",
                            mediaList.indexOf(item).toString(),
                            "album",
                            item.albumNameCn
                        )
                    )
                }

            }
        }
        binding.rvRecommend.apply {
            // A new layout manager replaces the old one on every bind, so spanCount always comes
            // from this provider.
            layoutManager = GridLayoutManager(context, spanCount)
            // A recycled view already has the decoration, so it is added only when none is
            // present, which keeps the 12-unit spacing from stacking.
            if (itemDecorationCount == 0) addItemDecoration(GridItemAverageSpaceDecoration(12.0f))
            adapter = recommendAdapter
        }
        binding.cslContainer.apply {
            // The container is set to right-to-left, which views that inherit their layout
            // direction, the grid included, will follow.
            layoutDirection = View.LAYOUT_DIRECTION_RTL
            // The default tabId of -1 selects bg_color_one, and any other tab selects
            // bg_color_forty_seven.
            setBackgroundResource(
                if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven
            )
        }
    }
}
