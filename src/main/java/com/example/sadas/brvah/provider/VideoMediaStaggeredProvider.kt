/*
 * Binds one short-video card of the staggered grid from templateItem.videoMedia: a top-rounded
 * cover, the VIP badge, an optional play-record row, the update line, the name and the
 * description. A click calls onClick with the template's position, a fixed section name, the
 * "drama" type and dramaNameCn.
 */
package com.example.sadas.brvah.provider

import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateVideoMediaStaggeredBinding
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

// 短剧瀑布流
class VideoMediaStaggeredProvider(
    val pageId: String,
    val onClick: (VideoMediaInfo, TemplateReportData) -> Unit
) : BaseItemBindingViewHolderProvider<TemplateVideoMediaStaggeredBinding, TemplateVideoMediaStaggered>(7) {
    override fun convertPlus(helper: BaseViewHolder, binding: TemplateVideoMediaStaggeredBinding, templateItem: TemplateVideoMediaStaggered) {
        val media = templateItem.videoMedia
        binding.ivVideoMediaStaggeredImage.loadImage(media.imageUrl, ImageOptions().apply {
            topLeftRadius = 12f.dpToPx()
            topRightRadius = 12f.dpToPx()
        })
        binding.ivVideoMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_12)
        // Unlike the novel card, needVip is not passed, so vipFlag uses its default for it; radius
        // is passed by name to skip over that parameter.
        binding.ivVipFlag.vipFlag(media.subscriptType, 2, radius = 12f.dpToPx())
        // The row is shown only with a non-null playRecordIndex and a non-empty percent; when it
        // is hidden, the old texts stay in place unseen.
        binding.llVideoPlayRecordContainer.isVisible = media.playRecordIndex != null && !media.playRecordPercent.isNullOrEmpty()
        if (binding.llVideoPlayRecordContainer.isVisible) {
            binding.tvVideoPlayRecordIndexText.text = String.format(context.getStringCompat(R.string.sub_episode_index_text), media.playRecordIndex)
            binding.tvVideoPlayRecordPercentText.text = media.playRecordPercent
        }
        // Finished media shows the finished text; other media gets updateCount formatted into the
        // update string.
        binding.tvVideoMediaStaggeredUpdateCount.text = if (media.finished) {
            context.getStringCompat(R.string.media_finished_text)
        } else {
            String.format(context.getStringCompat(R.string.media_update_count_text), media.updateCount)
        }
        binding.tvVideoMediaStaggeredName.text = media.name
        binding.tvVideoMediaStaggeredDesc.text = media.description
        binding.fmContainer.singleClick {
            onClick(media, TemplateReportData(pageId, "短剧瀑布流", "2", templateItem.position.toString(), "drama", media.dramaNameCn))
        }
    }
}
