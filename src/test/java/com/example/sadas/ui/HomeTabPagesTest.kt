/*
 * Hosts the home tab pages inside bare activities and checks where their lists lead. hostFragment
 * adds a fragment to a new FragmentActivity's content view with commitNow, so its view and binding
 * exist when it returns. itemAt forces a fixed-size measure and layout so that a view holder
 * exists for the requested position. Both helpers are top level and are imported by other test
 * files. The tests cover the discover type grid, load-more on the hot list, anchoring a daily
 * share by id, and the home page switching to the daily share tab.
 */
package com.example.sadas.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.brvah.provider.TemplateMediaType
import com.example.sadas.home.HomeFragment
import com.example.sadas.main.MainActivity
import com.example.sadas.ui.daily_share.DailyShareFragment
import com.example.sadas.ui.found.FoundFlexibleFragment
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.recommend.RecommendFragment
import com.example.sadas.ui.splash.SplashActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun <F : Fragment> hostFragment(fragment: F): F = fragment.also {
    // commitNow runs the transaction at once, not on a later looper pass.
    Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
}

// 列表排开后取第 position 项的视图
fun RecyclerView.itemAt(position: Int): View {
    // An exact 1080 by 20000 pixel size is tall enough that the wanted row gets laid out. The !!
    // throws if that position still has no holder.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

@RunWith(RobolectricTestRunner::class)
class HomeTabPagesTest {

    @Test
    fun discoverTypeIconOpensItsCategoryPageAndTheDramaIconSwitchesTab() {
        val found = hostFragment(FoundFlexibleFragment.newInstance(3))
        val rv = found.binding.rvRecommendList
        val adapter = rv.adapter as RecommendListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        // The types row is found by its type, not by a fixed index, because its place depends on
        // whether a banner comes first.
        val row = adapter.data.indexOfFirst { it is TemplateMediaType }
        val types = (adapter.data[row] as TemplateMediaType).typeList.map { it.id }
        val grid = rv.itemAt(row).findViewById<RecyclerView>(R.id.rvMediaTypeGridList)
        val switched = ArrayList<Boolean>()
        // javaObjectType gives the boxed Boolean class used as the event type.
        LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.javaObjectType).observeForever { switched += it }
        // The -2 entry posts the tab-switch event instead of starting a page.
        grid.itemAt(types.indexOf("-2")).performClick()
        assertEquals(listOf(true), switched)

        grid.itemAt(types.indexOf("t1")).performClick()
        val intent = shadowOf(found.requireActivity()).nextStartedActivity
        assertEquals(MediaTypeActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(MediaTypeActivity::class.java, intent).setup().get()
        val list = page.binding.rvMediaTypeList
        val media = list.adapter as RecommendListAdapter
        waitUntil { media.data.isNotEmpty() }
        // The t1 category page lists these five albums in this order. Item 1 is a3, which the play
        // intent must carry.
        assertEquals(listOf("a2", "a3", "a6", "a9", "a12"), media.data.map { (it as TemplateMediaStaggered).media.id })
        list.itemAt(1).performClick()
        val play = shadowOf(page).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, play.component!!.className)
        assertEquals("a3", play.getStringExtra("media_id_key"))
    }

    // 最热榜单：加载更多追加的卡片与第一页的一样有封面高度
    @Test
    fun hotListCardsAppendedByLoadMoreHaveACoverHeight() {
        val rv = hostFragment(RecommendFragment.newInstance(1)).binding.rvRecommendList
        val adapter = rv.adapter as RecommendListAdapter
        waitUntil { adapter.data.count { it is TemplateMediaStaggered } == 10 }
        // Position data.size is one past the last data item. Laying it out brings the next page
        // in, which the following wait expects.
        rv.itemAt(adapter.data.size)
        // The first page has 10 staggered cards, and load-more adds 2, giving 12.
        waitUntil { adapter.data.count { it is TemplateMediaStaggered } == 12 }
        assertTrue(rv.itemAt(adapter.data.size - 1).findViewById<View>(R.id.ivMediaStaggeredImage).height > 0)
    }

    // 列表未到时记下锚点，到后跳到该条；已加载时直接跳；未知 id 不动
    @Test
    fun dailyShareAnchorsToTheRequestedItem() {
        val share = hostFragment(DailyShareFragment.newInstance())
        // The anchor is set before the list arrives. Once loaded, the pager jumps to s3, the third
        // item, at index 2.
        share.anchorToDailyShare("s3")
        val pager = share.binding.vpDailyShareContent
        waitUntil { pager.adapter != null }
        assertEquals(2, pager.currentItem)
        // With the list already loaded, the pager jumps at once to index 1.
        share.anchorToDailyShare("s2")
        assertEquals(1, pager.currentItem)
        // An unknown id leaves the pager where it was.
        share.anchorToDailyShare("none")
        assertEquals(1, pager.currentItem)
    }

    // tab 已到：首页切到每日分享 tab，该页的列表到后跳到该条（tab 未到时的锚点见推送的测试）
    @Test
    fun homeAnchorsADailyShareOnItsTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val tabs = home.binding.vpHomeContent
        waitUntil { tabs.adapter != null }
        home.anchorToDailyShare("s3")
        // Index 4 is the daily share tab in the home title list.
        assertEquals(4, tabs.currentItem)
        val share = (tabs.adapter as BaseFragmentPagerAdapter).getItem(4) as DailyShareFragment
        // The share fragment's view and pager are created lazily, so the test waits for both
        // before reading the anchored item.
        waitUntil { share.view != null && share.binding.vpDailyShareContent.adapter != null }
        assertEquals(2, share.binding.vpDailyShareContent.currentItem)
    }
}
