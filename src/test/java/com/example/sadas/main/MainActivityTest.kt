/*
 * Runs MainActivity the way a user reaches it. start builds SplashActivity, passes the intent it
 * launched into MainActivity, and waits until the home pager has pages from the server. pager
 * takes the single HomeFragment from the fragment manager, so both helpers need that fragment
 * attached. The tests cover the server tabs and guide overlay, the tip bar reacting to a login
 * event, search leading to SearchActivity and ReadActivity, the home icon's scroll-to-top and play
 * button, and the discover page handing control back to the home page through LiveEventBus.
 */
package com.example.sadas.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.TemplateMediaHorizontal
import com.example.sadas.home.HomeFragment
import com.example.sadas.search.ui.SearchActivity
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.found.FoundFragment
import com.example.sadas.ui.itemAt
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ogaclejapan.smarttablayout.SmartTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash's next started intent is reused, so any extras the splash passes reach
        // MainActivity as they would in the app.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The pager has pages only after the tab request returns. Tests that read titles or switch
        // tabs would otherwise see an empty adapter.
        waitUntil { (pager(main).adapter?.count ?: 0) > 0 }
        return main
    }

    private fun pager(main: MainActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.vpHomeContent

    @Test
    fun homeShowsTheServerTabsAndATabClickSwitchesThePage() {
        val main = start()
        val pager = pager(main)
        assertEquals(listOf("有声书", "小说", "发现", "短剧", "每日一句", "新路"), (0 until 6).map { pager.adapter!!.getPageTitle(it) })
        assertEquals(0, pager.currentItem)
        // Index 2 matches the third title in the list above, and the pager must follow the tab
        // click at once, with no wait.
        main.findViewById<SmartTabLayout>(R.id.stlTab).getTabAt(2).performClick()
        assertEquals(2, pager.currentItem)
        // 新手引导一次一个，先是客服图标的，点击换下一个，最后关闭
        val guide = main.findViewById<View>(R.id.flGuideContainer)
        waitUntil { guide.visibility == View.VISIBLE }
        val shown = ArrayList<CharSequence>()
        // Three clicks, with 600 ms of main-looper time after each. Text is recorded only while
        // the overlay is visible, so once the guides close, further clicks add nothing. Only the
        // first recorded text is asserted.
        repeat(3) {
            if (guide.visibility == View.VISIBLE) shown += main.findViewById<TextView>(R.id.tvGuideText).text
            guide.performClick()
            // The main looper is paused under Robolectric. idleFor moves its clock forward so
            // delayed guide transitions actually run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        assertEquals("有问题点这里找客服", shown.first())
        assertFalse(guide.visibility == View.VISIBLE)
    }

    @Test
    fun tipBarAsksToLogInThenOffersMembership() {
        val main = start()
        val tip = main.findViewById<TextView>(R.id.tvTipDialogContent)
        waitUntil { tip.text == "登录后可同步收听记录" }
        // The token is stored before the event is posted, so whatever reacts to
        // user_login_state_changed sees a logged-in user when it refreshes the tip.
        putSpValue(USER_TOKEN_KEY, "token-u2")
        LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(true)
        waitUntil { tip.text == "开通会员，畅听全部内容" }
    }

    // 搜索页的键盘搜索键：空输入搜提示词，输入的词搜到小说并点开阅读页，搜不到显示空页面
    @Test
    fun searchBarOpensSearchWithTheShownHintWhichSearchesTheServer() {
        val main = start()
        val shown = main.findViewById<com.example.sadas.view.SearchTextSwitcher>(R.id.textSwitcher)
        // The switcher gets its hint from the server. Reading it before it is filled would compare
        // against an empty string.
        waitUntil { shown.currentText.isNotEmpty() }
        main.findViewById<View>(R.id.tvSearch).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component?.className)
        assertEquals(shown.currentText, next.getStringExtra("keyword_key"))

        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        val field = search.findViewById<EditText>(R.id.etSearch)
        val results = search.findViewById<ViewGroup>(R.id.rvSearchResult)
        // Child 0 of the result container is taken as the list. Child 1 is read later as the
        // empty-state view.
        val list = results.getChildAt(0) as RecyclerView
        // found types the text, fires the IME search action, and polls until the adapter's album
        // names equal names exactly. An empty names list therefore matches only when no result
        // comes back.
        fun found(text: String, names: List<String>) {
            field.setText(text)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitUntil { (list.adapter as RecommendListAdapter).data.map { (it as TemplateMediaHorizontal).media.albumNameCn } == names }
        }
        // With the field empty, the search uses the hint passed in keyword_key, so the single
        // result carries that hint's name.
        found("", listOf(shown.currentText))
        found("斗破", listOf("斗破苍穹"))
        // itemAt measures and lays out the list first, so a view holder exists for position 0 when
        // it is clicked.
        list.itemAt(0).performClick()
        val read = shadowOf(search).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, read.component?.className)
        assertEquals("n1", read.getStringExtra("book_id_key"))
        found("没有这本书", emptyList())
        assertEquals("暂无内容", ((results.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text)
    }

    @Test
    fun homeIconScrollsTheTabToTopAndPlayOpensTheFirstRecommendation() {
        val main = start()
        val home = main.findViewById<TextView>(R.id.tvMainHome)
        val scrolled = ArrayList<Boolean>()
        LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.java).observeForever { scrolled.add(it) }
        // A scroll value of 100_000 sits far down the recommend list, so when the tab-state event
        // arrives the home icon switches to its back-to-top label.
        recommendScrollY = 100_000
        LiveEventBus.get("home_icon_tab_change_state", Boolean::class.java).post(true)
        waitUntil { home.text == "回到顶部" }
        home.performClick()
        waitUntil { scrolled.isNotEmpty() }
        // 播放 plays the first recommendation: wait until the recommend tab has sent it
        waitUntil { main.mViewModel.firstRecommendMediaId.isNotEmpty() }
        main.findViewById<View>(R.id.tvMainPlay).performClick()
        // peekNextStartedActivity leaves the intent in place while polling. The next line then
        // takes it with nextStartedActivity.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val play = shadowOf(main).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, play.component?.className)
        assertTrue(play.getStringExtra("media_id_key")!!.isNotEmpty())
    }

    @Test
    fun discoverPageHandsTheDramaSwitchBackToTheHomePage() {
        val main = start()
        main.findViewById<View>(R.id.tvMainFound).performClick()
        val found = main.supportFragmentManager.fragments.filterIsInstance<FoundFragment>().single()
        assertTrue(found.isVisible)
        // 分类行、横幅、换一换都画得出来
        waitUntil { found.binding.rvFoundList.childCount == 3 }
        LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.java).post(true)
        waitUntil { !found.isVisible }
        // Index 3 is the fourth title in the tab list checked above, so the event selects that tab
        // after hiding the discover page.
        assertEquals(3, pager(main).currentItem)
    }
}
