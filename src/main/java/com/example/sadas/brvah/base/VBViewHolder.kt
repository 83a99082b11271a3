/*
 * View holder that keeps a ViewBinding, plus the reflective inflater that every binding adapter
 * and provider here uses. The inflater reads the binding class from the owner's generic superclass
 * chain, so the concrete subclass or an ancestor must name a real binding type.
 */
package com.example.sadas.brvah.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)

/**
 * Inflates the first ViewBinding type argument found up the class chain of [owner], through the
 * binding class's static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(owner: Any, parent: ViewGroup): VB {
    var type = owner.javaClass.genericSuperclass
    while (true) {
        if (type is ParameterizedType) {
            // Example: for MediaActivityProvider the arguments are ItemNovelStoreRecommendBinding
            // and TemplateMediaActivityType, so the first is inflated. attachToParent is false
            // because RecyclerView attaches the row itself.
            type.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }?.let {
                return (it as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
            }
            // Arguments that are unresolved type variables aren't Classes, so the walk moves up to
            // the raw class's own superclass.
            type = (type.rawType as Class<*>).genericSuperclass
        } else {
            // If no class in the chain supplies a concrete binding class, the walk reaches a null
            // superclass and this cast throws.
            type = (type as Class<*>).genericSuperclass
        }
    }
}
