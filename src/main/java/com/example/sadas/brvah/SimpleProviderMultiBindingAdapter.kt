/*
 * Base for multi-type lists in which each entity's itemType selects one of the binding providers
 * registered at construction. BRVAH then sends holder creation and binding for that type to the
 * matching provider.
 */
package com.example.sadas.brvah

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider

/**
 * Shows each item with the provider registered for its itemType. The providers handle their own
 * clicks; the adapter's item click listeners are bound only when [isNeedClickEvent] is set.
 */
abstract class SimpleProviderMultiBindingAdapter(
    private val isNeedClickEvent: Boolean,
    providerList: List<BaseItemBindingViewHolderProvider<out ViewBinding, out MultiItemEntity>>
) : BaseProviderMultiAdapter<MultiItemEntity>() {

    init {
        // Each provider registers under its own itemViewType, so the list must contain one
        // provider per type that appears in the data.
        providerList.forEach { addItemProvider(it) }
    }

    /**
     * The entity carries its own type, and that type decides which provider creates and binds its
     * row.
     */
    override fun getItemType(data: List<MultiItemEntity>, position: Int) = data[position].itemType

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        // When false, the adapter's own click and long-click listeners never attach, so setting
        // them on this adapter has no effect.
        if (isNeedClickEvent) super.bindViewClickListener(viewHolder, viewType)
    }
}
