/*
 * Binds the new-user card: a fixed cover image and title over a tabId-dependent background, with a
 * click that passes the whole item to onClick.
 */
package com.example.sadas.brvah.provider

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.databinding.ItemNovelStoreRecommendBinding
import com.example.sadas.ext.singleClick

// 新人专区卡片
class MediaNewUserProvider(
    val onClick: (MediaNewUserType) -> Unit,
    var tabId: Int = -1
) : BaseItemBindingViewHolderProvider<ItemNovelStoreRecommendBinding, MediaNewUserType>(16) {
    override fun convertPlus(helper: BaseViewHolder, binding: ItemNovelStoreRecommendBinding, item: MediaNewUserType) {
        binding.cslContainer.setBackgroundResource(if (tabId == -1) R.color.bg_color_one else R.color.bg_color_forty_seven)
        (binding.ivCover.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "351:90"
        binding.ivCover.setImageResource(R.drawable.bg_new_user_card)
        binding.tvTitle.setText(R.string.new_user_zone_text)
        binding.cslContainer.singleClick { onClick(item) }
    }
}
