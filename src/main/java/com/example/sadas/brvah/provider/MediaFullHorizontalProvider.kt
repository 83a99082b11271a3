/*
 * Binds one full-width horizontal media row inside a vertical run of such rows. The first and last
 * rows get spacer views and backgrounds rounded at the top or the bottom, while middle rows get a
 * flat colour, so together the rows read as one card. The image keeps the aspect ratio given by
 * media.imageRatio and uses the square URL when that ratio is "1:1". A click on the row passes the
 * media and report data to mediaClick.
 */
package com.example.sadas.brvah.provider

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateMediaHorizontalBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.recommendIconIsShow
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage

class MediaFullHorizontalProvider(
    val mediaClick: (MediaInfo,TemplateReportData) -> Unit,
    val pageId: String,
    val radius:Float,
    val isRecommendPage: Boolean = false,
) : BaseItemBindingViewHolderProvider<TemplateMediaHorizontalBinding, TemplateMediaHorizontal>(12) {
    override fun convertPlus(
        helper: BaseViewHolder,
        binding: TemplateMediaHorizontalBinding,
        templateItem: TemplateMediaHorizontal
    ) {
        // Position 0 shows both top spacers. The bottom spacer shows only on the last row: with 5
        // items, that is position 4. If getAdapter() is null, the comparison with null is false,
        // so the bottom spacer stays hidden.
        binding.vEmpty.visibility = if (helper.layoutPosition == 0) View.VISIBLE else View.GONE
        binding.vEmpty2.visibility = if (helper.layoutPosition == 0) View.VISIBLE else View.GONE
        binding.vEmpty3.visibility = if (helper.layoutPosition + 1 == getAdapter()?.data?.size) View.VISIBLE else View.GONE
        binding.ivMediahorizontalImage.apply {
            // The ratio string is written into the ConstraintLayout params and then assigned back,
            // so the view requests a new layout with that ratio.
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = templateItem.media.imageRatio
            this.layoutParams = layoutParams
        }
        // Only the exact string "1:1" selects squareImageUrl. Any other ratio, null included,
        // loads imageUrl.
        binding.ivMediahorizontalImage.loadImage(
            if (templateItem.media.imageRatio == "1:1") templateItem.media.squareImageUrl else templateItem.media.imageUrl,
            ImageOptions().apply {
                // The constructor's radius is in dp and is converted to whole pixels for the
                // corners.
                cornersRadius = radius.dpToPx().toInt()
            }
        )
        binding.cslContainer.let {
            // Position 0 is checked first, so a list with one row gets only the top-rounded
            // background.
            if (helper.layoutPosition == 0) {
                it.setBackgroundResource(R.drawable.shape_solid_bg_color_three_top_left_right_20)
            } else if (helper.layoutPosition + 1 == getAdapter()?.data?.size) {
                it.setBackgroundResource(R.drawable.shape_solid_bg_color_three_bottom_left_right_20)
            } else {
                it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.text_color_three))
            }
        }
        binding.ivMediahorizontalImage.setBackgroundResource(R.drawable.shape_solid_bg_color_seventeen_10)
        binding.ivVipFlag.apply {
            // This follows the same hiding rule as the banner: the flag is hidden only on the
            // recommend page while recommendIconIsShow is false. Otherwise it is drawn with a size
            // of 3.4 dp in pixels.
            if(isRecommendPage && !recommendIconIsShow){
                visibility = View.GONE
            }else{
                visibility = View.VISIBLE
                vipFlag(templateItem.media.subscriptType, 1, templateItem.media.needVip, 3.4f.dpToPx())
            }
        }


        // A finished media shows the fixed finished text. Otherwise, updateCount is formatted into
        // the update-count string resource.
        binding.tvMediahorizontalUpdateCount.text = if (templateItem.media.finished) context.getStringCompat(R.string.media_finished_text) else String.format(context.getStringCompat(R.string.media_update_count_text), templateItem.media.updateCount)
        binding.tvMediahorizontalName.text = templateItem.media.name
        binding.tvMediahorizontalDesc.text = templateItem.media.description
        // The reported position comes from templateItem.position, not from the adapter position,
        // and the type string is "12", the same value passed to the base provider.
        binding.llContainer.singleClick {
            mediaClick(
                templateItem.media,
                TemplateReportData(
                    pageId,
                    "有声书横向全宽",
                    "12",
                    templateItem.position.toString(),
                    "album",
                    templateItem.media.albumNameCn
                )
            )
        }
    }
}
