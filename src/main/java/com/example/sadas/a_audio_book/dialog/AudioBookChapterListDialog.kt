/*
 * Shows one album's chapters as option rows, fetched from the server once the view exists. The
 * chapter now playing is highlighted. A tap passes the chapter id, the album id and the tapped
 * position to the caller's listener, and the base class then dismisses the dialog.
 */
package com.example.sadas.a_audio_book.dialog

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.example.sadas.R
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.api.RetrofitClient
import kotlinx.coroutines.launch

/**
 * 专辑选集列表，点击回调 (子集id, 专辑id, 位置)
 */
class AudioBookChapterListDialog : OptionListDialogFragment() {

    companion object {
        private const val MEDIA_ID_KEY = "media_id_key"

        fun newInstance(mediaId: String) = AudioBookChapterListDialog().apply {
            arguments = Bundle().apply { putString(MEDIA_ID_KEY, mediaId) }
        }
    }

    private var subEpisodeClickListener: (String, String, Int) -> Unit = { _, _, _ -> }

    fun setOnSubEpisodeClickListener(listener: (String, String, Int) -> Unit) {
        subEpisodeClickListener = listener
    }

    override fun initOptions() {
        // A missing argument becomes an empty id, and that empty id is still sent in the request.
        val mediaId = arguments?.getString(MEDIA_ID_KEY) ?: ""
        lifecycleScope.launch {
            val chapters = try {
                RetrofitClient.API_SERVICE.getChapterList(mediaId).apiData()
            } catch (e: Exception) {
                // Any failure leaves the dialog with no rows and shows no message.
                return@launch
            }
            setOptions(
                chapters.map { getString(R.string.sub_episode_index_text, "${it.index}") + " " + it.name },
                chapters.indexOfFirst { it.id == PlayManager.currentPlayMediaSubEpisodeInfo.value?.id }
            ) {
                // A chapter with a null id is reported as an empty string.
                subEpisodeClickListener(chapters[it].id ?: "", mediaId, it)
            }
        }
    }
}
