/*
 * Makes ViewPager page changes take a fixed time. initViewPagerScroll uses reflection to put this
 * scroller into the pager's private mScroller field. From then on, every startScroll ignores the
 * duration the pager asks for and always uses 600 ms.
 */
package com.example.sadas.a_novel.view

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

// 放慢 ViewPager 切页：替换其 mScroller，固定滑动时长
class ViewPagerScroller(context: Context?) : Scroller(context, DecelerateInterpolator()) {

    private val duration = 600

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    fun initViewPagerScroll(viewPager: ViewPager) {
        ViewPager::class.java.getDeclaredField("mScroller").apply {
            isAccessible = true
            set(viewPager, this@ViewPagerScroller)
        }
    }
}
