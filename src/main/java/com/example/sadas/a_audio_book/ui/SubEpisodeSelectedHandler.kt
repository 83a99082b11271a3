/*
 * Starts playback of the selected sub-episode by its id; the id and position arguments are not
 * used.
 */
package com.example.sadas.a_audio_book.ui

import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.store.isLogin
import com.example.sadas.utils.LogHelper

internal object SubEpisodeSelectedHandler : (String, String, Int) -> Unit {
    override fun invoke(subEpisodeId: String, id: String, position: Int) {
        // An empty current media id while logged out is only logged; playback still starts in both
        // cases.
        if (PlayManager.currentPlayMediaId == "" && !isLogin()) {
            LogHelper.e("清空了播放列表，应该是发生了退出登录的操作")
        }
        PlayManager.startPlay(subEpisodeId)
    }

}
