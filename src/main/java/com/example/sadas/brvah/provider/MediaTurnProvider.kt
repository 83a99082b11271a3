/*
 * Binds a paged media template. The item's full media list is sliced to the current page, the
 * slice is shown in a grid with spanCount columns, and a change button moves to the next page. The
 * page index is stored on the TemplateMediaTurn itself, so every rebind rebuilds the grid from
 * that stored index and keeps the page the user reached. Card clicks go out through mediaClick
 * with a TemplateReportData built from the template and the item. The change button reports its
 * own click event with clickType before reloading the same adapter.
 */
package com.example.sadas.brvah.provider

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.ItemMediaTurnBinding
import com.example.sadas.databinding.TemplateMediaTurnBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getSafeSubList
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.ClickReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.recommendIconIsShow
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.ImageOptions
import com.example.sadas.view.SadaTextView

/**
 * spanCount sets both the grid column count and the card corner style: 2 gives 14dp corners with
 * matching drawables, and any other value gives 12dp. tabId is a var and is read only at bind
 * time, so a new value takes effect on the next bind.
 */
class MediaTurnProvider(
    val mediaClick: (MediaInfo, TemplateReportData) -> Unit,
    val spanCount: Int,
    val clickType: String,
    val pageId: String,// 页面id,用于模板点击上报
    val isRecommend: Boolean = false,// 是否为推荐页模板,控制角标显示
    var tabId: Int = -1
) :
    BaseItemBindingViewHolderProvider<TemplateMediaTurnBinding, TemplateMediaTurn>(3) {
    override fun convertPlus(
        helper: BaseViewHolder,
        binding: TemplateMediaTurnBinding,
        templateItem: TemplateMediaTurn
    ) {
        // This is the full, unsliced list, so click positions are indexes into all media rather
        // than into the visible page.
        val mediaList = templateItem.mediaList
        binding.cslContainer.run {
            // The default tabId of -1 selects bg_color_one, and any other tab id selects
            // bg_color_forty_seven.
            setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)// 设置背景
        }

        // 标题
        binding.tvMediaTurnTitle.text = templateItem.mediaTurnTitle

        // The first slice comes from the stored currentTurnPageIndex, so a rebind shows the last
        // chosen page instead of the first. toMutableList gives the adapter a list of its own.
        val mediaTurnList =
            (getSafeSubList(
                templateItem.mediaList,
                templateItem.currentTurnPageIndex,
                templateItem.pageCount
            ) as List<MediaInfo>).toMutableList()

        // A new adapter is created on every bind, and the change-button lambda below captures this
        // instance, so its setList call always updates the grid that is currently attached.
        val adapter = object : BaseBindingAdapter<ItemMediaTurnBinding, MediaInfo>(mediaTurnList) {
            override fun convertPlus(binding: ItemMediaTurnBinding, item: MediaInfo): Unit = with(binding) {
                // 图片
                ivMediaTurnImage.loadImage(
                    item.imageUrl, options = ImageOptions().apply {
                        // Only the top corners are rounded, to match the top-rounded background
                        // drawable set just below, so the image and its background share one
                        // outline.
                        topLeftRadius = dpToPx(if (spanCount == 2) 14f else 12f)
                        topRightRadius = dpToPx(if (spanCount == 2) 14f else 12f)
                    }
                )
                // 图片背景
                ivMediaTurnImage.setBackgroundResource(if (spanCount == 2) R.drawable.shape_solid_bg_color_seventeen_top_left_right_14 else R.drawable.shape_solid_bg_color_seventeen_top_left_right_12)// 设置背景
                cslContainer.setBackgroundResource(if (spanCount == 2) R.drawable.shape_solid_bg_color_three_14 else R.drawable.shape_solid_bg_color_three_12)

                // vip图标
                // 判断是否展示角标
                if (isRecommend && recommendIconIsShow.not()) {
                    ivVipFlag.visibility = View.GONE
                } else {
                    ivVipFlag.visibility = View.VISIBLE
                    ivVipFlag.vipFlag(item.subscriptType, 1, item.needVip, 15f)
                }

                // 完结状态
                tvMediaFinishState.run {
                    setBackgroundResource(if (item.finished) R.drawable.shape_solid_bg_color_fourteen_3 else R.drawable.shape_solid_bg_color_thirteen_3)
                    text = context.getStringCompat(
                        if (item.finished) R.string.media_finished_text else R.string.media_not_finished_text
                    )
                }

                // 名称
                tvMediaName.text = item.name

                // 媒体类型容器
                flMediaTypeContainer.run {
                    // Bound views are reused, so tags from the previous item are cleared first.
                    // Without this step, tags would pile up with each bind.
                    removeAllViews()
                    if (item.typeName.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        // Each comma-separated part becomes one small tag view. For example, "A,B"
                        // yields two tags in this container.
                        val tagList = item.typeName.split(",")
                        tagList.forEach {
                            addView(SadaTextView(context).apply {
                                // 设置文本内容
                                text = it

                                // 设置文本大小
                                textSize = 9f

                                // 设置文本颜色
                                setTextColor(context.getColorCompat(R.color.text_color_fourteen))

                                // 设置背景
                                setBackgroundResource(R.drawable.shape_solid_bg_color_fifteen_3)

                                // 设置内边距
                                setPadding(
                                    dpToPx(5f).toInt(),
                                    dpToPx(3f).toInt(),
                                    dpToPx(5f).toInt(),
                                    dpToPx(3f).toInt()
                                )
                            })
                        }
                        visibility = View.VISIBLE
                    }
                }

                // 点击
                cslContainer.singleClick {
                    // Example: with pageCount 6 the report sends moduleType "10". position is the
                    // index in the full mediaList, so the third item on the second page of 6
                    // reports "8".
                    mediaClick.invoke(
                        item,
                        TemplateReportData(
                            pageId = pageId,
                            instanceName = templateItem.instanceName,
                            moduleType = when (templateItem.pageCount) {
                                6 -> "10"// 每次展示6张时
                                9 -> "11"// 每次展示9张时
                                else -> "3"
                            },
                            position = mediaList.indexOf(item).toString(),
                            contentId = item.jumpType,
                            searchTerm = item.albumNameCn
                        )
                    )
                }
            }
        }.apply {
            binding.rvMediaTurnList.run {
                // The grid uses the provider's context and spanCount columns. The layout manager
                // is replaced on every bind, along with the adapter.
                layoutManager = GridLayoutManager(this@MediaTurnProvider.context, spanCount)
                this.adapter = this@apply
            }
        }

        // 更换一批
        // 当总页数大于1时,展示更换一批
        binding.llChangeOnceContainer.run {
            // With zero pages or one page, the button is hidden, because cycling would show the
            // same slice again.
            visibility = if (templateItem.totalTurnPageCount > 1) View.VISIBLE else View.GONE
            singleClick {
                // 上报
                ReportDataHelper.reportEvent(
                    "eventClick",// 点击事件
                    ClickReportData(
                        contentType = clickType
                    )
                )

                // 更换数据源对应的pageList
                templateItem.apply {
                    // The index wraps after the last page: with totalTurnPageCount 3 it goes 0, 1,
                    // 2, then back to 0. It is written to the template item, so the choice
                    // survives later rebinds.
                    if (currentTurnPageIndex == totalTurnPageCount - 1) {
                        currentTurnPageIndex = 0
                    } else {
                        currentTurnPageIndex++
                    }
                }

                // 更换页面索引后,重新设置数据
                adapter.setList(
                    getSafeSubList(
                        templateItem.mediaList,
                        templateItem.currentTurnPageIndex, templateItem.pageCount
                    ) as List<MediaInfo>
                )
            }
        }
    }
}
