/*
 * Passes a timed-off value to PlayManager.stopByTimedOff with the flag false, unlike
 * TimedOffChosenHandler.
 */
package com.example.sadas.a_audio_book.ui

import com.example.sadas.a_audio_book.play.PlayManager

internal object TimedOffStopHandler : (Int) -> Unit {
    override fun invoke(time: Int) {
        PlayManager.stopByTimedOff(time, false)
    }
}
