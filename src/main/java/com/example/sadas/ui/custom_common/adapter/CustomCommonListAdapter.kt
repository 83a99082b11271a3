/*
 * Sets each item's span in a staggered grid as its view is attached to the window, and applies the
 * layout change right away.
 */
package com.example.sadas.ui.custom_common.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.brvah.SimpleProviderMultiBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider

/**
 * 除类型 0、7、9 之外的条目都需要设置为占满列宽
 */
class CustomCommonListAdapter(
  providers: List<BaseItemBindingViewHolderProvider<out ViewBinding, out MultiItemEntity>>
) : SimpleProviderMultiBindingAdapter(false, providers) {

  override fun onViewAttachedToWindow(holder: BaseViewHolder) {
    super.onViewAttachedToWindow(holder)
    when (holder.itemViewType) {
      0,
      7,
      9 -> {
        // 保持原有列宽
      }
      else -> {
        // This cast requires the RecyclerView to use a StaggeredGridLayoutManager; with any other
        // manager it throws ClassCastException.
        val lp =
          holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
        // Assigning the params again triggers a new layout, so the full-span change takes effect.
        holder.itemView.layoutParams = lp
      }
    }
  }
}
