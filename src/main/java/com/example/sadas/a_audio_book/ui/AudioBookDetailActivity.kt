/*
 * A text page showing the album name, update rule and description. These come from the chapter
 * currently loaded in PlayManager, not from a request. The intent carries only the album id, which
 * is checked against that chapter.
 */
package com.example.sadas.a_audio_book.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.example.sadas.R
import com.example.sadas.a_audio_book.play.PlayManager

/**
 * 专辑详情：名称、更新规则和简介
 */
class AudioBookDetailActivity : AppCompatActivity() {

    companion object {
        private const val MEDIA_ID_KEY = "media_id_key"

        fun startActivity(context: Context?, mediaId: String, fromPageId: String?, fromEventId: String?, fromAudioId: String?) {
            context?.startActivity(Intent(context, AudioBookDetailActivity::class.java).putExtra(MEDIA_ID_KEY, mediaId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_page)
        PlayManager.currentPlayMediaSubEpisodeInfo.value
            ?.takeIf { it.albumId == intent.getStringExtra(MEDIA_ID_KEY) }?.let {
                ActivityCompat.requireViewById<TextView>(this, R.id.tvPageTitle).text = it.mediaName
                // The update rule and the description are separated by one blank line.
                ActivityCompat.requireViewById<TextView>(this, R.id.tvPageContent).text = "${it.mediaUpdateRule}\n\n${it.mediaDesc}"
            }
    }
}
