/*
 * Shows the title and text of the chapter currently loaded in PlayManager, read from memory, not
 * fetched. The intent carries only the album id, which is used to check that the loaded chapter
 * belongs to it.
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
 * 查看原文：当前播放的这一集的原文
 */
class ReadOriginalActivity : AppCompatActivity() {

    companion object {
        private const val MEDIA_ID_KEY = "media_id_key"

        fun startActivity(context: Context, mediaId: String) {
            context.startActivity(Intent(context, ReadOriginalActivity::class.java).putExtra(MEDIA_ID_KEY, mediaId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_page)
        PlayManager.currentPlayMediaSubEpisodeInfo.value
            ?.takeIf { it.albumId == intent.getStringExtra(MEDIA_ID_KEY) }?.let {
                ActivityCompat.requireViewById<TextView>(this, R.id.tvPageTitle).text = it.name
                // The chapter content is set as plain text.
                ActivityCompat.requireViewById<TextView>(this, R.id.tvPageContent).text = it.content
            }
    }
}
