/*
 * Exercises the home tab view models directly against StandInServer, with no UI. The @Before hook
 * starts the server. await idles the main looper and polls a LiveData value for up to ten seconds
 * until it passes the predicate, and throws AssertionError otherwise. The tests check recommend
 * template order and paging, where discover places its type row, the custom tab's new-user card
 * before and after login, and the daily share list.
 */
package com.example.sadas.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.brvah.provider.MediaNewUserType
import com.example.sadas.brvah.provider.TemplateMediaAlbumRecommendList
import com.example.sadas.brvah.provider.TemplateMediaBanner
import com.example.sadas.brvah.provider.TemplateMediaLattice
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.brvah.provider.TemplateMediaType
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.custom_common.CustomCommonViewModel
import com.example.sadas.ui.daily_share.DailyShareViewModel
import com.example.sadas.ui.found.FoundViewModel
import com.example.sadas.ui.recommend.RecommendViewModel
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    @Before
    fun server() {
        StandInServer.start()
    }

    private fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper lets posted LiveData values and main-thread callbacks run
            // between checks.
            shadowOf(Looper.getMainLooper()).idle()
            // A null value, or one that fails until, keeps the loop polling.
            value?.takeIf(until)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun recommendLoadsTemplatesAndTheSecondHotPage() {
        val vm = RecommendViewModel()
        vm.getTabContentList(1, false)
        val list = vm.recommendTemplateListData.await()
        assertTrue(list[0] is TemplateMediaBanner)
        assertTrue(list[1] is TemplateMediaType)
        assertTrue(list[2] is MediaNewUserType)
        assertTrue(list[3] is TemplateMediaAlbumRecommendList)
        assertEquals(10, list.count { it is TemplateMediaStaggered })
        assertEquals("1:1", (list.filterIsInstance<TemplateMediaStaggered>()[2]).media.imageRatio)
        // Complete after the first page means more can load. The extra page continues positions at
        // 10 and 11 and then ends paging.
        assertEquals(LoadMoreStatus.Complete, vm.loadMoreStatus.value)
        vm.fetchMoreStaggeredRecommendDataList()
        val more = vm.moreStaggeredRecommendListData.await()
        assertEquals(listOf(10, 11), more.map { it.position })
        // loadMoreStatus can still read Complete when the list arrives, so the test waits for End.
        assertEquals(LoadMoreStatus.End, vm.loadMoreStatus.await { it == LoadMoreStatus.End })
    }

    @Test
    fun discoverPutsTheMediaTypesAfterTheBannerOrFirst() {
        val vm = FoundViewModel()
        vm.getTabContentList(3, false)
        val tab = vm.recommendTemplateListData.await()
        assertTrue(tab[0] is TemplateMediaBanner && tab[1] is TemplateMediaType && tab[2] is TemplateMediaLattice)
        // The type row starts with the -1 and -2 entries, followed by the server types t1 to t3.
        assertEquals(listOf("-1", "-2", "t1", "t2", "t3"), (tab[1] as TemplateMediaType).typeList.map { it.id })
        vm.fetchFoundTemplateList(false)
        val page = vm.foundTemplateListData.await()
        // The separate found list puts the types first and then the banner.
        assertTrue(page[0] is TemplateMediaType && page[1] is TemplateMediaBanner)
    }

    // 自定义 tab 11 的横幅在最后：新人卡片插在它之后，加载仍成功；登录后不再有新人卡片
    @Test
    fun customTabPutsTheGuideAfterALastBannerUntilLogin() {
        val vm = CustomCommonViewModel()
        vm.getTabContentList(11, false)
        val list = vm.customCommonTemplateListData.await()
        assertEquals(LoadContentStatus.SUCCESS, vm.loadContentStatus.value)
        // The banner at index 1 is the last one, and the new-user card is inserted right after it
        // at index 2.
        assertTrue(list[1] is TemplateMediaBanner && list[2] is MediaNewUserType)
        putSpValue(USER_TOKEN_KEY, "token-u1")
        vm.getTabContentList(11, true)
        // The earlier list is still held, so the test waits until it shrinks to two entries before
        // checking that the new-user card is gone.
        assertEquals(2, vm.customCommonTemplateListData.await { it.size == 2 }.size)
        assertTrue(vm.customCommonTemplateListData.value!!.none { it is MediaNewUserType })
    }

    @Test
    fun dailyShareListComesFromTheServer() {
        val vm = DailyShareViewModel()
        vm.fetchDailyShareList()
        assertEquals(listOf("s1", "s2", "s3"), vm.dailyShareItemInfoList.await().map { it.id })
        assertEquals(LoadContentStatus.SUCCESS, vm.loadContentStatus.value)
    }
}
