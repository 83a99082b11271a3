/*
 * Shrinks and fades each page by its distance from the centre. Position 0.5 gives scale 0.925 and
 * alpha 0.5; at one page away or more, it gives 0.85 and 0.
 */
package com.example.sadas.a_novel.view

import android.view.View
import androidx.viewpager.widget.ViewPager

// 书城/书架切换：离开的一页缩小淡出，进入的一页放大淡入
class MyTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = Math.abs(position).coerceAtMost(1f)
        val scale = 1f - 0.15f * offset
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - offset
    }
}
