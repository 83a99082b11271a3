/*
 * Adds the status bar height once at construction, on top of any top padding from XML. A later
 * setPadding call replaces that inset.
 */
package com.example.sadas.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar

// 标题栏：顶部留出状态栏高度（高度请用 wrap_content）
class FitImmersionBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        setPadding(paddingLeft, paddingTop + ImmersionBar.getStatusBarHeight(context), paddingRight, paddingBottom)
    }
}
