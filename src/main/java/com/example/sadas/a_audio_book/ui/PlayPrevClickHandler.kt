/*
 * Forwards any view click to PlayManager.playPrev; the clicked view is not used.
 */
package com.example.sadas.a_audio_book.ui

import android.view.View
import com.example.sadas.a_audio_book.play.PlayManager

internal object PlayPrevClickHandler : (View) -> Unit {

    override fun invoke(view: View) {
        PlayManager.playPrev()
    }
}
