/*
 * Exercises the novel tab in a host activity via hostFragment. The shelf button depends on login
 * state: logged out it starts QuickLoginActivity, logged in it switches the pager to the shelf
 * page, and a logout event switches back. Login state changes reach the fragment through the
 * "user_login_state_changed" LiveEventBus event after the token preference is written. A separate
 * test taps a waterfall card in the store and checks that the reader is started for that card's
 * book.
 */
package com.example.sadas.a_novel

import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sadas.R
import com.example.sadas.a_novel.entity.NovelShelfEntity
import com.example.sadas.a_novel.ui.NovelFragment
import com.example.sadas.a_novel.ui.NovelShelfFragment
import com.example.sadas.a_novel.ui.NovelStoreFlexibleFragment
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.TemplateMediaNovelList
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.hostFragment
import com.example.sadas.ui.itemAt
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NovelStoreTest {

    // 未登录点书架按钮去登录并留在书城；登录后点它显示书架；退出登录回到书城
    @Test
    fun shelfButtonAsksALoggedOutUserToSignInAndShowsALoggedInOneTheShelf() {
        // Gives user u2 a shelf holding book n3.
        StandInServer.start().novelShelf["u2"] = linkedMapOf("n3" to 2)
        val novel = hostFragment(NovelFragment.newInstance(2))
        val button = novel.binding.ivBackBookStore
        button.performClick()
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(novel.requireActivity()).nextStartedActivity.component!!.className)
        // While logged out the pager stays on page 0, the store.
        assertEquals(0, novel.binding.vp.currentItem)

        putSpValue(USER_TOKEN_KEY, "token-u2")
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).post(true)
        // Idling one second of looper time lets the event reach the fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        assertEquals(1, novel.binding.vp.currentItem)
        // The button's tag records which drawable it shows.
        assertEquals(R.drawable.ic_back_book_store, button.tag)
        val shelf = novel.childFragmentManager.fragments.filterIsInstance<NovelShelfFragment>().single()
        @Suppress("UNCHECKED_CAST")
        val books = shelf.binding.rvNovelShelf.adapter as BaseQuickAdapter<NovelShelfEntity, *>
        // The shelf loads asynchronously after the page switch.
        waitUntil { books.data.isNotEmpty() }
        assertEquals(listOf("诡秘之主"), books.data.map { it.name })

        putSpValue(USER_TOKEN_KEY, "")
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).post(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, novel.binding.vp.currentItem)
    }

    @Test
    fun waterfallCardOpensTheReaderOnThatBook() {
        val store = hostFragment(NovelStoreFlexibleFragment.newInstance(2))
        val rv = store.binding.rvRecommendList
        val adapter = rv.adapter as RecommendListAdapter
        waitUntil { adapter.data.any { it is TemplateMediaNovelList } }
        // The index after the first novel-list template is used both as the RecyclerView position
        // and as the data index, so positions and data indexes must line up. Example: the first
        // template at index 3 means the row at 4 is clicked and data[4] is cast to a novel-list
        // template.
        val card = adapter.data.indexOfFirst { it is TemplateMediaNovelList } + 1
        rv.itemAt(card).findViewById<android.view.View>(R.id.fmContainer).performClick()
        val intent = shadowOf(store.requireActivity()).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, intent.component!!.className)
        // The reader receives the tapped card's media id under "book_id_key".
        assertEquals((adapter.data[card] as TemplateMediaNovelList).media.id, intent.getStringExtra("book_id_key"))
    }
}
