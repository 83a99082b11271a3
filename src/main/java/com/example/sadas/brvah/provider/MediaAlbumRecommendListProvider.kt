/*
 * Binds the album-recommend template: a tabId-based card background, the title, a list background
 * chosen by style, and a vertical RecyclerView. Each bind gives the list a new inner adapter over
 * a copy of mediaList. Each row loads the cover, shows or hides the VIP badge, and writes the
 * name, description, type and update line. A row click calls onItemClick with a TemplateReportData
 * built from pageId, instanceName and the item's index in templateItem.mediaList, which the
 * anonymous adapter captures.
 */
package com.example.sadas.brvah.provider

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.ItemMediaAlbumRecommendBinding
import com.example.sadas.databinding.TemplateMediaLatticeBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.recommendIconIsShow
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

// 专辑推荐:竖排列表,style 决定列表底色
class MediaAlbumRecommendListProvider(
    val pageId: String,
    val onItemClick: (MediaInfo, TemplateReportData) -> Unit,
    val isRecommend: Boolean = false,// 推荐页模板,角标随开关
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<TemplateMediaLatticeBinding, TemplateMediaAlbumRecommendList>(6) {
    override fun convertPlus(helper: BaseViewHolder, binding: TemplateMediaLatticeBinding, templateItem: TemplateMediaAlbumRecommendList) {
        // tabId stays -1 unless a caller sets it; -1 selects bg_color_one and any other value
        // selects bg_color_forty_seven.
        binding.cslContainer.setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)
        binding.tvRecommendListTitle.text = templateItem.instanceName
        // style % 3 keeps any non-negative style inside the three entries; for example, style 4
        // gives index 1, the second color.
        binding.rvRecommend.setBackgroundColor(STYLE_COLORS[templateItem.style % 3])
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)
        // toMutableList always copies, so changes made to templateItem.mediaList after this bind
        // never reach the adapter.
        binding.rvRecommend.adapter = object : BaseBindingAdapter<ItemMediaAlbumRecommendBinding, MediaInfo>(templateItem.mediaList.toMutableList()) {
            override fun convertPlus(binding: ItemMediaAlbumRecommendBinding, item: MediaInfo) {
                binding.ivMediaAlbumRecommendImage.loadImage(item.imageUrl, ImageOptions().apply { cornersRadius = 10f.dpToPx().toInt() })
                // The badge is hidden only for recommend-page instances while recommendIconIsShow
                // is false; in every other case it is shown and vipFlag styles it.
                if (isRecommend && !recommendIconIsShow) {
                    binding.ivVipFlag.visibility = View.GONE
                } else {
                    binding.ivVipFlag.visibility = View.VISIBLE
                    binding.ivVipFlag.vipFlag(item.subscriptType, 1, item.needVip, 10f.dpToPx())
                }
                binding.tvMediaAlbumRecommendName.text = item.name
                binding.tvMediaAlbumRecommendDesc.text = item.description
                binding.tvMediaAlbumRecommendType.text = item.typeName
                binding.tvMediaAlbumRecommendUpdateCount.text = if (item.finished) {
                    context.getStringCompat(R.string.media_finished_text)
                } else {
                    String.format(context.getStringCompat(R.string.media_update_count_text), item.updateCount)
                }
                binding.cslContainer.singleClick {
                    // indexOf matches by equals, so two equal items both report the first one's
                    // position.
                    onItemClick(item, TemplateReportData(pageId, templateItem.instanceName, "7", templateItem.mediaList.indexOf(item).toString(), item.jumpType, item.albumNameCn))
                }
            }
        }
    }

    private companion object {
        /**
         * These literals exceed Int range and are Longs in Kotlin; toInt() keeps their low 32 bits
         * as the color ints that setBackgroundColor takes.
         */
        val STYLE_COLORS = intArrayOf(0xFFFFF7EC.toInt(), 0xFFEEF5FF.toInt(), 0xFFF4F0FF.toInt())
    }
}
