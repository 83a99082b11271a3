/*
 * Binds a grid of media types. Each entry of the template's typeList becomes a cell with a
 * language-dependent name, an icon, and a click that is passed to mediaTypeClickListener together
 * with report data. A fresh adapter is built from a copy of typeList on every bind, so the grid
 * always reflects the item currently bound.
 */
package com.example.sadas.brvah.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.ItemMediaTypeGridBinding
import com.example.sadas.databinding.TemplateMediaTypeGridBinding
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.isUy
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage

/**
 * pageId is copied into every click report. The provider holds no per-item state, so one instance
 * can bind any number of items.
 */
class MediaTypeGridProvider(
    private val pageId: String,// 页面id,用于模板点击上报
    private val mediaTypeClickListener: (MediaTypeInfo, TemplateReportData) -> Unit
) : BaseItemBindingViewHolderProvider<TemplateMediaTypeGridBinding, TemplateMediaType>(2) {
    override fun convertPlus(
        helper: BaseViewHolder,
        binding: TemplateMediaTypeGridBinding,
        item: TemplateMediaType
    ) {
        // This list is kept in a separate variable because, inside the adapter below, the name
        // item refers to a MediaTypeInfo and shadows this template item. Clicks look up their
        // position in this list.
        val mediaTypeList = item.typeList

        binding.rvMediaTypeGridList.adapter =
            object : BaseBindingAdapter<ItemMediaTypeGridBinding, MediaTypeInfo>(
                item.typeList.toMutableList()
            ) {
                // When isUy() is true, the cell shows item.name; otherwise it shows nameCn. For
                // the reported position, indexOf returns the first match, so if two entries are
                // equal, both report the first one's index.
                override fun convertPlus(binding: ItemMediaTypeGridBinding, item: MediaTypeInfo): Unit = with(binding) {
                    // 文字
                    tvMediaTypeGridText.text = if (isUy()) item.name else item.nameCn

                    // 图片
                    ivMediaTypeGridImage.run {
                        // Ids "-1" and "-2" use bundled drawables. Every other id loads imageUrl
                        // with the oval shape as its placeholder.
                        when (item.id) {
                            "-1" -> setImageResource(R.drawable.ic_media_type_all)
                            "-2" -> setImageResource(R.drawable.ic_short_video_type)
                            else -> loadImage(item.imageUrl, options = ImageOptions().apply {
                                placeholder = R.drawable.shape_oval_bg_color_seventeen
                            })
                        }
                    }

                    // 点击
                    llContainer.singleClick {
                        // Module name, type, contentId and searchTerm are fixed. Only position
                        // changes, and it is the index in typeList.
                        mediaTypeClickListener.invoke(
                            item,
                            TemplateReportData(
                                pageId = pageId,
                                instanceName = "发现页金刚区",
                                moduleType = "14",
                                position = mediaTypeList.indexOf(item).toString(),
                                contentId = "0",
                                searchTerm = "0"
                            )
                        )
                    }
                }
            }
    }
}
