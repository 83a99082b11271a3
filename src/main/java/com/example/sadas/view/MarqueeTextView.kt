/*
 * Keeps the text on one line and repeats the marquee without limit (-1). Overriding isFocused lets
 * the marquee start without the view taking real focus.
 */
package com.example.sadas.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

// 跑马灯文本：不需要获取焦点也一直滚动
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SadaTextView(context, attrs) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused() = true
}
