package com.example.sadas.a_short_video

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.a_short_video.ui.ShortVideoFlexibleFragment
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.brvah.provider.TemplateMediaType
import com.example.sadas.brvah.provider.TemplateVideoMediaStaggered
import com.example.sadas.ui.hostFragment
import com.example.sadas.ui.itemAt
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.rank.RankActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortVideoTabTest {

    private fun RecommendListAdapter.dramas() = data.filterIsInstance<TemplateVideoMediaStaggered>()

    @Test
    fun tabLoadsTemplatesAndDramasAppendsTheNextPageAndACardOpensItsDrama() {
        val tab = hostFragment(ShortVideoFlexibleFragment.newInstance(4))
        val rv = tab.binding.rvRecommendList
        val adapter = rv.adapter as RecommendListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        assertTrue(adapter.data[0] is TemplateMediaBanner && adapter.data[1] is TemplateMediaType)
        assertEquals((1..10).map { "d$it" }, adapter.dramas().map { it.videoMedia.id })

        rv.itemAt(adapter.itemCount - 1)
        waitUntil { adapter.dramas().size == 12 }
        assertEquals(listOf(10, 11), adapter.dramas().drop(10).map { it.position })

        rv.itemAt(3).findViewById<View>(R.id.fmContainer).performClick()
        val intent = shadowOf(tab.requireActivity()).nextStartedActivity
        assertEquals("d2", intent.getStringExtra("dramaId"))
        val detail = Robolectric.buildActivity(ShortVideoDetailActivity::class.java, intent).setup().get()
        waitUntil { (detail.binding.rvEpisodes.adapter?.itemCount ?: 0) > 0 }
        assertEquals(22, detail.binding.rvEpisodes.adapter!!.itemCount)
        assertEquals("第1集", detail.binding.tvTitle.text.toString())
    }

    // 金刚区：-10021 切到发现，-10022 打开榜单，-10023 切到短剧，其余打开分类页
    @Test
    fun categoryEntryOpensItsPageOrSwitchesTabAsItsIdSays() {
        val tab = hostFragment(ShortVideoFlexibleFragment.newInstance(4))
        val rv = tab.binding.rvRecommendList
        val adapter = rv.adapter as RecommendListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        val ids = (adapter.data[1] as TemplateMediaType).typeList.map { it.id }
        assertEquals(listOf("-10021", "-10022", "-10023", "t1"), ids)
        val row = rv.itemAt(1).findViewById<RecyclerView>(R.id.rvMediaTypeList)
        val posted = ArrayList<String>()
        listOf("switch_to_home_found_tab", "switch_to_home_short_video_tab").forEach { key ->
            LiveEventBus.get(key, Boolean::class.java).observeForever { posted += key }
        }
        val started = ids.indices.map { i ->
            row.itemAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(tab.requireActivity()).nextStartedActivity
        }
        assertEquals(listOf("switch_to_home_found_tab", "switch_to_home_short_video_tab"), posted)
        assertEquals(listOf(null, RankActivity::class.java.name, null, MediaTypeActivity::class.java.name), started.map { it?.component?.className })
        assertEquals("t1", started[3].getStringExtra("media_type_id_key"))
    }
}
