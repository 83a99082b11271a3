/*
 * Rotates hint words in a TextSwitcher: setTextSwitcherData shows the first word, and
 * startFlipping calls flipNext every switchInt milliseconds until stopFlipping. setHint clears the
 * word list, so flipping afterwards only reschedules itself without changing the text.
 */
package com.example.sadas.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextSwitcher
import android.widget.TextView

// 首页搜索框里轮播的提示词
class SearchTextSwitcher(context: Context, attrs: AttributeSet? = null) : TextSwitcher(context, attrs) {
    private var words: List<String> = emptyList()
    private var index = 0
    private var switchInt = 3000L
    private var flipping = false
    private val next = Runnable { flipNext() }

    /**
     * This is empty when there are no words, for example after setHint.
     */
    val currentText: String get() = words.getOrNull(index).orEmpty()

    init {
        setFactory { TextView(context).apply { gravity = Gravity.CENTER_VERTICAL; textSize = 13f; maxLines = 1 } }
    }

    private fun flipNext() {
        // With one word or none the text stays the same, but the loop keeps rescheduling while
        // flipping is on.
        if (words.size > 1) {
            index = (index + 1) % words.size
            setText(words[index])
        }
        if (flipping) postDelayed(next, switchInt)
    }

    fun setSwitchInt(millis: Long) {
        switchInt = millis
    }

    fun setTextSwitcherData(data: List<String>) {
        words = data
        index = 0
        setCurrentText(currentText)
    }

    fun setHint(hint: String) {
        words = emptyList()
        setCurrentText(hint)
    }

    fun setTextColor(color: Int) {
        // This recolors only the two text views the factory created.
        for (i in 0 until childCount) (getChildAt(i) as TextView).setTextColor(color)
    }

    fun setOnTextClickListener(action: () -> Unit) {
        setOnClickListener { action() }
    }

    fun startFlipping() {
        // Any pending flip is cancelled first, so repeated starts do not stack loops.
        stopFlipping()
        flipping = true
        postDelayed(next, switchInt)
    }

    fun stopFlipping() {
        flipping = false
        removeCallbacks(next)
    }
}
