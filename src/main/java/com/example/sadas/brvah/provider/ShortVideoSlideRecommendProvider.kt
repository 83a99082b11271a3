/*
 * Binds a short-video carousel template: a banner pager over templateItem.shortVideoMediaList with
 * neighbouring pages partly visible, a page transformer, and click reporting for each page. It
 * also sets up a blurred image view clipped by an outline provider, and a title. After create()
 * fills the pager, a ShortVideoPageChangeCallback is registered and then called once for page 0.
 */
package com.example.sadas.brvah.provider

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateShortVideoSlideRecommendBinding
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.ext.getScreenWidth
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.transformer.MediaSlideRecommendTransformer
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.utils.BannerUtils

class ShortVideoSlideRecommendProvider(
    val videoMediaClick: (videoMedia: VideoMediaInfo, templateReportData: TemplateReportData) -> Unit,
    val pageId: String,
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<TemplateShortVideoSlideRecommendBinding, TemplateShortVideoSlideRecommend>(8) {

    override fun convertPlus(helper: BaseViewHolder, binding: TemplateShortVideoSlideRecommendBinding, templateItem: TemplateShortVideoSlideRecommend) {

        // tabId is mutable and read on every bind. The default -1 selects bg_color_one, and any
        // other value selects bg_color_forty_seven.
        binding.cslContainer.setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)

        //设置轮播图
        (binding.bvpShortVideoSlideRecommendBanner as BannerViewPager<VideoMediaInfo>).apply {

            // The reveal width is 31.5% of the screen width; for example, 1080 px gives 340 px
            // after truncation. This leaves room at the sides for adjacent pages.
            setRevealWidth((this@ShortVideoSlideRecommendProvider.context.getScreenWidth() * 0.315F).toInt())
            setPageTransformer(MediaSlideRecommendTransformer())
            setAdapter(object : BaseBannerAdapter<VideoMediaInfo>() {

                override fun bindData(holder: com.zhpan.bannerview.BannerViewHolder<VideoMediaInfo>, data: VideoMediaInfo, position: Int, pageSize: Int) {

                    //设置图片
                    holder.itemView.findViewById<ImageView>(R.id.ivBannerImage).loadImage(data.imageUrl, ImageOptions().apply {
                        // The 8dp corner radius is converted to px and truncated to Int.
                        cornersRadius = 8F.dpToPx().toInt()
                    })

                    holder.itemView.singleClick {

                        // getRealPosition is given the list size and maps the pager's position
                        // back to an index in shortVideoMediaList, which is what the report
                        // records.
                        videoMediaClick.invoke(data, TemplateReportData(pageId, templateItem.instanceName, "5", BannerUtils.getRealPosition(position, templateItem.shortVideoMediaList.size).toString(), data.jumpType, data.dramaNameCn))
                    }
                }

                override fun getLayoutId(viewType: Int): Int {

                    return R.layout.item_media_slide_recommend
                }
            })
            // create() comes after the reveal width, transformer and adapter are set, so the pager
            // is built from the list with that configuration.
            create(templateItem.shortVideoMediaList)

            val callback = ShortVideoPageChangeCallback(templateItem, binding, this@ShortVideoSlideRecommendProvider)
            registerOnPageChangeCallback(callback)
            // The callback is called directly so that its page-0 handling runs at bind time
            // instead of waiting for the first page change.
            callback.onPageSelected(0)
        }

        // clipToOutline makes the view clip its drawing to the shape supplied by
        // ShortVideoOutlineProvider.
        binding.ivCurrentShortVideoBlurImage.clipToOutline = true
        binding.ivCurrentShortVideoBlurImage.outlineProvider = ShortVideoOutlineProvider()

        //标题
        binding.tvShortVideoSlideRecommendTitle.text = templateItem.shortVideoSlideRecommendTitle
    }
}
