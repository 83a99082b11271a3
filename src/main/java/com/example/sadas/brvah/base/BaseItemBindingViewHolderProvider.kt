/*
 * Base for multi-type row providers. Each provider has a fixed item type, creates a VBViewHolder
 * by inflating its binding type reflectively and binds through a typed convertPlus.
 */
package com.example.sadas.brvah.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A provider whose holder inflates VB; convert hands the holder's binding and the item, as T, to
 * [convertPlus].
 */
abstract class BaseItemBindingViewHolderProvider<VB : ViewBinding, T : MultiItemEntity>(
    override val itemViewType: Int
) : BaseItemProvider<MultiItemEntity>() {

    /**
     * Not used, because onCreateViewHolder inflates the binding instead.
     */
    override val layoutId = 0

    abstract fun convertPlus(helper: BaseViewHolder, binding: VB, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        VBViewHolder<VB>(inflateBinding(this, parent))

    /**
     * The adapter picks this provider by itemType, so item is expected to be T; any other class
     * fails with a ClassCastException inside the subclass's convertPlus.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) =
        convertPlus(helper, (helper as VBViewHolder<VB>).binding, item as T)
}
