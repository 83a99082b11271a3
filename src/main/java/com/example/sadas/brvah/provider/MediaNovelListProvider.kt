/*
 * Binds one novel card of the staggered grid from templateItem.media: the cover with only its top
 * corners rounded, the VIP badge, an optional play-record row, the update line and the name. A
 * click calls onItemClick with the template's own position, not a list index, along with a fixed
 * section name and the "novel" type.
 */
package com.example.sadas.brvah.provider

import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateNovelMediaStaggeredBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

// 小说书城瀑布流的一张小说卡片
class MediaNovelListProvider(
    val onItemClick: (MediaInfo, TemplateReportData) -> Unit,
    val pageId: String
) : BaseItemBindingViewHolderProvider<TemplateNovelMediaStaggeredBinding, TemplateMediaNovelList>(11) {
    override fun convertPlus(helper: BaseViewHolder, binding: TemplateNovelMediaStaggeredBinding, templateItem: TemplateMediaNovelList) {
        val media = templateItem.media
        binding.ivNovelMediaStaggeredImage.loadImage(media.imageUrl, ImageOptions().apply {
            topLeftRadius = 12f.dpToPx()
            topRightRadius = 12f.dpToPx()
        })
        binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_12)
        // This background has the same top-rounded shape as the cover, so the two corners line up.
        binding.ivNovelMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_12)
        binding.ivVipFlag.vipFlag(media.subscriptType, 3, media.needVip, 12f.dpToPx())
        // The row is shown only when there is a record index and a non-empty percent; the check
        // below reads this result back, so a hidden row keeps its old texts unseen.
        binding.llPlayRecordContainer.isVisible = media.playRecordIndex != null && !media.playRecordPercent.isNullOrEmpty()
        if (binding.llPlayRecordContainer.isVisible) {
            binding.tvPlayRecordIndexText.text = String.format(context.getStringCompat(R.string.sub_episode_index_text), media.playRecordIndex)
            binding.tvPlayRecordPercentText.text = media.playRecordPercent
        }
        // Finished media shows the finished text; otherwise updateCount is formatted into the
        // update string using the default locale.
        binding.tvNovelMediaStaggeredUpdateCount.text = if (media.finished) {
            context.getStringCompat(R.string.media_finished_text)
        } else {
            String.format(context.getStringCompat(R.string.media_update_count_text), media.updateCount)
        }
        binding.tvNovelMediaStaggeredName.text = media.name
        binding.fmContainer.singleClick {
            onItemClick(media, TemplateReportData(pageId, "小说首页瀑布流", "2", templateItem.position.toString(), "novel", media.albumNameCn))
        }
    }
}
