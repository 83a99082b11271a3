/*
 * Scale is 1 minus 0.15 times min(1, |position|). Position 0 gives 1.0, 0.5 gives 0.925, and
 * anything beyond 1 stays at 0.85.
 */
package com.example.sadas.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/** Shrinks the pages beside the current one, down to 85% one page away. */
class MediaSlideRecommendTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1 - 0.15f * min(1f, abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }
}
