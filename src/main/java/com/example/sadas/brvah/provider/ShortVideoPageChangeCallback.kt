/*
 * A page-change callback that reloads the backdrop image of the short-video slide binding from the
 * item at each selected position.
 */
package com.example.sadas.brvah.provider

import androidx.viewpager2.widget.ViewPager2
import com.example.sadas.databinding.TemplateShortVideoSlideRecommendBinding
import com.example.sadas.utils.loadImage

/** Shows the selected drama's cover, dimmed, behind the slide. */
class ShortVideoPageChangeCallback(
    private val templateItem: TemplateShortVideoSlideRecommend,
    private val binding: TemplateShortVideoSlideRecommendBinding,
    @Suppress("UNUSED_PARAMETER") provider: ShortVideoSlideRecommendProvider
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // getOrNull ignores positions outside shortVideoMediaList, so an empty list loads nothing.
        templateItem.shortVideoMediaList.getOrNull(position)?.let {
            binding.ivCurrentShortVideoBlurImage.loadImage(it.imageUrl)
        }
    }
}
