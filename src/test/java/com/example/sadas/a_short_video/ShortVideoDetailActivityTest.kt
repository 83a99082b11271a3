package com.example.sadas.a_short_video

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.sadas.R
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ShortVideoDetailActivityTest {

    @Test
    fun detailListsEpisodesPlaysRecordedOneAndSwitchesOnTap() {
        val server = StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShortVideoDetailActivity.startActivity(host, "d1", "d1-3", 0L, true, "dramaPage", "test", "d1")
        val activity = Robolectric.buildActivity(ShortVideoDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rv = activity.binding.rvEpisodes
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        assertEquals(21, rv.adapter!!.itemCount)
        assertEquals(2, activity.curPosition)
        assertEquals("第3集", activity.binding.tvTitle.text.toString())
        val video = shadowOf(activity.binding.videoView)
        val url = "http://127.0.0.1:${server.port}/video/sample.mp4"
        assertEquals(url, video.videoPath)
        assertTrue(activity.binding.videoView.isPlaying)
        assertTrue(URL(url).readBytes().isNotEmpty())

        rv.measure(0, 0); rv.layout(0, 0, 1000, 200)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.curPosition)
        assertEquals("第1集", activity.binding.tvTitle.text.toString())

        activity.binding.tvBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
