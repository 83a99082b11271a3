/*
 * Recommendation list built from template providers with paging support. Because it implements
 * LoadMoreModule, BRVAH attaches a load-more module, and each holder's span in a staggered grid is
 * decided by its view type.
 */
package com.example.sadas.brvah.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.example.sadas.brvah.SimpleProviderMultiBindingAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider

/**
 * Template list with load-more. In a staggered grid every template spans the full width except
 * the waterfall cards (media 0, short video 7, novel 9 and the novel list 11), which take a column.
 */
class RecommendListAdapter(
    providers: List<BaseItemBindingViewHolderProvider<out ViewBinding, out MultiItemEntity>>
) : SimpleProviderMultiBindingAdapter(false, providers), LoadMoreModule {

    /**
     * Adapts a plain Kotlin lambda to BRVAH's load-more listener.
     */
    fun setOnLoadMoreListener(listener: () -> Unit) = loadMoreModule.setOnLoadMoreListener { listener() }

    /**
     * The span is fixed when the holder is created and kept on reuse, which holds because holders
     * are reused only within their viewType. Example: type 4 spans the full width, while type 7
     * takes one column. Under a non-staggered layout manager the cast gives null and nothing
     * changes.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        super.onCreateDefViewHolder(parent, viewType).also {
            (it.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
                viewType !in arrayOf(0, 7, 9, 11)
        }
}
