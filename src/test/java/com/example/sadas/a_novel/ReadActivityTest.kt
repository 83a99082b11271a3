package com.example.sadas.a_novel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.sadas.R
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.server.StandInServer
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// 等服务端应答回到主线程
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class ReadActivityTest {

    @Test
    fun readerShowsBookAddsItToShelfTurnsPagesAndCloses() {
        val server = StandInServer.start()
        putSpValue(USER_TOKEN_KEY, "token-u1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ReadActivity.startActivity(host, "n1", fromPageId = "test", fromModule = "test")
        val activity = Robolectric.buildActivity(ReadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val vp = activity.binding.vpRead
        waitUntil { vp.adapter != null }
        val details = vp.getChildAt(0)
        assertEquals("斗破苍穹", details.findViewById<TextView>(R.id.tvBookName).text.toString())

        details.findViewById<View>(R.id.llAddBookShelf).performClick()
        waitUntil { details.findViewById<TextView>(R.id.tvAddBookShelf).text == "已在书架" }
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
        val pages = activity.mViewModel.pages.value!!
        val shown = (1 until pages.size).map { i ->
            vp.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            val tv = (0 until vp.childCount).map { vp.getChildAt(it) }.first { it.left == i * vp.width }
                .findViewById<TextView>(R.id.tvContent)
            // 只算完整显示在控件里的行
            val height = tv.height - tv.compoundPaddingTop - tv.compoundPaddingBottom
            val lines = (0 until tv.lineCount).count { tv.layout.getLineBottom(it) <= height }
            pages[i].chapterId to tv.text.substring(0, if (lines == 0) 0 else tv.layout.getLineEnd(lines - 1))
        }
        assertTrue(pages.size > chapters.size + 1)
        assertEquals(chapters.map { it["chapterId"].asString to it["content"].asString },
            shown.groupBy({ it.first }, { it.second }).map { (id, texts) -> id to texts.joinToString("") })
    }

    private fun openReader(bookId: String, chapterId: String? = null): ReadActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ReadActivity.startActivity(host, bookId, chapterId = chapterId, fromPageId = "test", fromModule = "test")
        return Robolectric.buildActivity(ReadActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }
}
