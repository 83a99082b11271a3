/*
 * Binds one staggered media card. It sizes the cover to the media's aspect ratio and picks the
 * cover and background shapes from the corner radius. It then shows or hides the VIP badge and the
 * play-record row, fills the text, and sets a click that passes the media and report data to
 * mediaClick. All binding happens in convertPlus, and the provider keeps only the constructor
 * settings between calls.
 */
package com.example.sadas.brvah.provider

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateMediaStaggeredBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.recommendIconIsShow
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.ImageOptions

/**
 * radius is used in two ways: it is converted with dpToPx for the image corners, and it is
 * compared exactly with 12f and 14f to choose background drawables.
 */
class MediaStaggeredProvider(
    val mediaClick: (media: MediaInfo, templateReportData: TemplateReportData) -> Unit,
    val pageId: String,
    val radius: Float,
    isRecommendPage: Boolean = false,
    isHaveFun: Boolean = false
) :
    BaseItemBindingViewHolderProvider<TemplateMediaStaggeredBinding, TemplateMediaStaggered>(0) {
    val isRecommendPage: Boolean = isRecommendPage
    val isHaveFun: Boolean = isHaveFun
    override fun convertPlus(
        helper: BaseViewHolder,
        binding: TemplateMediaStaggeredBinding,
        templateItem: TemplateMediaStaggered
    ) {
        with(binding.ivMediaStaggeredImage) {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                // The ratio string is passed to dimensionRatio as it stands, so "1:1" gives a
                // square cover. Assigning layoutParams back makes the view take the changed ratio.
                it.dimensionRatio = templateItem.media.imageRatio
                layoutParams = it
            }
            // Only the exact string "1:1" picks squareImageUrl. Any other ratio, such as "3:4",
            // loads imageUrl.
            val imageUrl = if (templateItem.media.imageRatio == "1:1") {
                templateItem.media.squareImageUrl
            } else {
                templateItem.media.imageUrl
            }
            loadImage(imageUrl, ImageOptions().apply {
                // Only the top corners are rounded, which matches the top-left-right background
                // shapes set below.
                topLeftRadius = radius.dpToPx()
                topRightRadius = radius.dpToPx()
            })
        }

        // This is an exact float match. A radius of 16f or 20f both fall to the _20 drawables.
        when (radius) {
            12f -> {
                binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_12)
                binding.ivMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_12)
            }
            14f -> {
                binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_14)
                binding.ivMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_14)
            }
            else -> {
                binding.cslContainer.setBackgroundResource(R.drawable.shape_solid_bg_color_three_20)
                binding.ivMediaStaggeredImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_top_left_right_20)
            }
        }

        with(binding.ivVipFlag) {
            // The badge is hidden when isHaveFun is true, or on a recommend page while
            // recommendIconIsShow is false. In every other case it is shown and vipFlag fills it.
            if ((isRecommendPage && !recommendIconIsShow) || isHaveFun) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                vipFlag(templateItem.media.subscriptType, 1, templateItem.media.needVip,radius)
            }
        }

        // The row shows only when playRecordIndex is not null and playRecordPercent is neither
        // null nor empty.
        binding.llPlayRecordContainer.visibility =
            if (templateItem.media.playRecordIndex != null &&
                !templateItem.media.playRecordPercent.isNullOrEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        with(binding.llPlayRecordContainer) {
            // This reads the visibility set just above, so the texts are filled only when the row
            // is visible. A hidden row keeps whatever text it had before.
            if (visibility == View.VISIBLE) {
                binding.tvPlayRecordIndexText.text = String.format(
                    this@MediaStaggeredProvider.context.getStringCompat(R.string.sub_episode_index_text),
                    templateItem.media.playRecordIndex
                )
                binding.tvPlayRecordPercentText.text = templateItem.media.playRecordPercent
                // Copies the index text's typeface so both record texts match.
                binding.tvPlayRecordPercentText.typeface = binding.tvPlayRecordIndexText.typeface
            }
        }

        // A finished media shows the finished text in place of the update count.
        binding.tvMediaStaggeredUpdateCount.text = if (templateItem.media.finished) {
            context.getStringCompat(R.string.media_finished_text)
        } else {
            String.format(
                context.getStringCompat(R.string.media_update_count_text),
                templateItem.media.updateCount
            )
        }

        binding.tvMediaStaggeredName.text = templateItem.media.name
        binding.tvMediaStaggeredDesc.text = templateItem.media.description

        // The lambda captures this item's media and position when the item is bound. The position
        // goes into the report as a string, so 3 becomes "3".
        binding.fmContainer.singleClick {
            mediaClick(templateItem.media, TemplateReportData(
                pageId,
                "有声书瀑布流",
                "2",
                templateItem.position.toString(),
                "album",
                templateItem.media.albumNameCn
            ))
        }
    }
}
