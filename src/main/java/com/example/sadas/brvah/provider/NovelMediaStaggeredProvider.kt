/*
 * Binds one novel card in a staggered feed: a cover image with rounded top corners, background
 * shapes chosen by radius, a subscription badge, reading-progress text, an update or finished
 * label, the title, and a click callback. Every displayed value comes from
 * templateItem.novelMedia. radius, pageId and isRecommendPage are fixed for each provider
 * instance. A click passes the novel to novelMediaClick, together with a TemplateReportData that
 * carries pageId and templateItem.position.
 */
package com.example.sadas.brvah.provider

import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateNovelMediaStaggeredBinding
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.recommendIconIsShow
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

// 小说瀑布流
class NovelMediaStaggeredProvider(
    val novelMediaClick: (novelMedia: NovelMediaInfo, templateReportData: TemplateReportData) -> Unit,
    val pageId: String,
    val radius: Float,
    val isRecommendPage: Boolean = false
) : BaseItemBindingViewHolderProvider<TemplateNovelMediaStaggeredBinding, TemplateNovelMediaStaggered>(9) {

    override fun convertPlus(helper: BaseViewHolder, binding: TemplateNovelMediaStaggeredBinding, templateItem: TemplateNovelMediaStaggered) {

        //设置图片
        binding.ivNovelMediaStaggeredImage.loadImage(templateItem.novelMedia.imageUrl, ImageOptions().apply {
            // radius is converted from dp to px and applied to the top two corners only, so the
            // image's bottom corners stay square.
            topLeftRadius = radius.dpToPx()
            topRightRadius = radius.dpToPx()
        })

        // Backgrounds are chosen by exact float match. 12F and 14F each have their own pair of
        // drawables. Any other radius, for example 16F, uses the 20 pair, so its drawable corners
        // differ from the image's corners.
        if (radius == 12F) {

            binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_12)
            binding.ivNovelMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_12)
        } else if (radius == 14F) {

            binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_14)
            binding.ivNovelMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_14)
        } else {

            binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_20)
            binding.ivNovelMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_20)
        }

        //vip标识
        with(binding.ivVipFlag) {

            // The badge is hidden only when this is the recommend page and recommendIconIsShow is
            // false. On every other page it shows regardless of that flag.
            if (isRecommendPage && !recommendIconIsShow) {

                isVisible = false
            } else {

                isVisible = true

                //订阅标识
                vipFlag(templateItem.novelMedia.subscriptType, 3, radius = radius)
            }
        }

        //播放记录
        with(binding.llPlayRecordContainer) {

            // Progress shows only when playRecordIndex is non-null and playRecordPercent is
            // neither null nor empty. For example, index 5 with percent "" stays hidden.
            isVisible = (templateItem.novelMedia.playRecordIndex != null && !templateItem.novelMedia.playRecordPercent.isNullOrEmpty())

            // This reads back the visibility assigned just above, so the two progress texts are
            // set only when the row is shown.
            if (isVisible) {

                binding.tvPlayRecordIndexText.text = String.format(this@NovelMediaStaggeredProvider.context.getStringCompat(R.string.sub_episode_index_text), templateItem.novelMedia.playRecordIndex)

                binding.tvPlayRecordPercentText.text = templateItem.novelMedia.playRecordPercent
                // The typeface is copied from the index text, so both progress labels render in
                // the same font.
                binding.tvPlayRecordPercentText.typeface = binding.tvPlayRecordIndexText.typeface
            }
        }

        // finished takes priority: a finished novel shows the finished string and does not format
        // updateCount.
        binding.tvNovelMediaStaggeredUpdateCount.text = if (templateItem.novelMedia.finished) {
            context.getStringCompat(R.string.media_finished_text)
        } else {
            String.format(context.getStringCompat(R.string.media_update_count_text), templateItem.novelMedia.updateCount)
        }

        //小说名称
        binding.tvNovelMediaStaggeredName.text = templateItem.novelMedia.name

        //小说点击事件
        binding.fmContainer.singleClick {

            // The report uses templateItem.position, not the holder's adapter position, plus the
            // constant section values shown here.
            novelMediaClick.invoke(templateItem.novelMedia, TemplateReportData(pageId, "小说瀑布流", "2", templateItem.position.toString(), "novel", templateItem.novelMedia.novelNameCn))
        }
    }
}
