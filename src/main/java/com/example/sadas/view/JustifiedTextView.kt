/*
 * Text view that turns on inter-word justification on API 26 and later, and adds helpers for px
 * line spacing and typeface.
 */
package com.example.sadas.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.util.AttributeSet

// 两端对齐的正文文本
class JustifiedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SadaTextView(context, attrs) {

    init {
        // Before API 26 there is no justification mode, so the text keeps normal alignment there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    /** 行间距，单位 px */
    fun setLineSpacing(spacing: Int) = setLineSpacing(spacing.toFloat(), 1f)

    fun setTypeFace(typeface: Typeface) = setTypeface(typeface)
}
