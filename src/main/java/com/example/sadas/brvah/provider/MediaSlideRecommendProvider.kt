/*
 * Binds the slide-recommend template: a title, a rounded backdrop image, and a banner of covers
 * whose selected page drives that backdrop. The banner gets its reveal width, page transformer and
 * adapter before create receives mediaList. Each banner page loads its cover and reports clicks
 * with the position that bindData receives. A page-change callback reloads the backdrop from
 * mediaList on each selection and is also called once by hand for page 0.
 */
package com.example.sadas.brvah.provider

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateShortVideoSlideRecommendBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getScreenWidth
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.transformer.MediaSlideRecommendTransformer
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.zhpan.bannerview.BannerViewHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

// 滑动推荐:与短剧滑动推荐同样的轮播,背景是当前一项的封面
class MediaSlideRecommendProvider(
    val onItemClick: (MediaInfo, TemplateReportData) -> Unit,
    val pageId: String,
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<TemplateShortVideoSlideRecommendBinding, TemplateMediaSlideRecommend>(10) {
    override fun convertPlus(helper: BaseViewHolder, binding: TemplateShortVideoSlideRecommendBinding, templateItem: TemplateMediaSlideRecommend) {
        binding.cslContainer.setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)
        binding.tvShortVideoSlideRecommendTitle.text = templateItem.instanceName
        // clipToOutline clips the drawn image to the outline, which ShortVideoOutlineProvider
        // makes a 12 dp rounded rectangle.
        binding.ivCurrentShortVideoBlurImage.clipToOutline = true
        binding.ivCurrentShortVideoBlurImage.outlineProvider = ShortVideoOutlineProvider()
        (binding.bvpShortVideoSlideRecommendBanner as BannerViewPager<MediaInfo>).apply {
            // Passes 31.5% of the screen width; for example, 1080 px gives 340 px after
            // truncation.
            setRevealWidth((context.getScreenWidth() * 0.315F).toInt())
            setPageTransformer(MediaSlideRecommendTransformer())
            setAdapter(object : BaseBannerAdapter<MediaInfo>() {
                override fun bindData(holder: BannerViewHolder<MediaInfo>, data: MediaInfo, position: Int, pageSize: Int) {
                    holder.findViewById<ImageView>(R.id.ivBannerImage).loadImage(data.imageUrl, ImageOptions().apply {
                        cornersRadius = 8F.dpToPx().toInt()
                    })
                    holder.itemView.singleClick {
                        onItemClick(data, TemplateReportData(pageId, templateItem.instanceName, "8", position.toString(), data.jumpType, data.albumNameCn))
                    }
                }

                override fun getLayoutId(viewType: Int) = R.layout.item_media_slide_recommend
            })
            create(templateItem.mediaList)
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull skips positions past the end of the list, so an empty mediaList
                    // leaves the backdrop unchanged.
                    templateItem.mediaList.getOrNull(position)?.let { binding.ivCurrentShortVideoBlurImage.loadImage(it.imageUrl) }
                }
            }
            registerOnPageChangeCallback(callback)
            // Calling it directly loads the first cover into the backdrop without waiting for a
            // page change.
            callback.onPageSelected(0)
        }
    }
}
