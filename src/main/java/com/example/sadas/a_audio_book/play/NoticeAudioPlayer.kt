/*
 * Plays a one-off notice sound for a type code and then calls back. Unknown types return at once,
 * without sound or callback.
 */
package com.example.sadas.a_audio_book.play

import android.media.MediaPlayer
import com.example.sadas.R
import com.example.sadas.SadaApplication

// 播放简短的提示音，type 1：已经是最后一集
object NoticeAudioPlayer {

    fun startPlayNoticeAudio(type: Int, onComplete: () -> Unit) {
        val res = when (type) {
            1 -> R.raw.notice_last_episode
            else -> return
        }
        // If create returns null, nothing plays and onComplete is never called. On success, the
        // player releases itself when the sound ends.
        MediaPlayer.create(SadaApplication.application, res)?.apply {
            setOnCompletionListener {
                it.release()
                onComplete()
            }
            start()
        }
    }
}
