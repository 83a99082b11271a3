/*
 * Drives ReadActivity against StandInServer. Readers are opened through ReadActivity.startActivity
 * from a host activity, and their controllers are kept so @After can destroy them. The tests cover
 * the details page and adding the book to the shelf, page turns, and that the pages of each
 * chapter join back into its exact content. They also cover shelf refresh while the shelf is not
 * yet resumed, and a locked chapter that opens the VIP page or unlocks after a reward ad.
 * `waitUntil` is also used by the other tests in the package.
 */
package com.example.sadas.a_novel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.bytedance.sdk.openadsdk.TTAdNative
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sadas.R
import com.example.sadas.a_novel.entity.NovelShelfEntity
import com.example.sadas.a_novel.ui.NovelShelfFragment
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.server.StandInServer
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.USER_LOGIN_STATE_CHANGED
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// 等服务端应答回到主线程
fun waitUntil(condition: () -> Boolean) {
    // Checks the condition first, so a true condition returns at once. Otherwise it sleeps 20 ms
    // and idles the main looper each round, and throws IllegalStateException "timed out" after 10
    // s.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class ReadActivityTest {

    private val readers = mutableListOf<ActivityController<ReadActivity>>()

    @After
    fun noFillAndCloseReaders() {
        TTAdNative.fill = false
        // 关掉本测试开的阅读页，它们不再接收后面测试发的事件
        readers.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun readerShowsBookAddsItToShelfTurnsPagesAndCloses() {
        val server = StandInServer.start()
        putSpValue(USER_TOKEN_KEY, "token-u1")
        val activity = openReader("n1")
        val vp = activity.binding.vpRead
        waitUntil { vp.adapter != null }
        // Page 0 of the reader's pager is the book details page.
        val details = vp.getChildAt(0)
        assertEquals("斗破苍穹", details.findViewById<TextView>(R.id.tvBookName).text.toString())

        details.findViewById<View>(R.id.llAddBookShelf).performClick()
        waitUntil { details.findViewById<TextView>(R.id.tvAddBookShelf).text == "已在书架" }
        // The server's shelf for u1 now holds exactly n1.
        assertEquals(setOf("n1"), server.novelShelf["u1"]!!.keys)

        vp.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        (0 until vp.childCount).map { vp.getChildAt(it) }.first { it.findViewById<View>(R.id.vRight) != null }
            .findViewById<View>(R.id.vRight).performClick()
        assertEquals(2, vp.currentItem)

        details.findViewById<View>(R.id.llBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyChapterIsShownWholeAndInOrderAcrossItsPages() {
        val chapters = StandInServer.start().data.getAsJsonArray("novels").map { it.asJsonObject }
            .first { it["novelId"].asString == "n1" }.getAsJsonArray("chapters").map { it.asJsonObject }
        val activity = openReader("n1")
        val vp = activity.binding.vpRead
        waitUntil { vp.adapter != null }
        // Entry 0 is the details page, so chapter text starts at index 1.
        val pages = activity.mViewModel.pages.value!!
        val shown = (1 until pages.size).map { i ->
            vp.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            // The child whose left edge equals the pager's scroll offset is the one on screen.
            val tv = (0 until vp.childCount).map { vp.getChildAt(it) }.first { it.left == vp.scrollX }
                .findViewById<TextView>(R.id.tvContent)
            // 只算完整显示在控件里的行
            val height = tv.height - tv.compoundPaddingTop - tv.compoundPaddingBottom
            val lines = (0 until tv.lineCount).count { tv.layout.getLineBottom(it) <= height }
            // Keeps the text only up to the end of the last line that fits. Example: if 12 lines
            // fit, that is getLineEnd(11), so hidden overflow cannot count as shown.
            pages[i].chapterId to tv.text.substring(0, if (lines == 0) 0 else tv.layout.getLineEnd(lines - 1))
        }
        // At least one chapter must span several pages, or the join check below proves little.
        assertTrue(pages.size > chapters.size + 1)
        // Joining each chapter's page texts in order must reproduce its content exactly: nothing
        // dropped, repeated or reordered.
        assertEquals(chapters.map { it["chapterId"].asString to it["content"].asString },
            shown.groupBy({ it.first }, { it.second }).map { (id, texts) -> id to texts.joinToString("") })
    }

    @Test
    fun booksAddedBeforeTheShelfFirstShowsAndInTheReaderAreListedWithoutAPull() {
        val server = StandInServer.start()
        // User u2 starts with an empty shelf on the server.
        server.novelShelf.remove("u2")
        putSpValue(USER_TOKEN_KEY, "token-u2")
        // 小说页签里的书架建好了还没显示：登录时刷新一次(书架还空)，之后书架上有了一本
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shelf = NovelShelfFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shelf)
            .setMaxLifecycle(shelf, Lifecycle.State.STARTED).commitNow()
        LiveEventBus.get(USER_LOGIN_STATE_CHANGED, Boolean::class.javaObjectType).post(true)
        waitUntil { shelf.mViewModel.refreshStatus.value == false }
        // The book appears on the server only after the first refresh has finished empty.
        server.novelShelf["u2"] = linkedMapOf("n3" to 2)
        // Resuming must show the new book without a pull.
        host.supportFragmentManager.beginTransaction().setMaxLifecycle(shelf, Lifecycle.State.RESUMED).commitNow()
        @Suppress("UNCHECKED_CAST")
        val adapter = shelf.binding.rvNovelShelf.adapter as BaseQuickAdapter<NovelShelfEntity, *>
        waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("诡秘之主"), adapter.data.map { it.name })

        // 书架显示着，在阅读页加入书架
        val details = openReader("n1").binding.vpRead.also { vp -> waitUntil { vp.adapter != null } }.getChildAt(0)
        details.findViewById<View>(R.id.llAddBookShelf).performClick()
        // Adding n1 from the reader must update the shelf already on screen, with the new book
        // listed first.
        waitUntil { adapter.data.size == 2 }
        assertEquals(listOf("斗破苍穹", "诡秘之主"), adapter.data.map { it.name })
    }

    @Test
    fun lockedChapterOpensTheNovelsVipPageAndOpensAfterARewardAd() {
        val chapter = StandInServer.start().data.getAsJsonArray("novels").map { it.asJsonObject }
            .first { it["novelId"].asString == "n3" }.getAsJsonArray("chapters")[1].asJsonObject
        putSpValue(DEVICE_ID_KEY, "h20-reward")
        putSpValue(AGREE_PRIVACY_POLICY_KEY, true)
        // Reset in @After.
        TTAdNative.fill = true
        val activity = openReader("n3", "n3c2")
        TTAdManagerHolder.init(activity)
        val vp = activity.binding.vpRead
        fun shownPage() = (0 until vp.childCount).map { vp.getChildAt(it) }.firstOrNull { it.left == vp.scrollX }
        fun shown(id: Int) = shownPage()?.findViewById<TextView>(id)?.text?.toString()
        waitUntil { shown(R.id.tvTitle) == chapter["title"].asString }
        val locked = shownPage()!!
        assertTrue(locked.findViewById<View>(R.id.layout_novel_read_buy_vip).isVisible)

        locked.findViewById<View>(R.id.tvSubVipFreeAdvReadAllNovel).performClick()
        // The VIP page is started asynchronously, so the test waits for its intent.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("n3", shadowOf(activity).nextStartedActivity.getStringExtra("novel_id"))

        // 看广告按钮按服务端今日剩余的免费次数显示
        assertTrue(locked.findViewById<View>(R.id.tvOpenFreeReadModel).isVisible)
        locked.findViewById<View>(R.id.tvOpenFreeReadModel).performClick()
        // After the reward ad the same chapter shows its full content and the VIP layout is
        // hidden.
        waitUntil { shown(R.id.tvTitle) == chapter["title"].asString && shown(R.id.tvContent) == chapter["content"].asString }
        assertFalse(shownPage()!!.findViewById<View>(R.id.layout_novel_read_buy_vip).isVisible)
    }

    /**
     * Builds a host activity to capture the reader's start intent, then records the controller for
     * teardown before setup.
     */
    private fun openReader(bookId: String, chapterId: String? = null): ReadActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ReadActivity.startActivity(host, bookId, chapterId = chapterId, fromPageId = "test", fromModule = "test")
        return Robolectric.buildActivity(ReadActivity::class.java, shadowOf(host).nextStartedActivity).also { readers += it }.setup().get()
    }
}
