package com.example.sadas.a_ttadv

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.loadRewardAd
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.server.StandInServer
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.putSpValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdTest {
    private val server = StandInServer.start()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TTAdManagerHolder.init(activity)
    }

    @After
    fun noFill() {
        TTAdNative.fill = false
    }

    private fun <T> awaitAll(list: List<T>, size: Int) = list.also { waitUntil { list.size >= size } }

    @Test
    fun rewardAdUnlocksTheEpisodeOnlyWhenAnAdComes() {
        putSpValue(DEVICE_ID_KEY, "h7-reward")
        val shown = mutableListOf<Boolean>()
        val rewarded = mutableListOf<Boolean>()
        loadRewardAd(activity, 1, "a1", "a1e2", { shown += it }, { rewarded += it })
        assertEquals(listOf(false), shown)
        assertEquals(listOf<Boolean>(), rewarded)

        TTAdNative.fill = true
        loadRewardAd(activity, 1, "a1", "a1e2", { shown += it }, { rewarded += it })
        assertEquals(listOf(true), awaitAll(rewarded, 1))
        assertEquals(listOf(false, true), shown)
        assertEquals(setOf("a1e2"), server.adUnlocks["h7-reward"])
        // 服务端拒绝发放（积分任务需登录）时不算获得奖励
        loadRewardAd(activity, 5, "", "", { shown += it }, { rewarded += it })
        assertEquals(listOf(true, false), awaitAll(rewarded, 2))
    }

    @Test
    fun readerEndPagesShowTheFeedAd() {
        putSpValue(AGREE_PRIVACY_POLICY_KEY, true)
        TTAdNative.fill = true
        ReadActivity.startActivity(activity, "n1", fromPageId = "test", fromModule = "test")
        val reader = Robolectric.buildActivity(ReadActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { reader.mViewModel.pages.value?.any { it.ttFeedAdView != null } == true }
        val pages = reader.mViewModel.pages.value!!
        assertEquals(pages.map { it.isEnd }, pages.map { it.ttFeedAdView != null })
        // 各章末页的广告各是一个 view
        assertEquals(pages.count { it.isEnd }, pages.mapNotNull { it.ttFeedAdView }.toSet().size)
        reader.finish()
    }

    @Test
    fun adSwitchFollowsTheServer() {
        putSpValue(DEVICE_ID_KEY, "h7-switch")
        val vm = AdBaseViewModel()
        fun ask(type: Int, scene: Int, flag: Boolean = false) =
            mutableListOf<Boolean>().also { vm.adSwitch(type, scene, flag) { on -> it += on } }.let { awaitAll(it, 1)[0] }
        val switches = server.data.getAsJsonObject("adSwitch")
        assertEquals(listOf(true, false, true), listOf(ask(1, 1), ask(1, 3), ask(2, 1, true)))
        switches.addProperty("1-1", false)
        server.adUnlocks["h7-switch"] = mutableSetOf("e1", "e2", "e3")
        assertEquals(listOf(false, false, true), listOf(ask(1, 1), ask(2, 1, true), ask(2, 1)))
        switches.addProperty("1-1", true)
    }
}
