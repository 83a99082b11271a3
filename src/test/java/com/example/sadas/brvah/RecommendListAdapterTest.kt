/*
 * Shows a RecommendListAdapter in a Robolectric activity, with one provider for each of its 15
 * template items, and checks every row. For each row, the item's text must be on screen, and a
 * click on the row's first clickable view must hand that exact item object to its callback. All
 * callbacks append to one list, and `check` compares the newest entry by identity. The main test
 * then checks which rows span the full width, that load-more fired once, that the turn row pages
 * its media, and that rebinding the lattice row does not stack decorations.
 */
package com.example.sadas.brvah

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.sadas.api.domain.NewUserGuideApiData
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.*
import com.example.sadas.databinding.TemplateMediaLatticeBinding
import com.example.sadas.databinding.TemplateMediaTurnBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.entity.NovelMediaInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.report_data.entity.TemplateReportData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecommendListAdapterTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in each
     * test. Because `check` reads only its last entry, a click that fires no callback leaves the
     * previous row's object there and fails assertSame.
     */
    private val clicked = mutableListOf<Any>()
    private val onMedia: (MediaInfo, TemplateReportData) -> Unit = { m, _ -> clicked += m }
    private val onVideo: (VideoMediaInfo, TemplateReportData) -> Unit = { v, _ -> clicked += v }

    private fun media(n: String) = MediaInfo(id = n, name = n)
    private fun video(n: String) =
        VideoMediaInfo(n, n, n, false, "", "", "", "", 3, false, null, null, null, null, 0, "", "")

    /**
     * Builds the activity through setup(), so it is resumed and the RecyclerView is attached to a
     * live window. Idling the main looper at the end runs the pending layout, so view holders
     * exist when this returns.
     */
    private fun show(adapter: BaseQuickAdapter<MultiItemEntity, *>, items: List<MultiItemEntity>): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // A 60000 px tall list lets every row of the test lists be laid out at once, so
        // `findViewHolderForAdapterPosition` can be non-null for every position.
        activity.setContentView(rv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60000))
        rv.adapter = adapter
        adapter.setList(items)
        shadowOf(Looper.getMainLooper()).idle()
        return rv
    }

    /**
     * Depth-first, root first, children in index order. `check` relies on this order when it
     * clicks "the first view with a click listener" in a row.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    // 每个模板:显示的文字来自条目,点第一个可点的视图,回调收到的就是条目里的那一项
    private fun check(rv: RecyclerView, cases: List<Pair<String?, Any>>) {
        // Case i is checked at adapter position i, so the cases must stay in the same order as the
        // items. A null text skips the text check, as for the banner and new-user rows.
        cases.forEachIndexed { i, (text, expected) ->
            val all = views(rv.findViewHolderForAdapterPosition(i)!!.itemView)
            text?.let { t -> assertTrue("$i: $t", all.any { (it as? TextView)?.text?.toString() == t }) }
            // `first` throws if no view in the row has a click listener, which fails the test.
            all.first { it.hasOnClickListeners() }.performClick()
            assertSame("$i", expected, clicked.last())
        }
    }

    @Test
    fun eachTemplateBindsItsItemAndReportsClicks() {
        val type = MediaTypeInfo("7", "t", "类型", "")
        val newUser = MediaNewUserType(NewUserGuideApiData(true))
        val activityItem = TemplateMediaActivityType(media("m4"))
        val novel = NovelMediaInfo("n9", "n9", "", 0, true, 3, null, null)
        // The order here must match the index casts in the cases below, and the later lookups at
        // positions 3 (turn) and 14 (lattice). The turn item holds 7 media: m3 plus x1 to x6.
        val items = listOf(
            TemplateMediaStaggered(media("m0"), 0), TemplateMediaBanner(listOf(media("m1"))),
            TemplateMediaType(listOf(type)), TemplateMediaTurn("turn", "m3title", listOf(media("m3")) + (1..6).map { media("x$it") }, 6),
            activityItem, TemplateMediaTopRankList("rank", listOf(media("m5"))),
            TemplateMediaAlbumRecommendList("album", listOf(media("m6")), 1), TemplateVideoMediaStaggered(video("v7"), 0),
            TemplateShortVideoSlideRecommend("sv", "sv8title", listOf(video("v8"))),
            TemplateNovelMediaStaggered(novel, 0), TemplateMediaSlideRecommend("slide", listOf(media("m10"))),
            TemplateMediaNovelList(media("m11"), 0), TemplateMediaHorizontal(media("m12"), 0), newUser,
            TemplateMediaLattice("lattice", listOf(media("m17")))
        )
        // One provider for each item above, and every callback appends its first argument to
        // `clicked`.
        val adapter = RecommendListAdapter(listOf(
            MediaStaggeredProvider(onMedia, "p", 14f), MediaBannerProvider("p", onMedia),
            MediaTypeProvider("p") { t, _ -> clicked += t }, MediaTurnProvider(onMedia, 3, "换一换", "p"),
            MediaActivityProvider({ a, _ -> clicked += a }, "p"), MediaTopRankListProvider("p", onMedia),
            MediaAlbumRecommendListProvider("p", onMedia), VideoMediaStaggeredProvider("p", onVideo),
            ShortVideoSlideRecommendProvider(onVideo, "p"), NovelMediaStaggeredProvider({ n, _ -> clicked += n }, "p", 12f),
            MediaSlideRecommendProvider(onMedia, "p"), MediaNovelListProvider(onMedia, "p"),
            MediaFullHorizontalProvider(onMedia, "p", 10f), MediaNewUserProvider({ clicked += it }),
            MediaLatticeProvider(onMedia, 3, "p")
        ))
        // Counts load-more callbacks. It is asserted to be exactly 1 once the list has been shown
        // and every row clicked.
        var loads = 0
        adapter.setOnLoadMoreListener { loads++ }
        val rv = show(adapter, items)
        check(rv, listOf(
            "m0" to items[0].let { (it as TemplateMediaStaggered).media }, null to (items[1] as TemplateMediaBanner).mediaList[0],
            "类型" to type, "m3title" to (items[3] as TemplateMediaTurn).mediaList[0], "m4" to activityItem,
            "1. m5" to (items[5] as TemplateMediaTopRankList).mediaList[0], "m6" to (items[6] as TemplateMediaAlbumRecommendList).mediaList[0],
            "v7" to (items[7] as TemplateVideoMediaStaggered).videoMedia, "sv8title" to (items[8] as TemplateShortVideoSlideRecommend).shortVideoMediaList[0],
            "n9" to novel, "slide" to (items[10] as TemplateMediaSlideRecommend).mediaList[0], "m11" to (items[11] as TemplateMediaNovelList).media,
            "m12" to (items[12] as TemplateMediaHorizontal).media, null to newUser, "m17" to (items[14] as TemplateMediaLattice).mediaList[0]
        ))
        // 瀑布流卡片占一列,其余模板占满宽
        items.forEachIndexed { i, item ->
            val lp = rv.findViewHolderForAdapterPosition(i)!!.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // The expected span comes from each item's own itemType, not from its position. Types
            // 0, 7, 9 and 11 must take one column, and any other type must span both.
            assertEquals("$i", item.itemType !in listOf(0, 7, 9, 11), lp.isFullSpan)
        }
        assertEquals(1, loads)

        // 换一换:7 项每页 6 项,翻到第二页只剩 1 项
        val turn = TemplateMediaTurnBinding.bind(rv.findViewHolderForAdapterPosition(3)!!.itemView)
        // The count is read right after the click, without idling the looper, so the inner list
        // must already show the second page when performClick returns.
        turn.llChangeOnceContainer.performClick()
        assertEquals(1, turn.rvMediaTurnList.adapter!!.itemCount)

        // 重新绑定后格子间距不叠加
        adapter.notifyDataSetChanged()
        // `notifyDataSetChanged` rebinds the rows already on screen. If binding added a decoration
        // each time, the lattice list would end up with 2 here instead of 1.
        shadowOf(Looper.getMainLooper()).idle()
        val lattice = rv.findViewHolderForAdapterPosition(14)!!.itemView
        assertEquals(1, TemplateMediaLatticeBinding.bind(lattice).rvRecommend.itemDecorationCount)
    }

    @Test
    fun typeGridReportsTheTappedType() {
        val type = MediaTypeInfo("-1", "all", "全部", "")
        // The empty object body instantiates the adapter type with the grid provider as its only
        // provider.
        val adapter = object : SimpleProviderMultiBindingAdapter(false, listOf(MediaTypeGridProvider("p") { t, _ -> clicked += t })) {}
        check(show(adapter, listOf(TemplateMediaType(listOf(type)))), listOf("全部" to type))
    }
}
