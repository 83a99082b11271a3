/*
 * Binds a row of media categories: each bind builds a new item adapter over a copy of the
 * template's typeList and sets it on the row's RecyclerView. Each item shows either a resource
 * label and icon chosen by its id, or its own name and remote image. A click hands the item and a
 * TemplateReportData record to the mediaTypeClickListener given by the caller.
 */
package com.example.sadas.brvah.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.ItemMediaTypeBinding
import com.example.sadas.databinding.TemplateMediaTypeBinding
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.isUy
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.loadImage

// 影视分类
class MediaTypeProvider(
    private val pageId: String,
    private val mediaTypeClickListener: (type: MediaTypeInfo, templateReportData: TemplateReportData) -> Unit
) : BaseItemBindingViewHolderProvider<TemplateMediaTypeBinding, TemplateMediaType>(2) {

    override fun convertPlus(helper: BaseViewHolder, binding: TemplateMediaTypeBinding, templateItem: TemplateMediaType) {

        val typeList = templateItem.typeList


        // The adapter is replaced on every bind, so the row shows only the current templateItem.
        // toMutableList gives the adapter its own list, and typeList stays as it was for the index
        // lookup in the click handler.
        binding.rvMediaTypeList.adapter = object : BaseBindingAdapter<ItemMediaTypeBinding, MediaTypeInfo>(typeList.toMutableList()) {

            override fun convertPlus(binding: ItemMediaTypeBinding, item: MediaTypeInfo) {
                // Three fixed ids take their strings and drawables from resources and ignore the
                // item's names and imageUrl. Any other id goes to the else branch.
                when (item.id) {
                    //发现
                    "-10021" -> {

                        binding.tvMediaTypeText.text = context.getStringCompat(R.string.discover_text)
                        binding.ivMediaTypeImage.setImageResource(R.drawable.ic_found)
                    }

                    //榜单
                    "-10022" -> {
                        binding.tvMediaTypeText.text = context.getStringCompat(R.string.top_rank_list_text)
                        binding.ivMediaTypeImage.setImageResource(R.drawable.ic_rank)
                    }

                    //短视频
                    "-10023" -> {
                        binding.tvMediaTypeText.text = context.getStringCompat(R.string.short_video_text)
                        binding.ivMediaTypeImage.setImageResource(R.drawable.ic_short_video_type)
                    }

                    else -> {
                        // isUy() is checked on each bind to choose between item.name and
                        // item.nameCn, so a change in its result appears after the next rebind.
                        binding.tvMediaTypeText.text = if (isUy()) {
                            item.name
                        } else {
                            item.nameCn
                        }

                        binding.ivMediaTypeImage.loadImage(item.imageUrl, ImageOptions().apply {
                            placeholder = R.drawable.shape_oval_bg_color_seventeen
                        })
                    }
                }

                binding.llContainer.singleClick {
                    // The position field is typeList.indexOf(item). With four types, clicking the
                    // third reports "2". If equal items repeat, the index of the first match is
                    // reported.
                    mediaTypeClickListener.invoke(item, TemplateReportData(pageId, "推荐页金刚区", "13", typeList.indexOf(item).toString(), "0", "0"))
                }
            }
        }
    }
}
