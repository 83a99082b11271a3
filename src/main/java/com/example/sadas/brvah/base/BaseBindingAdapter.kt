/*
 * Single-type binding adapter for subclasses that need only the binding and the item, so
 * convertPlus drops the holder.
 */
package com.example.sadas.brvah.base

import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>) :
    BaseBindingHolderAdapter<VB, T>(data) {

    abstract fun convertPlus(binding: VB, item: T)

    override fun convertPlus(holder: VBViewHolder<VB>, binding: VB, item: T) = convertPlus(binding, item)
}
