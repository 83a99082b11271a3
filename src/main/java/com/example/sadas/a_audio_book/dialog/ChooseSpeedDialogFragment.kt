/*
 * Offers five fixed speeds, labelled like "1.25X", and highlights the current PlayManager speed.
 * The choice is posted on the event bus, not applied here.
 */
package com.example.sadas.a_audio_book.dialog

import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.utils.MULTIPLE_SPEED_SELECT
import com.jeremyliao.liveeventbus.LiveEventBus

// 选择播放倍速，结果通过 multiple_speed_select 事件发出
class ChooseSpeedDialogFragment : OptionListDialogFragment() {

    data class MultipleSpeed(val text: String, val multipleSpeed: Float)

    companion object {
        private val SPEEDS = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        fun newInstance() = ChooseSpeedDialogFragment()
    }

    override fun initOptions() {
        val speeds = SPEEDS.map { MultipleSpeed("${it}X", it) }
        // indexOf uses exact float equality, so a current speed outside the list gives -1 and no
        // row is highlighted.
        setOptions(speeds.map { it.text }, SPEEDS.indexOf(PlayManager.multipleSpeed)) {
            LiveEventBus.get(MULTIPLE_SPEED_SELECT, MultipleSpeed::class.java).post(speeds[it])
        }
    }
}
