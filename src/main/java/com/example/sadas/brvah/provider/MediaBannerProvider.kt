/*
 * Binds a banner template by configuring the BannerViewPager's indicator, giving it an adapter
 * that fills each page with a cover image and VIP flag, and passing page clicks to mediaClick with
 * report data. It also posts a background colour string on the LiveEventBus key
 * "banner_color_change": the first item's colour once per bind, then the colour of each newly
 * selected page. The adapter and the page callback both capture this bind's item, so they always
 * read the same mediaList that create() is given.
 */
package com.example.sadas.brvah.provider

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.TemplateMediaBannerBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.recommendIconIsShow
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

class MediaBannerProvider(
    val pageId: String,
    val mediaClick: (MediaInfo,TemplateReportData) -> Unit,
    val isRecommend:Boolean = false,
    val tabId:Int = -1
) : BaseItemBindingViewHolderProvider<TemplateMediaBannerBinding, TemplateMediaBanner>(1) {
    override fun convertPlus(
        helper: BaseViewHolder,
        binding: TemplateMediaBannerBinding,
        item: TemplateMediaBanner
    ) {
        // The bottom divider shows only when tabId keeps its default of -1, and is hidden for any
        // tab-specific use.
        binding.vBottomLine.visibility = if (tabId == -1) View.VISIBLE else View.GONE
        (binding.bvpMediaBanner as BannerViewPager<MediaInfo>).apply {
            // The two slider widths of 5 dp and 12 dp, and the 4 dp gap below, are converted to
            // whole pixels because these setters take Int values.
            setIndicatorSliderWidth(5f.dpToPx().toInt(), 12f.dpToPx().toInt())
            setIndicatorSliderGap(4f.dpToPx().toInt())
            setAdapter(object : BaseBannerAdapter<MediaInfo>() {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.item_media_banner
                }

                override fun bindData(
                    holder: com.zhpan.bannerview.BannerViewHolder<MediaInfo>,
                    data: MediaInfo,
                    position: Int,
                    pageSize: Int
                ) {
                    holder.itemView.apply {
                        val ivVipFlag = findViewById<ImageView>(R.id.ivVipFlag)
                        // The flag is hidden only when this is a recommendation banner and the
                        // stored recommendIconIsShow switch is off. In every other case it is
                        // drawn from subscriptType and needVip at a size of 14.
                        if(isRecommend && !recommendIconIsShow){
                            ivVipFlag.visibility = View.GONE
                        }else{
                            ivVipFlag.visibility = View.VISIBLE
                            ivVipFlag.vipFlag(data.subscriptType, 1, data.needVip, 14f)
                        }
                        findViewById<ImageView>(R.id.ivBannerImage).apply {
                            loadImage(data.cover, ImageOptions())
                            singleClick {
                                // The report carries the page position as given to bindData,
                                // turned into a string, along with the same "1" that is passed to
                                // the base provider.
                                mediaClick(data, TemplateReportData(pageId, "海报", "1", position.toString(), "album", data.albumNameCn))
                            }
                        }
                    }
                }
            })
            // 发布Banner背景色变化
            LiveEventBus.get("banner_color_change", String::class.java).post(item.mediaList.firstOrNull()?.bgColorString ?: "")
            // When a page is selected, this posts that page's colour. getOrNull turns a position
            // outside mediaList into a null item, so an empty string is posted instead.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    LiveEventBus.get("banner_color_change", String::class.java).post(item.mediaList.getOrNull(position)?.bgColorString ?: "")
                }
            })
            // create() builds the pages from mediaList, so it runs after the adapter and the
            // callback are in place.
            create(item.mediaList)
        }
    }
}
