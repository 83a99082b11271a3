/*
 * Tests the novel view models directly against StandInServer. The store test loads the first page,
 * appends the second, and refreshes, checking the banner, card numbering and load-more state after
 * each step. The shelf test loads user u2's books into NovelShelfFragment and then reloads while
 * logged out.
 */
package com.example.sadas.a_novel

import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.a_novel.entity.NovelShelfEntity
import com.example.sadas.a_novel.ui.NovelShelfFragment
import com.example.sadas.a_novel.viewmodel.NovelViewModel
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.brvah.provider.TemplateMediaNovelList
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.server.StandInServer
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NovelViewModelTest {

    /**
     * Returns the position numbers of the novel-list templates, in list order.
     */
    private fun List<Any>.positions() = filterIsInstance<TemplateMediaNovelList>().map { it.position }

    @Test
    fun storeLoadsTemplatesAndPageOneAppendsPageTwoAndRefreshNumbersFromZero() {
        StandInServer.start()
        val vm = NovelViewModel()
        vm.getTabContentList(2, false)
        waitUntil { vm.loadContentStatus.value == LoadContentStatus.SUCCESS }
        assertTrue(vm.recommendTemplateListData.value!![0] is TemplateMediaBanner)
        // The first page is a banner followed by cards numbered 0 to 9. Complete means more pages
        // can still be fetched.
        assertEquals((0..9).toList(), vm.recommendTemplateListData.value!!.positions())
        assertEquals(LoadMoreStatus.Complete, vm.loadMoreStatus.value)

        vm.fetchMoreStaggeredRecommendDataList()
        waitUntil { vm.moreStaggeredRecommendListData.value != null }
        assertEquals(listOf("n11", "n12"), vm.moreStaggeredRecommendListData.value!!.map { it.media.id })
        // Page two continues the numbering (10, 11) after page one's last card. End means nothing
        // more is left to fetch.
        assertEquals(listOf(10, 11), vm.moreStaggeredRecommendListData.value!!.positions())
        assertEquals(LoadMoreStatus.End, vm.loadMoreStatus.value)

        vm.getTabContentList(2, true)
        waitUntil { vm.refreshStatus.value == false }
        // A refresh numbers from 0 again instead of continuing from 12.
        assertEquals((0..9).toList(), vm.recommendTemplateListData.value!!.positions())
    }

    @Test
    fun shelfShowsTheUsersBooksAndAPullWhileLoggedOutStopsTheSpinner() {
        StandInServer.start().novelShelf["u2"] = linkedMapOf("n3" to 2)
        putSpValue(USER_TOKEN_KEY, "token-u2")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val shelf = NovelShelfFragment.newInstance()
        // commitNow creates the fragment's view and binding before the next line reads them.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, shelf).commitNow()
        @Suppress("UNCHECKED_CAST")
        val adapter = shelf.binding.rvNovelShelf.adapter as BaseQuickAdapter<NovelShelfEntity, *>
        waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("诡秘之主"), adapter.data.map { it.name })

        putSpValue(USER_TOKEN_KEY, "")
        shelf.mViewModel.loadNovelShelf(false, true)
        waitUntil { shelf.mViewModel.refreshStatus.value == false }
        // A reload without a token must still stop the refresh and report NOT_LOGIN.
        assertEquals(LoadContentStatus.NOT_LOGIN, shelf.mViewModel.loadContentStatus.value)
    }
}
