/*
 * Lists the preset sleep-timer lengths plus a final custom row, with nothing preselected. A preset
 * passes its minute count to one callback, and the custom row calls the other.
 */
package com.example.sadas.a_audio_book.dialog

import com.example.sadas.R

// 定时关闭：预设分钟数（0 为不开启）和自定义
class ChooseTimeOffDialogFragment : OptionListDialogFragment() {

    companion object {
        private val MINUTES = listOf(0, 15, 30, 60, 90)

        fun newInstance() = ChooseTimeOffDialogFragment()
    }

    private var customTimeOffClickCallback: () -> Unit = {}
    private var chooseTimeToOffCallback: (Int) -> Unit = {}

    fun setOnCustomTimeOffClickListener(customTimeOffClickCallback: () -> Unit) {
        this.customTimeOffClickCallback = customTimeOffClickCallback
    }

    fun setOnChooseTimeToOff(chooseTimeToOffCallback: (Int) -> Unit) {
        this.chooseTimeToOffCallback = chooseTimeToOffCallback
    }

    override fun initOptions() {
        val texts = MINUTES.map {
            if (it == 0) getString(R.string.time_off_close_text) else getString(R.string.time_off_minute_text, it)
        } + getString(R.string.time_off_custom_text)
        setOptions(texts, -1) {
            // Rows 0 to 4 map into MINUTES, where row 0 passes 0 for "off". The appended custom
            // row has index 5, which equals MINUTES.size.
            if (it < MINUTES.size) chooseTimeToOffCallback(MINUTES[it]) else customTimeOffClickCallback()
        }
    }
}
