/*
 * Passes the chosen timed-off value to PlayManager.stopByTimedOff with the flag set to true.
 */
package com.example.sadas.a_audio_book.ui

import com.example.sadas.a_audio_book.play.PlayManager

internal object TimedOffChosenHandler : (Int) -> Unit {
    override fun invoke(time: Int) {
        PlayManager.stopByTimedOff(time, true)
    }
}
