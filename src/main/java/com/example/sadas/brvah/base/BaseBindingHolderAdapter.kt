/*
 * Single-type BaseQuickAdapter whose holders carry a ViewBinding inflated by reflection. Binding
 * passes each holder's binding and the item to convertPlus.
 */
package com.example.sadas.brvah.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingHolderAdapter<VB : ViewBinding, T>(data: MutableList<T>) :
    BaseQuickAdapter<T, VBViewHolder<VB>>(0, data) {

    abstract fun convertPlus(holder: VBViewHolder<VB>, binding: VB, item: T)

    /**
     * Layout id 0 goes unused, because holders inflate the VB found among this subclass's type
     * arguments.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        VBViewHolder<VB>(inflateBinding(this, parent))

    override fun convert(holder: VBViewHolder<VB>, item: T) = convertPlus(holder, holder.binding, item)
}
