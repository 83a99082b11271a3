/*
 * Both touch handlers return false, so the pager never drags and never takes touches from its
 * pages, while views inside the pages still get their clicks.
 */
package com.example.sadas.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// 不能左右滑动的 ViewPager，只能通过 setCurrentItem 切换
class DisableScrollViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent) = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent) = false
}
